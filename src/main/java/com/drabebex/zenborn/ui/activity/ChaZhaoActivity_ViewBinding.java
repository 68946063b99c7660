/*
 * Connects ChaZhaoActivity's eight view fields to views found by id and sets them back to null in
 * unbind. The one-argument constructor searches the activity's window decor view, and the other
 * form searches a root passed in. Each lookup is required and type-checked, so a missing id or a
 * view of the wrong class fails at bind time with the field name in the message. Nothing is left
 * silently null.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChaZhaoActivity_ViewBinding implements Unbinder {
  private ChaZhaoActivity target;

  @UiThread
  public ChaZhaoActivity_ViewBinding(ChaZhaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaZhaoActivity_ViewBinding(ChaZhaoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
    target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
    target.tvChaZhao = Utils.findRequiredViewAsType(source, R.id.tv_cha_zao, "field 'tvChaZhao'", TextView.class);
    // The view must really be a SmartRefreshLayout, because the activity uses its refresh and
    // load-more controls.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cha_zhao, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The class check requires a SuperRecyclerView and not a plain RecyclerView, because the
    // activity sets its bottom callback for paging.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc_cha_zhao, "field 'rc'", SuperRecyclerView.class);
    target.rlFile = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
    target.ivFileCancle = Utils.findRequiredViewAsType(source, R.id.iv_file_cancle, "field 'ivFileCancle'", ImageView.class);
    // The image viewer must be a PhotoView, because tapped image URLs are loaded into it with
    // Glide.
    target.pvFile = Utils.findRequiredViewAsType(source, R.id.pv_file, "field 'pvFile'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaZhaoActivity target = this.target;
    // unbind works only once. A repeat call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binding stops
    // holding it.
    this.target = null;

    target.titleBar = null;
    target.ivTitleBar = null;
    target.tvChaZhao = null;
    target.smartRefreshLayout = null;
    target.rc = null;
    target.rlFile = null;
    target.ivFileCancle = null;
    // After unbind every bound field is null, which is why stopRefresh checks smartRefreshLayout
    // first.
    target.pvFile = null;
  }
}
