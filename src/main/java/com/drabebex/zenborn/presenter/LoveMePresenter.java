/*
 * Loads a page of fans for the token's user and follows or unfollows a user by followId, all
 * through tagged form POSTs. Each response's status string picks either a view callback on "0000"
 * or a toast. followOn and followOff give the view no bean, so a caller that tracks follow state
 * must update it itself after the callback. Only getMyFans touches the refresh indicator.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.FollowOffBean;
import com.drabebex.zenborn.model.FollowOnBean;
import com.drabebex.zenborn.model.LoveMeBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class LoveMePresenter extends BasePresenter<ILoveMeView> {
    /**
     * page and size are forwarded as given, and the bean reaches getMyFans only on "0000".
     */
    public void getMyFans(String token, int page, int size) {
        PostRequest<LoveMeBean> postRequest = OkGo.<LoveMeBean>post("https://api.sample.example/app_user/myFans")
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .tag(this);

        postRequest.execute(new JsonCallback<LoveMeBean>() {
            @Override
            public void onSuccess(LoveMeBean bean) {
                // stopRefresh runs before the status switch and again in onError, so refresh ends
                // on every outcome of this request.
                mView.stopRefresh();

                switch (bean.getStatus()) {
                    case "0000":
                        mView.getMyFans(bean);
                        break;
                    case "00002":
                        ToastUtil.showLongToast(mContext, "Token失效");
                        break;
                    case "00001":
                        ToastUtil.showLongToast(mContext, "系统异常");
                        break;
                    default:
                        ToastUtil.showLongToast(mContext, bean.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<LoveMeBean> response, int code, String message) {
                mView.stopRefresh();
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }

    /**
     * Posts followId with the token. The two follow methods share one shape and differ only in
     * URL, bean type and the callback they fire.
     */
    public void followOn(String followId, String token) {
        PostRequest<FollowOnBean> postRequest = OkGo.<FollowOnBean>post("https://api.sample.example/app_user/followOn")
                .params("followId", followId)
                .params("token", token)
                .tag(this);

        postRequest.execute(new JsonCallback<FollowOnBean>() {
            @Override
            public void onSuccess(FollowOnBean bean) {
                switch (bean.getStatus()) {
                    case "0000":
                        // The view hears only that the call succeeded; FollowOnBean itself is not
                        // passed on.
                        mView.followOn();
                        break;
                    case "00002":
                        ToastUtil.showLongToast(mContext, "Token失效");
                        break;
                    case "00001":
                        ToastUtil.showLongToast(mContext, "系统异常");
                        break;
                    default:
                        ToastUtil.showLongToast(mContext, bean.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<FollowOnBean> response, int code, String message) {
                // A failed follow toasts message plus code and leaves the view uncalled, so the
                // view keeps whatever state it showed before.
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }

    /**
     * Mirror of followOn against the unfollow endpoint; a status change here should be matched
     * there.
     */
    public void followOff(String followId, String token) {
        PostRequest<FollowOffBean> postRequest = OkGo.<FollowOffBean>post("https://api.sample.example/app_user/followOff")
                .params("followId", followId)
                .params("token", token)
                .tag(this);

        postRequest.execute(new JsonCallback<FollowOffBean>() {
            @Override
            public void onSuccess(FollowOffBean bean) {
                switch (bean.getStatus()) {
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
                        ToastUtil.showLongToast(mContext, bean.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<FollowOffBean> response, int code, String message) {
                // As with followOn, a failure never reaches the view, only the toast.
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }
}
