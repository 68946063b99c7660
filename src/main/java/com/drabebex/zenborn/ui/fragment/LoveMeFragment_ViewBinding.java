/*
 * Binds the recycler, the empty text and the refresh layout of LoveMeFragment from its inflated
 * view, and releases them on unbind.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoveMeFragment_ViewBinding implements Unbinder {
  private LoveMeFragment target;

  @UiThread
  public LoveMeFragment_ViewBinding(LoveMeFragment target, View source) {
    this.target = target;

    // Every field is required: if the layout lacks one of these ids, the lookup fails and names
    // the field in its message.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_love_me, "field 'rc'", SuperRecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_love_me, "field 'textView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_love_me, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what lets LoveMeFragment.stopRefresh see the refresh layout
    // as gone.
    target.rc = null;
    target.textView = null;
    target.smartRefreshLayout = null;
  }
}
