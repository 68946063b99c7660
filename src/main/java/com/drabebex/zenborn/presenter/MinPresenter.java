/*
 * Loads the user's profile and a red-package tip for the same token, each with its own OkGo POST
 * whose reply is parsed by a JsonCallback. The two methods are independent and may run in any
 * order. Each passes its bean to a separate view method only when the status is "0000" and
 * otherwise shows a long toast; neither touches the view's refresh state.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.MinBean;
import com.drabebex.zenborn.model.RedPackageBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MinPresenter extends BasePresenter<IMinView> {

    /**
     * Only the token is sent; on success the whole MinBean goes to getUserMessage, so the view
     * reads every profile field from that one bean.
     */
    public void getUserInformation(String token) {
        OkGo.<MinBean>post("https://app.service.example/app_user/person")
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<MinBean>() {
                    @Override
                    public void onSuccess(MinBean minBean) {
                        String status = minBean.getStatus();
                        // "0000" success, "00002" token expired, "00001" system error
                        switch (status) {
                            case "0000":

                                mView.getUserMessage(minBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            // Statuses other than the three listed fall here and show the server's
                            // own message.
                            default:
                                ToastUtil.showLongToast(mContext, minBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<MinBean> response, int code, String msg) {
                        // On a transport failure the view gets no call, so it keeps whatever it
                        // showed before; the toast is msg followed directly by the code.
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });

    }

    /**
     * Same flow as getUserInformation against redPackageTips; a reply with any status but "0000"
     * is only toasted and never reaches the view.
     */
    public void getRedPackageTips(String token) {
        OkGo.<RedPackageBean>post("https://app.service.example/app_user/redPackageTips")
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<RedPackageBean>() {
                    @Override
                    public void onSuccess(RedPackageBean redPackageBean) {
                        String status = redPackageBean.getStatus();
                        switch (status) {
                            case "0000":

                                mView.getRedPackageTips(redPackageBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, redPackageBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<RedPackageBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });

    }
}
