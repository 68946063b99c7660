/*
 * Sends account-setting requests as form POSTs through OkGo and passes each decoded reply to the
 * ISettingView that BasePresenter provides as mView. Every method takes the same path. It builds
 * the request with its form fields and tags it with this presenter. In the JsonCallback it
 * switches on the reply's status string: one status forwards to a single view method, and every
 * other status shows a toast. Transport failures reach onError instead, which toasts the message
 * with the numeric code appended. The class declares no fields of its own, so its methods do not
 * depend on one another's state.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.CodeBean;
import com.drabebex.zenborn.model.IntroduceBean;
import com.drabebex.zenborn.model.LoginBean;
import com.drabebex.zenborn.model.LoginOutBean;
import com.drabebex.zenborn.model.ModiFyHeaderBean;
import com.drabebex.zenborn.model.ModifyNcBean;
import com.drabebex.zenborn.model.SettingBean;
import com.drabebex.zenborn.model.TelBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * mView and mContext come from BasePresenter and are only read inside the callbacks, after the
 * request completes, not at the moment a method is called.
 */
public class SettingPresenter extends BasePresenter<ISettingView> {

    /**
     * Posts the token to log out, and only status "0000" reaches mView.loginOut with the bean.
     * Unlike the other methods in this class there is no "00002" case, so that status falls to
     * default and toasts the server's own message.
     */
    public void LoginOut(final String token) {
        // tag(this) marks the request with this presenter as its OkGo tag, so OkGo's cancel-by-tag
        // can drop every pending request this presenter started.
        OkGo.<LoginOutBean>post("https://app.service.example/login_out")
                .tag(this)
                .params("token", token)
                .execute(new JsonCallback<LoginOutBean>() {
                    @Override
                    public void onSuccess(LoginOutBean bean) {
                        // A switch on a String throws NullPointerException when getStatus()
                        // returns null, so a reply without a status reaches no branch. Matching is
                        // exact text: "0000" has four digits and "00001" has five, and they are
                        // separate cases.
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.loginOut(bean);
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
                    public void onError(Response<LoginOutBean> response, int code, String msg) {
                        // The toast text is msg with code appended and no separator, so msg
                        // "timeout" and code 504 show "timeout504".
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Sends the new phone number, the verification code and the token. Success here is status
     * "10000" rather than "0000", so a reply of "0000" falls to default and toasts its message. On
     * success the view is only notified and receives no bean.
     */
    public void modifyTel(String tel, String code, String token) {
        OkGo.<TelBean>post("https://app.service.example/app_user/tel")
                .tag(this)
                .params("tel", tel)
                .params("code", code)
                .params("token", token)
                .execute(new JsonCallback<TelBean>() {
                    @Override
                    public void onSuccess(TelBean bean) {
                        switch (bean.getStatus()) {
                            case "10000":
                                mView.modifyTel();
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
                    public void onError(Response<TelBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Loads the current settings for the token, and on "0000" the whole SettingBean goes to
     * mView.getSetting.
     */
    public void getSetting(String token) {
        OkGo.<SettingBean>post("https://app.service.example/app_user/setup")
                .tag(this)
                .params("token", token)
                .execute(new JsonCallback<SettingBean>() {
                    @Override
                    public void onSuccess(SettingBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.getSetting(bean);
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
                    public void onError(Response<SettingBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Asks for a code for the given phone number and sends no token. The reply is decoded as
     * LoginBean, but only its status and message are read here. Success just calls getCodeSuccess,
     * with no bean.
     */
    public void getCode(String tel) {
        OkGo.<LoginBean>post("https://app.service.example/app_user/updateOrBindCode")
                .tag(this)
                .params("tel", tel)
                .execute(new JsonCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        switch (loginBean.getStatus()) {
                            case "0000":
                                mView.getCodeSuccess();
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, loginBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<LoginBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Sends the value nc with the token, and on "0000" the returned ModifyNcBean goes to
     * mView.modifyNc.
     */
    public void modifyNc(String nc, String token) {
        OkGo.<ModifyNcBean>post("https://app.service.example/app_user/setNc")
                .tag(this)
                .params("token", token)
                .params("nc", nc)
                .execute(new JsonCallback<ModifyNcBean>() {
                    @Override
                    public void onSuccess(ModifyNcBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.modifyNc(bean);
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
                    public void onError(Response<ModifyNcBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * Uploads a file with the token. isMultipart(true) makes OkGo send a multipart body, so the
     * File param travels as a file part next to the token field.
     */
    public void modifyHeader(String token, File file) {
        OkGo.<ModiFyHeaderBean>post("https://app.service.example/app_user/uploadFace")
                .tag(this)
                .isMultipart(true)
                .params("token", token)
                .params("file", file)
                .execute(new JsonCallback<ModiFyHeaderBean>() {
                    @Override
                    public void onSuccess(ModiFyHeaderBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.modifyHeader(bean);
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
                    public void onError(Response<ModiFyHeaderBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * The argument introduce is sent under the form key "introduction". The key, not the parameter
     * name, is what the request carries.
     */
    public void modifyIntroduce(String introduce, String token) {
        OkGo.<IntroduceBean>post("https://app.service.example/app_user/introduction")
                .tag(this)
                .params("token", token)
                .params("introduction", introduce)
                .execute(new JsonCallback<IntroduceBean>() {
                    @Override
                    public void onSuccess(IntroduceBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.modifyIntroduce(bean);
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
                    public void onError(Response<IntroduceBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }

    /**
     * A multipart upload like modifyHeader, plus a type field passed through as given. On success
     * the bean goes to the view method getCode. That method is distinct from this class's getCode
     * request, which ends in getCodeSuccess instead.
     */
    public void uploadCode(String type, String token, File file) {
        OkGo.<CodeBean>post("https://app.service.example/app_user/uploadCode")
                .tag(this)
                .isMultipart(true)
                .params("type", type)
                .params("token", token)
                .params("file", file)
                .execute(new JsonCallback<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        switch (bean.getStatus()) {
                            case "0000":
                                mView.getCode(bean);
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
                    public void onError(Response<CodeBean> response, int code, String msg) {
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });
    }
}
