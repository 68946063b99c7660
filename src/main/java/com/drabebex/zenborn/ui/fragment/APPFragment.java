/*
 * Shows the current user's app download QR card and lets them save it as an image or share a
 * download page to WeChat. On lazy load it reads name, id and face picture from the hosting
 * QRCodeActivity and asks the presenter for a QR code using an "app," prefixed account token. The
 * reply comes back through getQRCode, which loads the returned image. Saving needs storage
 * permission and captures rlCodeMain, while forwarding builds a WeChat webpage message and sets
 * the static isAppForward flag.
 */
package com.drabebex.zenborn.ui.fragment;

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
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = QRCodePresenter.class)
public class APPFragment extends BaseMvpFragment implements IQRcodeView {

    @BindView(R.id.civ_user_face_picture)
    CircleImageView ivFacePicture;
    @BindView(R.id.tv_qr_code_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_qr_code_user_id)
    TextView tvUserId;
    @BindView(R.id.rl_qr_code_main)
    RelativeLayout rlCodeMain;
    @BindView(R.id.ll_qr_code_save_image)
    LinearLayout llSaveImage;
    @BindView(R.id.ll_qr_code_forward)
    LinearLayout llForward;
    @BindView(R.id.iv_app_qr_code)
    ImageView ivAppQrCode;
    @PresenterVariable
    QRCodePresenter mPresenter;

    /**
     * A save needs both storage permissions, and checkPermission tests them together.
     */
    private String[] pers = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Being static, this field holds the API object from the latest forward call, shared by every
     * instance of this fragment.
     */
    private static IWXAPI api;
    private String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set true after every share request is sent; nothing in this class resets it.
     */
    public static boolean isAppForward = false;//app 界面分享微信

    /**
     * Encodes the bitmap as a full-quality JPEG in memory and returns its bytes, which forward
     * uses as the share thumbnail.
     */
    private byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }

    /**
     * Only shows the settings dialog when a permission is missing, and returns without waiting for
     * the user whether the permissions are held.
     */
    private boolean checkPermission() {
        boolean hasPermission  = EasyPermissions.hasPermissions(mContext,pers);
        if (!hasPermission ) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale("请开启存储权限，否则将无法使用保存文件功能")
                    .build()
                    .show();
        }
        return hasPermission;
    }

    /**
     * The arguments Bundle is empty, because all displayed data is read from the hosting activity
     * at load time.
     */
    public static APPFragment newInstance(){
        Bundle args = new Bundle();
        APPFragment fragment = new APPFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_app;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        llSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures rlCodeMain as drawn at click time, so the saved image only has the QR
                // code if it has loaded. Nothing is saved without storage permission.
                if (checkPermission()) {
                    SimpleUtils.saveBitmapToSdCard(mContext,SimpleUtils.getBitMapByCustmView(rlCodeMain), DateUtils.getCurrentTime());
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
        // The host must be a QRCodeActivity or the cast throws, and a detached fragment with a
        // null activity fails at requireNonNull below.
        QRCodeActivity activity = ((QRCodeActivity) getActivity());
        tvUserName.setText(Objects.requireNonNull(activity).name);
        tvUserId.setText(activity.id);
        ImageLoaderUtils.loadCirclrImage(mContext,activity.face_picture,ivFacePicture);
        // The request key is "app," plus the token stored under SP_ACOUNT_TOKEN, and the reply
        // arrives later through getQRCode.
        mPresenter.getQRcode("app," + KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
    }

    @Override
    public void requestData(int page) {

    }

    /**
     *分享到微信
     */
    public void forward(){
        // A new API object is created on every share and stored in the static field.
        api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.app-download.example/mobile/#/download";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "星帆APP下载";
        msg.description = "星帆APP";
        // The app logo is decoded from resources and passed through bmpToByteArray to become the
        // thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo);
        msg.thumbData = bmpToByteArray(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        api.sendReq(req);
        // The flag is set once the request has been handed to the API; the result of sendReq is
        // not checked.
        isAppForward = true;
    }


    @Override
    public void getQRCode(QRCodeBean bean) {
        // Puts the returned URL's image into ivAppQrCode, which completes the card that the save
        // button captures.
        ImageLoaderUtils.loadImage(mContext,bean.getData().getQRCodeUrl(),ivAppQrCode);
    }
}
