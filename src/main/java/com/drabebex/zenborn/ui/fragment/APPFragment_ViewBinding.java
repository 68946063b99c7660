/*
 * Wires APPFragment's annotated view fields to views found in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and casts it to the field's
 * type. Unbind nulls the same fields so the fragment holds no views after its layout is gone. The
 * binding can be used only once, because the first unbind clears its target reference.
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

public class APPFragment_ViewBinding implements Unbinder {
  private APPFragment target;

  @UiThread
  public APPFragment_ViewBinding(APPFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is missing
    // from the layout or the view has another type.
    target.ivFacePicture = Utils.findRequiredViewAsType(source, R.id.civ_user_face_picture, "field 'ivFacePicture'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_user_id, "field 'tvUserId'", TextView.class);
    target.rlCodeMain = Utils.findRequiredViewAsType(source, R.id.rl_qr_code_main, "field 'rlCodeMain'", RelativeLayout.class);
    target.llSaveImage = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_save_image, "field 'llSaveImage'", LinearLayout.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_forward, "field 'llForward'", LinearLayout.class);
    target.ivAppQrCode = Utils.findRequiredViewAsType(source, R.id.iv_app_qr_code, "field 'ivAppQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    APPFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFacePicture = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.rlCodeMain = null;
    target.llSaveImage = null;
    target.llForward = null;
    target.ivAppQrCode = null;
  }
}
