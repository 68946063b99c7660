/*
 * Requests the user's QR code bean with one OkGo POST and passes it to the view on a "0000"
 * status; every other status and any transport failure ends in a long toast.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.QRCodeBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class QRCodePresenter extends BasePresenter<IQRcodeView> {

    /**
     * The token is sent under the parameter name "scene" rather than "token", and the path has no
     * app_user segment, unlike the other requests here; changing either changes what the server
     * receives.
     */
    public void getQRcode(String token) {

        OkGo.<QRCodeBean>post("https://app.service.example/myCode")
                .params("scene", token)
                .tag(this)
                .execute(new JsonCallback<QRCodeBean>() {
                    @Override
                    public void onSuccess(QRCodeBean qrCodeBean) {
                        String status = qrCodeBean.getStatus();
                        // "0000" success, "00002" token expired, "00001" system error
                        switch (status) {
                            case "0000":

                                mView.getQRCode(qrCodeBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, qrCodeBean.getMessage());
                                break;
                        }
                    }

                    // No view method runs on failure, so the view is not told to end any loading
                    // state and only the toast shows, e.g. msg "timeout" with code 504 reads
                    // "timeout504".
                    @Override
                    public void onError(Response<QRCodeBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
