/*
 * Binds the recycler, the empty-state text and the refresh layout of KuanXiangFragment from its
 * inflated view, and clears them again on unbind.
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

public class KuanXiangFragment_ViewBinding implements Unbinder {
  private KuanXiangFragment target;

  @UiThread
  public KuanXiangFragment_ViewBinding(KuanXiangFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to be in the layout and casts the view to the field's type;
    // otherwise it fails with the quoted field name.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_kuan_xiang, "field 'rc'", SuperRecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_kuan_xiang_no_data, "field 'textView'", TextView.class);
    target.srlKuanXiang = Utils.findRequiredViewAsType(source, R.id.srl_kuan_xiang, "field 'srlKuanXiang'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuanXiangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.rc = null;
    target.textView = null;
    target.srlKuanXiang = null;
  }
}
