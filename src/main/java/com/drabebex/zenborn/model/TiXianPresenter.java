/*
 * Sends three POST requests through OkGo and routes each reply to the ITiXianView held in the
 * inherited mView: a withdrawal with token, money and type; a settings fetch with token; and a
 * multipart upload of a file. Every callback follows the same pattern. Status "0000" passes the
 * parsed body to the view, two other fixed codes show fixed toasts, any other status toasts the
 * server message, and transport errors toast the error text with its code. Requests are tagged
 * with this presenter, so OkGo can cancel them all by that tag.
 */
package com.drabebex.zenborn.model;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.presenter.ITiXianView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class TiXianPresenter extends BasePresenter<ITiXianView> {


    public void getMoney(String token,double money,String type) {

        // OkGo stores a double parameter via String.valueOf, so a money value of 50 is sent as
        // "50.0".
        OkGo.<TiXianBean>post("https://app.demo-service.example/app_user/cashWithdrawal").params("token",token).params("money",money).params("type",type).tag(this).execute(new JsonCallback<TiXianBean>() {
            @Override
            public void onSuccess(TiXianBean body) {
                // Matching is exact and case-sensitive, and a String switch needs a non-null
                // status. Any unlisted code, such as "0001", goes to default.
                switch (body.getStatus()){
                    case "0000":
                        mView.getMoney(body);
                        break;
                    case "00001":
                        ToastUtil.showLongToast(mContext, "系统异常");
                        break;
                    case "00002":
                        ToastUtil.showLongToast(mContext, "Token失效");
                        break;
                    default:
                        ToastUtil.showLongToast(mContext, body.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<TiXianBean> response, int code, String msg) {
                // msg and code are joined with no separator: msg "timeout" and code 404 show
                // "timeout404".
                ToastUtil.showLongToast(mContext, msg + code);
            }
        });
    }

    public void getSetting(String token) {

        OkGo.<SettingBean>post("https://app.demo-service.example/app_user/setup").params("token",token).tag(this).execute(new JsonCallback<SettingBean>() {
            @Override
            public void onSuccess(SettingBean body) {
                switch (body.getStatus()){
                    case "0000":
                        // Only this branch reaches the view; every other outcome ends in a toast.
                        mView.getSetting(body);
                        break;
                    case "00001":
                        ToastUtil.showLongToast(mContext, "系统异常");
                        break;
                    case "00002":
                        ToastUtil.showLongToast(mContext, "Token失效");
                        break;
                    default:
                        ToastUtil.showLongToast(mContext, body.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<SettingBean> response, int code, String msg) {
                ToastUtil.showLongToast(mContext, msg + code);
            }
        });
    }

    public void uploadCode(String type, String token, File file) {

        // isMultipart(true) forces a multipart body, and the File is added as a form part named
        // file alongside type and token.
        OkGo.<CodeBean>post("https://app.demo-service.example/app_user/uploadCode").isMultipart(true).params("type",type).params("token",token).params("file",file).tag(this).execute(new JsonCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean body) {
                switch (body.getStatus()){
                    case "0000":
                        mView.getCode(body);
                        break;
                    case "00001":
                        ToastUtil.showLongToast(mContext, "系统异常");
                        break;
                    case "00002":
                        ToastUtil.showLongToast(mContext, "Token失效");
                        break;
                    default:
                        ToastUtil.showLongToast(mContext, body.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<CodeBean> response, int code, String msg) {
                ToastUtil.showLongToast(mContext, msg + code);
            }
        });
    }

}
