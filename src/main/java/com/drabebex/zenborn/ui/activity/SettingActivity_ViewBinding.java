/*
 * Wires SettingActivity's layout to its fields and click handling. The constructor looks up each
 * required view by id and stores typed references into the activity's fields. It also attaches a
 * debouncing listener to eleven clickable views, each of which forwards to the one
 * target.onViewClicked(View). The clickable views are kept in this object's own fields so that
 * unbind() can later detach their listeners. unbind() is meant to run once after binding; a second
 * call throws.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value here is how a repeated unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each clicked view is held here only so unbind() can remove its listener; the activity does not
   * always have a field for it (ll_tel has none).
   */
  private View touxiangView;
  private View ncView;
  private View introductionView;
  private View telView;
  private View weiXinView;
  private View zfbView;
  private View cleanCashView;
  private View aboutUsView;
  private View modifyView;
  private View outView;
  private View exitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity hierarchy, and the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type. A layout change that drops or retypes one of these
    // views therefore fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTvTitle'", TextView.class);
    target.iTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'iTitleBar'", ImageView.class);
    // Views that are both a field and a click target are looked up once untyped and then cast, so
    // the same View instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ci_set_tou_xiang, "field 'touxiang' and method 'onViewClicked'");
    target.touxiang = Utils.castView(view, R.id.ci_set_tou_xiang, "field 'touxiang'", CircleImageView.class);
    touxiangView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a quick double tap reaches onViewClicked once; the activity tells the sources
    // apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_nc, "field 'nc' and method 'onViewClicked'");
    target.nc = Utils.castView(view, R.id.tv_set_nc, "field 'nc'", TextView.class);
    ncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.id = Utils.findRequiredViewAsType(source, R.id.tv_set_id, "field 'id'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone_num, "field 'phone'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.tv_set_introduction, "field 'introduction'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'cache'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_setting_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivCancleHeader = Utils.findRequiredViewAsType(source, R.id.iv_setting_cancle_header_zoom, "field 'ivCancleHeader'", ImageView.class);
    target.pvSettingHeader = Utils.findRequiredViewAsType(source, R.id.pv_setting_header, "field 'pvSettingHeader'", PhotoView.class);
    // This row and the others that follow have no field in the activity and exist only as click
    // targets; findRequiredView still makes a missing row fail binding.
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onViewClicked'");
    introductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'onViewClicked'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wei_xin, "method 'onViewClicked'");
    weiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cash, "method 'onViewClicked'");
    cleanCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_modify, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out, "method 'onViewClicked'");
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice fails here instead of reaching the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields read as null, so any code touching them after
    // unbind must expect that.
    target.mTvTitle = null;
    target.iTitleBar = null;
    target.touxiang = null;
    target.nc = null;
    target.id = null;
    target.phone = null;
    target.introduction = null;
    target.cache = null;
    target.rlHeader = null;
    target.ivCancleHeader = null;
    target.pvSettingHeader = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    ncView.setOnClickListener(null);
    ncView = null;
    introductionView.setOnClickListener(null);
    introductionView = null;
    telView.setOnClickListener(null);
    telView = null;
    weiXinView.setOnClickListener(null);
    weiXinView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    cleanCashView.setOnClickListener(null);
    cleanCashView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    outView.setOnClickListener(null);
    outView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
