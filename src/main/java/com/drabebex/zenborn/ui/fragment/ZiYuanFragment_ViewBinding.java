/*
 * Fills the fragment's three view fields by id from the inflated layout, failing when a view is
 * missing or of the wrong type. unbind sets the fields back to null. Because the target reference
 * is cleared first, a second unbind throws IllegalStateException.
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

public class ZiYuanFragment_ViewBinding implements Unbinder {
  private ZiYuanFragment target;

  @UiThread
  public ZiYuanFragment_ViewBinding(ZiYuanFragment target, View source) {
    this.target = target;

    target.ziyuan = Utils.findRequiredViewAsType(source, R.id.rc_zi_yuan, "field 'ziyuan'", SuperRecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_kuan_xiang_no_data, "field 'textView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_zi_yuan, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiYuanFragment target = this.target;
    // A binding already cleared cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views while the fragment object lives on.
    target.ziyuan = null;
    target.textView = null;
    target.smartRefreshLayout = null;
  }
}
