/*
 * Binds and releases the RecyclerView field of JiaoYiFragment. The constructor looks the view up
 * in the inflated layout, and unbind clears the field again.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;

public class JiaoYiFragment_ViewBinding implements Unbinder {
  private JiaoYiFragment target;

  @UiThread
  public JiaoYiFragment_ViewBinding(JiaoYiFragment target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_jiao_yi, "field 'rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiFragment target = this.target;
    // Unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
  }
}
