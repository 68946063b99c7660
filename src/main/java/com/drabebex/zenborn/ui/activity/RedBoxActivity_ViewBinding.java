/*
 * Binds RedBoxActivity's five annotated view fields, among them the paging list, the refresh
 * layout and the no-data tip, to views by id, and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view. Each lookup throws when the id is absent
 * or the view has another type.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedBoxActivity_ViewBinding implements Unbinder {
  private RedBoxActivity target;

  @UiThread
  public RedBoxActivity_ViewBinding(RedBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedBoxActivity_ViewBinding(RedBoxActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
    target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
    // The view must be a SuperRecyclerView, because the activity pages through its bottom
    // callback.
    target.ryc = Utils.findRequiredViewAsType(source, R.id.rc_red_box, "field 'ryc'", SuperRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_red_box, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvRedBoxNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_red_box_no_data_tips, "field 'tvRedBoxNoDataTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.titleBar = null;
    target.ivTitleBar = null;
    target.ryc = null;
    target.smartRefreshLayout = null;
    target.tvRedBoxNoDataTips = null;
  }
}
