/*
 * Posts a token with page and size to load a page of KuanXiangBean records. On status "0000" it
 * passes the bean to the IKuanXiangView; otherwise it toasts a fixed text or the server message.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.KuanXiangBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class KuanXiangPresenter extends BasePresenter<IKuanXiangView> {

    /**
     * Unlike the news presenter, only stopRefresh is called here, and no loading indicator is
     * hidden on either path.
     */
    public void getFlowItemMoney(String token, int page, int size) {
        // tag(this) marks the request with this presenter, so OkGo can find and cancel it by that
        // tag.
        PostRequest<KuanXiangBean> postRequest = OkGo.<KuanXiangBean>post("https://api.sample.example/app_user/flowItemMoney")
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .tag(this);
        postRequest.execute(new JsonCallback<KuanXiangBean>() {
            @Override
            public void onSuccess(KuanXiangBean bean) {
                mView.stopRefresh();
                switch (bean.getStatus()) {
                    case "0000":
                        mView.getFlowItemMoney(bean);
                        break;
                    case "00002":
                        ToastUtil.showLongToast(mContext, "Token失效");
                        break;
                    case "00001":
                        ToastUtil.showLongToast(mContext, "系统异常");
                        break;
                    default:
                        // Any status outside the three listed ones falls through to the
                        // server-supplied message.
                        ToastUtil.showLongToast(mContext, bean.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<KuanXiangBean> response, int code, String message) {
                // Refresh also stops on transport failure, so the refresh state is cleared on both
                // paths.
                mView.stopRefresh();
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }
}
