/*
 * Loads pages of system messages and marks them read for an IXiTongView, using two OkGo POSTs with
 * the shared status switch. It mirrors SiXinPresenter, but calls a different list endpoint. Its
 * isRead posts to the same isread endpoint, with type set to 1 instead of 2. getSysMessage stops
 * the view's refresh on every outcome before handling the reply.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.IsReadBean;
import com.drabebex.zenborn.model.XiTongBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class XiTongPresenter extends BasePresenter<IXiTongView> {
    /**
     * Sends token, page and size as given, and on "0000" the XiTongBean goes to
     * mView.getSysMessage.
     */
    public void getSysMessage(String token, int page, int size) {
        OkGo.<XiTongBean>post("https://app.service.example/app_user/sys")
                .tag(this)
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .execute(new JsonCallback<XiTongBean>() {
                    @Override
                    public void onSuccess(XiTongBean bean) {
                        // Called before the switch and again in onError, so a pull-to-refresh ends
                        // whether the reply succeeds, carries an error status or fails in
                        // transport.
                        mView.stopRefresh();
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.getSysMessage(bean);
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
                    public void onError(Response<XiTongBean> response, int code, String msg) {
                        mView.stopRefresh();
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Same endpoint and handling as SiXinPresenter.isRead except for type 1. Success calls
     * mView.isRead without a bean, and other statuses only toast.
     */
    public void isRead(String token) {
        OkGo.<IsReadBean>post("https://app.service.example/app_user/isread")
                .tag(this)
                .params("token", token)
                .params("type", 1)
                .execute(new JsonCallback<IsReadBean>() {
                    @Override
                    public void onSuccess(IsReadBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.isRead();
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
                    public void onError(Response<IsReadBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
