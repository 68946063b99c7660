/*
 * Binds the seven TiXianActivity view fields to views looked up by id, and clears them again on
 * unbind.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  /**
   * Searches the activity window's decor view, so the content layout must already be set.
   */
  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted field name identifies the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTvTitle'", TextView.class);
    target.mImTitle = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'mImTitle'", ImageView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.bt_tixian_input, "field 'input'", Button.class);
    target.out = Utils.findRequiredViewAsType(source, R.id.bt_tixian_out, "field 'out'", Button.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.tv_tixian_zixun, "field 'zixun'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.iv_tixian_help, "field 'help'", ImageView.class);
    target.rice = Utils.findRequiredViewAsType(source, R.id.tv_ti_xian_rice, "field 'rice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImTitle = null;
    target.input = null;
    target.out = null;
    target.zixun = null;
    target.help = null;
    target.rice = null;
  }
}
