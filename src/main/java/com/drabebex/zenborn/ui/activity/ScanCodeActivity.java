/*
 * Scans QR codes with the camera and follows the user id read from a scanned code. Camera and
 * storage permissions are checked on every onStart: if both are held the camera starts at once;
 * otherwise EasyPermissions asks, and its callbacks either start the camera or show a settings
 * dialog whose outcome is checked in onActivityResult. Decoded text goes to onScanQRCodeSuccess,
 * which extracts the id and asks the presenter to follow it. Success leads to followOn, and
 * failure leads to showFailedError, which resumes scanning.
 */
package com.drabebex.zenborn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.presenter.IScanQRCodeView;
import com.drabebex.zenborn.presenter.ScanQrCodePresenter;
import com.drabebex.zenborn.utils.KvUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = ScanQrCodePresenter.class)
public class ScanCodeActivity extends BaseMvpActivity implements EasyPermissions.PermissionCallbacks,
        QRCodeView.Delegate, IScanQRCodeView {

    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBarTitle;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    /**
     * Tags this screen's permission request so the callbacks below act only on it.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 102;

    /**
     * Both permissions must be held before the camera starts.
     */
    private String[] perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @PresenterVariable
    ScanQrCodePresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int requestCode) {

    }

    @Override
    protected void initViewsAndEvents() {
        tvTitleBarTitle.setText("扫一扫");
        ivTitleBarBack.setVisibility(View.VISIBLE);

        // Decode results and camera errors come back through this activity's QRCodeView.Delegate
        // methods.
        zxingview.setDelegate(this);
    }

    /**
     * 请求相机权限
     */
    private void requestCodeQRCodePermissions() {
        // When both permissions are already held the camera starts at once. Otherwise the system
        // prompt answers through onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            initCamera();
        }
    }

    private void initCamera() {
        zxingview.startCamera();
        // Starts decoding camera frames and draws the scan frame on screen.
        zxingview.startSpotAndShowRect();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Called with the granted part of a request; the camera needs every permission.
        if (requestCode == REQUEST_CODE_QRCODE_PERMISSIONS && EasyPermissions.hasPermissions(this, this.perms)) {
            initCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_QRCODE_PERMISSIONS) {
            // Any denial opens a dialog that leads to the app settings; returning from there
            // arrives in onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale("扫描二维码需要打开相机和闪光灯的权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // If the permissions are still missing after the settings screen, the activity
            // finishes, since it cannot scan.
            boolean hasPermissions = EasyPermissions.hasPermissions(this, perms);
            if (hasPermissions) {
                initCamera();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checking in onStart restarts the camera each time the screen becomes visible again,
        // matching stopCamera in onStop.
        requestCodeQRCodePermissions();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The id starts 8 characters after '?', so "x?abcdefg42" yields "42". With no '?', indexOf
        // gives -1 and the id starts at index 7. A result too short to hold an id is no invite
        // code, and is left alone.
        int position = result.indexOf("?");
        if (result.length() < position + 8) {
            return;
        }
        String followId = result.substring(position + 8, result.length());
        mPresenter.followOn(followId, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
    }

    @OnClick(R.id.iv_title_bar)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void followOn() {
        // Notifies subscribers, then passes MyFriendActivity with SELECT set to 1 to
        // readyGoThenKill.
        EventBus.getDefault().post(new EBUserUpdate("update"));

        Bundle bundle = new Bundle();
        bundle.putInt(MyFriendActivity.SELECT, 1);
        readyGoThenKill(MyFriendActivity.class, bundle);
    }

    @Override
    public void showFailedError(String text) {
        super.showFailedError(text);
        // Restarts spotting so the user can scan again after the follow request fails.
        zxingview.startSpot();

    }
}
