/*
 * Connects the views of MinFragment's inflated layout to its fields, and routes taps on eleven
 * views to the fragment's single onViewClicked handler; unbind undoes both. The constructor looks
 * up every view by id under the source root, casts it where a typed field needs it, and attaches a
 * debounced listener that captures the fragment. Every listener passes the tapped view, and that
 * view is the only thing that tells the eleven taps apart. The fragment's fields can be used only
 * after the constructor returns, and unbind may run once, after which each bound field is null.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class MinFragment_ViewBinding implements Unbinder {
  /**
   * Also marks whether the binding is live: unbind sets it to null, and a null here makes a second
   * unbind throw.
   */
  private MinFragment target;

  /**
   * These views are kept only so unbind can detach their listeners. The ivRedPackage view is also
   * stored in the fragment; the other ten exist only in this class.
   */
  private View redPackageClickView;

  private View tixianView;

  private View rankView;

  private View hongbaoView;

  private View yaoqingView;

  private View mingxiView;

  private View haoyouView;

  private View xiaoxiView;

  private View kefuView;

  private View shezhiView;

  private View chazhaoView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong class throws here, with the
   * quoted field or method text in the message, so the layout and the fragment must agree before
   * the screen opens.
   */
  @UiThread
  public MinFragment_ViewBinding(MinFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTvTitle'", TextView.class);
    target.minLogin = Utils.findRequiredViewAsType(source, R.id.tv_min_login, "field 'minLogin'", TextView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.ll_min_user_message, "field 'userMessage'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_min_name, "field 'name'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.tv_min_id, "field 'id'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.ci_min_user_header, "field 'header'", CircleImageView.class);
    target.haoyoujiangli = Utils.findRequiredViewAsType(source, R.id.tv_min_haoyou_jiangli, "field 'haoyoujiangli'", TextView.class);
    target.yaoqingjiangli = Utils.findRequiredViewAsType(source, R.id.tv_min_yaoqingjiangli, "field 'yaoqingjiangli'", TextView.class);
    target.xitongjiangli = Utils.findRequiredViewAsType(source, R.id.tv_min_xitongjiangli, "field 'xitongjiangli'", TextView.class);
    target.paiming = Utils.findRequiredViewAsType(source, R.id.tv_min_paiming, "field 'paiming'", TextView.class);
    // One local is reused for every click target, because each is stored in its own field right
    // after lookup.
    View view;
    // This view serves both as the ivRedPackage field and as a click target, so it is fetched
    // untyped once and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_min_hongbao, "field 'ivRedPackage' and method 'onViewClicked'");
    target.ivRedPackage = Utils.castView(view, R.id.iv_min_hongbao, "field 'ivRedPackage'", ImageView.class);
    redPackageClickView = view;
    // The listener is debounced so a rapid repeat tap is dropped. It captures target, which is why
    // unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.minLevel = Utils.findRequiredViewAsType(source, R.id.iv_min_level, "field 'minLevel'", ImageView.class);
    target.zongjiazhi = Utils.findRequiredViewAsType(source, R.id.tv_min_zongjiazhi, "field 'zongjiazhi'", TextView.class);
    target.ketixian = Utils.findRequiredViewAsType(source, R.id.tv_min_ketixian, "field 'ketixian'", TextView.class);
    target.messageRed = Utils.findRequiredViewAsType(source, R.id.tv_min_message_red, "field 'messageRed'", TextView.class);
    // From here on the click targets have no fragment field. The lookup text names only the
    // handler, and the reference lives in this class alone.
    view = Utils.findRequiredView(source, R.id.ll_min_tixian, "method 'onViewClicked'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_hongbao, "method 'onViewClicked'");
    hongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_yaoqing, "method 'onViewClicked'");
    yaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_mingxi, "method 'onViewClicked'");
    mingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_haoyou, "method 'onViewClicked'");
    haoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_xiaoxi, "method 'onViewClicked'");
    xiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_kefu, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_shezhi, "method 'onViewClicked'");
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_min_chazhao, "method 'onViewClicked'");
    chazhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the fragment's bound fields first, then detaches and drops every listener. None of the
   * click-view fields can be null here, because the constructor either assigned all of them or
   * threw.
   */
  @Override
  @CallSuper
  public void unbind() {
    MinFragment target = this.target;
    // A repeated unbind fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.minLogin = null;
    target.userMessage = null;
    target.name = null;
    target.id = null;
    target.header = null;
    target.haoyoujiangli = null;
    target.yaoqingjiangli = null;
    target.xitongjiangli = null;
    target.paiming = null;
    target.ivRedPackage = null;
    target.minLevel = null;
    target.zongjiazhi = null;
    target.ketixian = null;
    target.messageRed = null;

    // Removing the listener drops the captured fragment reference, so a view that outlives the
    // fragment no longer keeps it reachable.
    redPackageClickView.setOnClickListener(null);
    redPackageClickView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    hongbaoView.setOnClickListener(null);
    hongbaoView = null;
    yaoqingView.setOnClickListener(null);
    yaoqingView = null;
    mingxiView.setOnClickListener(null);
    mingxiView = null;
    haoyouView.setOnClickListener(null);
    haoyouView = null;
    xiaoxiView.setOnClickListener(null);
    xiaoxiView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    shezhiView.setOnClickListener(null);
    shezhiView = null;
    chazhaoView.setOnClickListener(null);
    chazhaoView = null;
  }
}
