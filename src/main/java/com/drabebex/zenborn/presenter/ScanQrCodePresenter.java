/*
 * Follows a user by id with one OkGo POST to followOn, calling the view's followOn() on a "0000"
 * status and showing a long toast for any other status or a transport failure.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.FollowOnBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ScanQrCodePresenter extends BasePresenter<IScanQRCodeView> {
    /**
     * Sends the same followId and token request as the follow calls in MeLovePresenter and
     * RealTimeRankPresenter, but reports to this presenter's view; tag(this) lets it be cancelled
     * with this presenter.
     */
    public void followOn(String followId, String token) {
        OkGo.<FollowOnBean>post("https://app.service.example/app_user/followOn")
                .params("followId", followId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<FollowOnBean>() {
                    @Override
                    public void onSuccess(FollowOnBean followOnBean) {
                        String status = followOnBean.getStatus();
                        // "0000" success, "00002" token expired, "00001" system error
                        switch (status) {
                            case "0000":

                                // Success passes no data to the view, only the fact that the
                                // follow went through.
                                mView.followOn();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            // Any other status shows the server's own message.
                            default:
                                ToastUtil.showLongToast(mContext, followOnBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<FollowOnBean> response, int code, String msg) {
                        // No view call on failure; the toast joins msg and code with no separator,
                        // e.g. "error500".
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });

    }
}
