/*
 * Shows the user's invite page. The name, id and avatar come from the host QRCodeActivity, and the
 * QR code image loads from a URL the presenter returns. lazyLoadData fills in the profile and
 * requests the code with "invite," plus the stored token, and getQRCode loads the returned URL.
 * The save button renders rlCodeMain to a bitmap and saves it, but only when both storage
 * permissions are held. The forward button builds a WeChat mini-program share to a chat and sets
 * the static isXiaoChengXuForward flag. lazyLoadData and forward both cast getActivity to
 * QRCodeActivity, so the host must be that activity.
 */
package com.drabebex.zenborn.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.utils.DateUtils;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.model.QRCodeBean;
import com.drabebex.zenborn.presenter.IQRcodeView;
import com.drabebex.zenborn.presenter.QRCodePresenter;
import com.drabebex.zenborn.ui.activity.QRCodeActivity;
import com.drabebex.zenborn.ui.view.CircleImageView;
import com.drabebex.zenborn.utils.ImageLoaderUtils;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.SimpleUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 小程序页面
 */
@CreatePresenter(presenter = QRCodePresenter.class)
public class XiaoChenXuFragment extends BaseMvpFragment implements IQRcodeView {

  @PresenterVariable
  QRCodePresenter mPresenter;

  @BindView(R.id.civ_user_face_picture_wx)
  CircleImageView ivFacePicture;
  @BindView(R.id.tv_qr_code_user_name_wx)
  TextView tvUserName;
  @BindView(R.id.tv_qr_code_user_id_wx)
  TextView tvUserId;
  @BindView(R.id.rl_qr_code_main)
  RelativeLayout rlCodeMain;
  @BindView(R.id.ll_qr_code_save_image)
  LinearLayout llSaveImage;
  @BindView(R.id.ll_qr_code_forward)
  LinearLayout llForward;
  @BindView(R.id.iv_qr_code_xiao_chen_xu)
  ImageView ivQrCodeXiaoChengxu;

  /**
   * Set to true by forward once a share request has been sent; nothing in this class sets it back.
   */
  public static boolean isXiaoChengXuForward;
  /**
   * Both storage permissions must be held before the save button writes anything.
   */
  private String[] pers = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE};
  /**
   * Static, and replaced with a new instance on every forward call.
   */
  private static IWXAPI api;
  private String WX_APP_ID = "YOUR_WX_APP_ID";//APP_ID


  public static XiaoChenXuFragment newInstance() {
    Bundle bundle = new Bundle();
    XiaoChenXuFragment fragment = new XiaoChenXuFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 位图转为JPEG字节数组，用作小程序消息缩略图
   */
  private byte[] bmpToByteArray(final Bitmap bmp) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // Quality 100 gives the largest JPEG, and the whole encoded image is held in memory before
    // toByteArray returns it.
    bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
    return output.toByteArray();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_xiao_chen_xu;
  }

  @Override
  protected void initViewsAndEvents() {
    llSaveImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without storage permission checkPermission shows the dialog and nothing is saved.
        if (checkPermission()) {
          // Only the rlCodeMain area is captured, and the current time from DateUtils is passed
          // along with the bitmap.
          SimpleUtils.saveBitmapToSdCard(mContext, SimpleUtils.getBitMapByCustmView(rlCodeMain), DateUtils.getCurrentTime());//保存方法
        }
      }
    });
    llForward.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        forward();
      }
    });
  }

  @Override
  protected void lazyLoadData() {
    super.lazyLoadData();
    // The cast fails with ClassCastException unless the host is QRCodeActivity, and requireNonNull
    // throws when the fragment has no activity.
    QRCodeActivity activity = (QRCodeActivity) getActivity();
    tvUserName.setText(Objects.requireNonNull(activity).name);
    tvUserId.setText(activity.id);
    ImageLoaderUtils.loadCirclrImage(mContext, activity.face_picture, ivFacePicture);
    // The code is requested with the text "invite," followed by the account token.
    mPresenter.getQRcode("invite," + KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
  }

  private boolean checkPermission() {
    // Missing permissions are not requested here. The app settings dialog is shown instead, and
    // false is returned so the click does nothing more.
    if (!EasyPermissions.hasPermissions(mContext, pers)) {
      new AppSettingsDialog.Builder(this)
              .setTitle(getString(R.string.app_dialog_permission_title))
              .setRationale("请开启存储权限，否则将无法使用保存文件功能")
              .build().show();
      return false;
    }
    return true;
  }

  //小程序转面
  public void forward() {
    // The third argument turns on the WeChat SDK's app signature check.
    api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
    //小程序对象
    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
    miniProgramObj.webpageUrl = "http://www.miniapp.example"; //低版本微信打开网址
    // Points the share at the released mini program rather than a test or preview build.
    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//版本
    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id

    // The invite query carries the host activity's user id, which again requires a QRCodeActivity
    // host.
    miniProgramObj.path = "/pages/index/index?invite=invite," + ((QRCodeActivity) getActivity()).id;//小程序页面路径

    //小程序消息封装
    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
    msg.title = "买入独角兽原始股，就在星河·交易中心";
    msg.description = "小程序消息Desc";

    // The app logo is decoded at full size and becomes the share thumbnail.
    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);//小程序消息缩略图
    msg.thumbData = bmpToByteArray(bmp);//添加缩略图

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.message = msg;
    // Sends to a single chat rather than to moments or favorites.
    req.scene = SendMessageToWX.Req.WXSceneSession;//分享到会话

    api.sendReq(req);//发出请求
    // Set after sendReq returns, whatever its result.
    isXiaoChengXuForward = true;
  }

  @Override
  public void getQRCode(QRCodeBean bean) {
    ImageLoaderUtils.loadImage(mContext, bean.getData().getQRCodeUrl(), ivQrCodeXiaoChengxu);
  }

  @Override
  protected View getLoadingTargetView() {
    return null;
  }

  @Override
  public void requestData(int i) {}

}
