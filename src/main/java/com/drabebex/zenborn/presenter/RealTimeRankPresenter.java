/*
 * Fetches the real-time ranking and follows or unfollows a user by id, each with an OkGo POST
 * parsed by a JsonCallback. followOn and followOff send the same requests as in MeLovePresenter
 * but report to this presenter's own view. No state is kept between calls, and this presenter does
 * not reload the ranking after a follow change. All three requests carry the same tag, so they can
 * be cancelled together.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.FollowOffBean;
import com.drabebex.zenborn.model.FollowOnBean;
import com.drabebex.zenborn.model.RealRankBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RealTimeRankPresenter extends BasePresenter<IRealTiemRankView> {
    /**
     * Only the token is posted, with no page or size parameters, and no refresh indicator is
     * stopped on either path.
     */
    public void getRealRankMessage(String token) {

        OkGo.<RealRankBean>post("https://app.service.example/app_user/rank")
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<RealRankBean>() {
                    @Override
                    public void onSuccess(RealRankBean realRankBean) {

                        // A null status would throw NullPointerException from this String switch
                        // before any toast appears.
                        String status = realRankBean.getStatus();
                        // "0000" success, "00002" token expired, "00001" system error
                        switch (status) {
                            case "0000":

                                // Only a "0000" status hands the bean to the view; error statuses
                                // leave the current ranking on screen.
                                mView.getRealTimeRank(realRankBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                // Any status other than the three listed shows the message the
                                // server sent with it.
                                ToastUtil.showLongToast(mContext, realRankBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<RealRankBean> response, int code, String msg) {
                        // Message and code are concatenated with no separator, e.g. msg "error"
                        // with code 500 shows "error500".
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Posts followId and token to followOn; the reply carries nothing the view needs beyond its
     * status.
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

                                // The view is told only that the follow succeeded; any change to
                                // the ranking it shows has to come from the view itself or a new
                                // rank request.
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
     * Mirror of followOn against followOff; two quick follow and unfollow requests are
     * independent, so their replies may come back in either order.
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
                        // A transport failure gives no view call, so the view keeps its current
                        // follow state and only the toast shows.
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
