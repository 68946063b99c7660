/*
 * Posts to a full URL that the caller builds, with no form fields, and hands the decoded
 * WXTokenSuccessBean to the IWXEntryView.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.WXTokenSuccessBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WXEntryPresenter extends BasePresenter<IWXEntryView> {
    public void getUserInformation(String url) {
        OkGo.<WXTokenSuccessBean>post(url)
                .tag(this)
                .execute(new JsonCallback<WXTokenSuccessBean>() {
                    @Override
                    public void onSuccess(WXTokenSuccessBean bean) {
                        // There is no status switch here. Any reply that JsonCallback decodes
                        // reaches mView.getToken, so the view must check the bean's contents
                        // itself.
                        mView.getToken(bean);
                    }

                    @Override
                    public void onError(Response<WXTokenSuccessBean> response, int code, String msg) {
                        // Only transport or decoding failures land here, and they toast msg
                        // followed directly by code.
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
