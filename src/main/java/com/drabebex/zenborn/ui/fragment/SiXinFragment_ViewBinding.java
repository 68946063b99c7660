/*
 * Binds the three views SiXinFragment declares with BindView, which are the recycler, the
 * empty-state text and the refresh layout, from the source root into the fragment's fields, and
 * nulls them again on unbind. A missing id or wrong view class throws during construction, and a
 * second unbind throws.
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

public class SiXinFragment_ViewBinding implements Unbinder {
  private SiXinFragment target;

  @UiThread
  public SiXinFragment_ViewBinding(SiXinFragment target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_si_xin, "field 'rc'", SuperRecyclerView.class);
    target.tvSiXin = Utils.findRequiredViewAsType(source, R.id.tv_si_xin, "field 'tvSiXin'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_si_xin, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiXinFragment target = this.target;
    // target being null means the bindings were already cleared, so a repeated call fails instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.tvSiXin = null;
    target.smartRefreshLayout = null;
  }
}
