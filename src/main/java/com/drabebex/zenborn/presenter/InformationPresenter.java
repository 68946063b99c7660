/*
 * Fetches one page of news items with a GET and routes the parsed InformationBean to the attached
 * IIformationView. When the status is anything but "0000", or the request fails, it shows a toast
 * instead.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.InformationBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class InformationPresenter extends BasePresenter<IIformationView> {

    /**
     * page and size go out as query parameters unchanged; no range check is done here, so paging
     * limits are left to the server.
     */
    public void getInformation(int page, int size) {
        GetRequest<InformationBean> getRequest = OkGo.<InformationBean>get("https://api.sample.example/app_news/list")
                .params("page", page)
                .params("size", size)
                .tag(this);

        getRequest.execute(new JsonCallback<InformationBean>() {
            @Override
            public void onSuccess(InformationBean bean) {
                // Refresh and loading indicators are cleared before the status is inspected, so
                // they stop whatever status arrives.
                mView.stopRefresh();
                mView.hideLoading();
                switch (bean.getStatus()) {
                    case "0000":
                        mView.getInformation(bean);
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
            public void onError(Response<InformationBean> response, int code, String message) {
                mView.stopRefresh();
                mView.hideLoading();
                // The toast joins message and code with no separator, so a message "timeout" with
                // code 504 reads "timeout504".
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }
}
