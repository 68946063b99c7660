/*
 * Binds RealTimeRankActivity's seven annotated view fields to views by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root it is given. unbind may run only once.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class RealTimeRankActivity_ViewBinding implements Unbinder {
  private RealTimeRankActivity target;

  @UiThread
  public RealTimeRankActivity_ViewBinding(RealTimeRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeRankActivity_ViewBinding(RealTimeRankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
    target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
    target.ryc = Utils.findRequiredViewAsType(source, R.id.rc_real_time_rank, "field 'ryc'", RecyclerView.class);
    target.ciRankMy = Utils.findRequiredViewAsType(source, R.id.ci_rank_my, "field 'ciRankMy'", CircleImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'myName'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_fans_num, "field 'fansNum'", TextView.class);
    target.myRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'myRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the null check above, and the
    // binding no longer holds the activity.
    this.target = null;

    target.titleBar = null;
    target.ivTitleBar = null;
    target.ryc = null;
    target.ciRankMy = null;
    target.myName = null;
    target.fansNum = null;
    target.myRank = null;
  }
}
