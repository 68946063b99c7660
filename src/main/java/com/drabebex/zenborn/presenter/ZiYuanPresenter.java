/*
 * Posts the account token with a page number and page size to the flow-resources endpoint, then
 * passes the parsed ZiYuanBean to the view or shows a toast. Both the success and the error
 * callback call mView.stopRefresh() first, so a refresh indicator ends whatever the outcome.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.ZiYuanBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ZiYuanPresenter extends BasePresenter<IZiYuanView> {
    public void getFlowResources(String access_token, int page, int size) {
        OkGo.<ZiYuanBean>post("https://app.service.example/app_user/flowResources")
                .params("token", access_token)
                .params("page", page)
                .params("size", size)
                .tag(this)
                .execute(new JsonCallback<ZiYuanBean>() {
                    @Override
                    public void onSuccess(ZiYuanBean ziYuanBean) {
                        mView.stopRefresh();
                        // Only status "0000" hands data to the view. "00001" and "00002" show
                        // fixed toasts, and any other status shows the server's own message.
                        switch (ziYuanBean.getStatus()) {
                            case "0000":
                                mView.getFlowResources(ziYuanBean);
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, ziYuanBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<ZiYuanBean> response, int code, String message) {
                        mView.stopRefresh();
                        // The code is appended straight after the message with no separator, so
                        // message "timeout" and code 500 show as "timeout500".
                        ToastUtil.showLongToast(mContext, message + code);
                    }
                });
    }
}
