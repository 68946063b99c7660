/*
 * Fills MeLoveFragment's three view fields from the inflated layout by id, and sets them back to
 * null on unbind. findRequiredViewAsType throws when a view with that id is missing or has another
 * type, so a layout mismatch shows up at bind time.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeLoveFragment_ViewBinding implements Unbinder {
  private MeLoveFragment target;

  @UiThread
  public MeLoveFragment_ViewBinding(MeLoveFragment target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_me_love, "field 'rc'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_me_love, "field 'textView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_me_love, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeLoveFragment target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, MeLoveFragment.stopRefresh's null check skips the refresh layout.
    target.rc = null;
    target.textView = null;
    target.smartRefreshLayout = null;
  }
}
