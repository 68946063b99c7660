/*
 * Fills the fragment's seven view fields by id from the inflated layout, and each lookup fails
 * when the view is missing or has the wrong type. The string passed with each id names the field
 * in that failure's message. unbind nulls every field, but clears the target reference first, so a
 * second unbind throws IllegalStateException instead of clearing twice.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class XiaoChenXuFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind, and null afterwards.
   */
  private XiaoChenXuFragment target;

  @UiThread
  public XiaoChenXuFragment_ViewBinding(XiaoChenXuFragment target, View source) {
    this.target = target;

    target.ivFacePicture = Utils.findRequiredViewAsType(source, R.id.civ_user_face_picture_wx, "field 'ivFacePicture'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_user_name_wx, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_user_id_wx, "field 'tvUserId'", TextView.class);
    // rlCodeMain is the view the fragment later renders to a bitmap when saving the code image.
    target.rlCodeMain = Utils.findRequiredViewAsType(source, R.id.rl_qr_code_main, "field 'rlCodeMain'", RelativeLayout.class);
    target.llSaveImage = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_save_image, "field 'llSaveImage'", LinearLayout.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_forward, "field 'llForward'", LinearLayout.class);
    target.ivQrCodeXiaoChengxu = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_xiao_chen_xu, "field 'ivQrCodeXiaoChengxu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoChenXuFragment target = this.target;
    // A binding already cleared cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views while the fragment object lives on.
    target.ivFacePicture = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.rlCodeMain = null;
    target.llSaveImage = null;
    target.llForward = null;
    target.ivQrCodeXiaoChengxu = null;
  }
}
