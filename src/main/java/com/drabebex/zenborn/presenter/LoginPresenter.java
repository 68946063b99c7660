/*
 * Handles phone and social sign-in against the backend. Two methods request a verification code
 * for a phone number; login exchanges phone and code for a LoginOneBean; modifyTel changes the
 * bound number; and LoginByWX signs in with profile data. Each method posts form parameters and
 * tags the request with this presenter. It then maps the returned status string to a view callback
 * on success or to a toast otherwise. Statuses are compared as exact strings, so "0000" and
 * "00000" count as different codes.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.LoginBean;
import com.drabebex.zenborn.model.LoginOneBean;
import com.drabebex.zenborn.model.TelBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class LoginPresenter extends BasePresenter<ILoginView> {
    /**
     * On "0000" the view gets getCodeSuccess with no bean, and any other status only toasts.
     */
    public void getCode(String tel) {
        PostRequest<LoginBean> postRequest = OkGo.<LoginBean>post("https://api.sample.example/code")
                .params("tel", tel)
                .tag(this);
        postRequest.execute(new JsonCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                switch (bean.getStatus()) {
                    case "0000":
                        mView.getCodeSuccess();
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
            public void onError(Response<LoginBean> response, int code, String message) {
                // Transport failures toast and then call getCodeError. A non-"0000" status in
                // onSuccess only toasts, so the view sees getCodeError only for failed requests.
                ToastUtil.showLongToast(mContext, message + code);
                mView.getCodeError();
            }
        });
    }

    /**
     * Identical to getCode except for the endpoint URL, so any change to the status handling must
     * be made in both methods to keep them alike.
     */
    public void getCodeOne(String tel) {
        PostRequest<LoginBean> postRequest = OkGo.<LoginBean>post("https://api.sample.example/app_user/updateOrBindCode")
                .params("tel", tel)
                .tag(this);
        postRequest.execute(new JsonCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                switch (bean.getStatus()) {
                    case "0000":
                        mView.getCodeSuccess();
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
            public void onError(Response<LoginBean> response, int code, String message) {
                ToastUtil.showLongToast(mContext, message + code);
                mView.getCodeError();
            }
        });
    }

    /**
     * Posts tel and code, and the view receives the whole LoginOneBean on "0000". There is no
     * "00002" branch here, so a token status falls to default and shows the server message.
     */
    public void login(String tel, String code) {
        PostRequest<LoginOneBean> postRequest = OkGo.<LoginOneBean>post("https://api.sample.example/app_login_tel")
                .params("tel", tel)
                .params("code", code)
                .tag(this);
        postRequest.execute(new JsonCallback<LoginOneBean>() {
            @Override
            public void onSuccess(LoginOneBean bean) {
                switch (bean.getStatus()) {
                    case "0000":
                        mView.loginSuccess(bean);
                        break;
                    // "0101", "01032" and "01031" each map to a fixed code-related toast, which
                    // must match the server's code table exactly.
                    case "0101":
                        ToastUtil.showLongToast(mContext,  " 验证码失效");
                        break;
                    case "01032":
                        ToastUtil.showLongToast(mContext,  "验证码过短");
                        break;
                    case "01031":
                        ToastUtil.showLongToast(mContext, "验证码超长");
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
            public void onError(Response<LoginOneBean> response, int statusCode, String message) {
                // statusCode is used exactly like code elsewhere: message and number are
                // concatenated, so "fail" with 500 gives "fail500".
                ToastUtil.showLongToast(mContext, message + statusCode);
            }
        });
    }

    /**
     * Sends the new tel, its code and the current token. Success is reported only through a
     * bean-less modifyTel, so the callback carries no number back.
     */
    public void modifyTel(String tel, String code, String token) {
        PostRequest<TelBean> postRequest = OkGo.<TelBean>post("https://api.sample.example/app_user/tel")
                .params("tel", tel)
                .params("code", code)
                .params("token", token)
                .tag(this);
        postRequest.execute(new JsonCallback<TelBean>() {
            @Override
            public void onSuccess(TelBean bean) {
                switch (bean.getStatus()) {
                    // this endpoint reports success as "10000"
                    case "10000":
                        mView.modifyTel();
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
            public void onError(Response<TelBean> response, int code, String message) {
                // No view callback runs on failure, only the toast.
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }

    /**
     * Posts headImage, nickName and unionid with a fixed type of 1. The response uses the same
     * LoginOneBean as login, so a success here reaches the same loginSuccess callback.
     */
    public void LoginByWX(String headImage, String nickName, String unionid) {
        PostRequest<LoginOneBean> postRequest = OkGo.<LoginOneBean>post("https://api.sample.example/wx_login")
                .params("headImage", headImage)
                .params("nickName", nickName)
                .params("unionid", unionid)
                .params("type", 1)
                .tag(this);
        postRequest.execute(new JsonCallback<LoginOneBean>() {
            @Override
            public void onSuccess(LoginOneBean bean) {
                switch (bean.getStatus()) {
                    case "0000":
                        mView.loginSuccess(bean);
                        break;
                    // These branches match login branch for branch, so a change to one status
                    // table should be mirrored in the other.
                    case "0101":
                        ToastUtil.showLongToast(mContext,  " 验证码失效");
                        break;
                    case "01032":
                        ToastUtil.showLongToast(mContext,  "验证码过短");
                        break;
                    case "01031":
                        ToastUtil.showLongToast(mContext, "验证码超长");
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
            public void onError(Response<LoginOneBean> response, int code, String message) {
                // Failure only toasts; unlike the code requests, no error callback tells the view.
                ToastUtil.showLongToast(mContext, message + code);
            }
        });
    }
}
