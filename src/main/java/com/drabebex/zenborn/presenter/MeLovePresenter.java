/*
 * Fetches a paged list of followed users and follows or unfollows a user by id, each call posting
 * form parameters with OkGo to a fixed HTTPS endpoint and getting the parsed bean back through a
 * JsonCallback. The three methods keep no state of their own and need no call order; they only use
 * the view and context inherited from BasePresenter. A "0000" status drives one view method, every
 * other status ends in a long toast, and a transport failure toasts the message plus code.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.FollowOffBean;
import com.drabebex.zenborn.model.FollowOnBean;
import com.drabebex.zenborn.model.MeLoveBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MeLovePresenter extends BasePresenter<IMeLoveView> {

    /**
     * Token, page and size are posted unchanged with no range check, so a zero or negative page
     * reaches the server as is. Of the three calls, only this one ends the view's refresh.
     */
    public void getMeLove(String token, int page, int size) {

        // tag(this) marks the request with this presenter instance, so OkGo can cancel all pending
        // requests of this presenter by that tag.
        OkGo.<MeLoveBean>post("https://app.service.example/app_user/myFollow")
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .tag(this)
                .execute(new JsonCallback<MeLoveBean>() {
                    @Override
                    public void onSuccess(MeLoveBean meLoveBean) {
                        // Refresh stops before the status is read, so the indicator also ends when
                        // the status is an error or unknown.
                        mView.stopRefresh();
                        // A switch on a String needs a non-null status; a null status would throw
                        // NullPointerException here before any toast is shown.
                        String status = meLoveBean.getStatus();
                        // "0000" success, "00002" token expired, "00001" system error
                        switch (status) {
                            case "0000":

                                mView.getMeLove(meLoveBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            // Any status other than the three listed shows the server's own
                            // message, so a new server status needs no case here to be seen.
                            default:
                                ToastUtil.showLongToast(mContext, meLoveBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<MeLoveBean> response, int code, String msg) {
                        mView.stopRefresh();
                        // Message and code are joined with no separator, e.g. msg "timeout" with
                        // code 504 shows "timeout504".
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Posts followId and token; on "0000" the view's followOn() gets no arguments, so no server
     * data reaches the view, and the refresh indicator is left untouched.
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
                        switch (status) {
                            case "0000":

                                mView.followOn();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, followOnBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<FollowOnBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });

    }

    /**
     * Same flow as followOn against followOff; the two requests are independent, so if both are
     * sent quickly their replies may arrive in either order.
     */
    public void followOff(String followId, String token) {

        OkGo.<FollowOffBean>post("https://app.service.example/app_user/followOff")
                .params("followId", followId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<FollowOffBean>() {
                    @Override
                    public void onSuccess(FollowOffBean followOffBean) {
                        String status = followOffBean.getStatus();
                        switch (status) {
                            case "0000":

                                mView.followOff();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, followOffBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<FollowOffBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
