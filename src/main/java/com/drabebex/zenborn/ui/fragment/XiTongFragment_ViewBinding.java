/*
 * Fills the fragment's three view fields by id from the inflated layout, and each lookup fails
 * when the view is missing or of the wrong type. unbind sets the fields back to null. The target
 * reference is cleared first, so a second unbind throws IllegalStateException.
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

public class XiTongFragment_ViewBinding implements Unbinder {
  private XiTongFragment target;

  @UiThread
  public XiTongFragment_ViewBinding(XiTongFragment target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_xi_tong, "field 'rc'", SuperRecyclerView.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_sys, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiTongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views while the fragment object lives on.
    target.rc = null;
    target.tvSys = null;
    target.smartRefreshLayout = null;
  }
}
