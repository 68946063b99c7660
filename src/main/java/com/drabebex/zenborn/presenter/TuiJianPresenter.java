/*
 * Fetches paged recommendations and follows a user for an ITuiJianView, through two OkGo POSTs
 * with the shared status switch. getRandom clears both the refresh and loading indicators before
 * anything else, on success and on failure alike. followOn only reports success or shows a toast.
 * The two calls share no state here.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.FollowOnBean;
import com.drabebex.zenborn.model.TuiJianBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class TuiJianPresenter extends BasePresenter<ITuiJianView> {
    /**
     * Sends token, page and size unchanged, and on "0000" the TuiJianBean goes to mView.getRandom.
     */
    public void getRandom(String token, int page, int size) {
        OkGo.<TuiJianBean>post("https://app.service.example/app_user/random")
                .tag(this)
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .execute(new JsonCallback<TuiJianBean>() {
                    @Override
                    public void onSuccess(TuiJianBean bean) {
                        // stopRefresh and hideLoading both run first here and again in onError.
                        // Whichever indicator the view started is therefore cleared on every
                        // outcome, including error statuses that end in a toast.
                        mView.stopRefresh();
                        mView.hideLoading();
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.getRandom(bean);
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<TuiJianBean> response, int code, String msg) {
                        mView.stopRefresh();
                        mView.hideLoading();
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Sends followId with the token. Success calls mView.followOn with neither the bean nor the
     * followId, so the view has to keep track itself of which item it asked about.
     */
    public void followOn(String followId, String token) {
        OkGo.<FollowOnBean>post("https://app.service.example/app_user/followOn")
                .tag(this)
                .params("followId", followId)
                .params("token", token)
                .execute(new JsonCallback<FollowOnBean>() {
                    @Override
                    public void onSuccess(FollowOnBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.followOn();
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<FollowOnBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
