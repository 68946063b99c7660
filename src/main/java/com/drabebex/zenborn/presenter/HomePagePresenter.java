/*
 * Drives the home page: it loads the paged company list, checks whether the account has a phone
 * number, requests a code for a number and changes the phone, sends an intention to a company, and
 * sets or clears a heart on a company. Each method fires one asynchronous OkGo request and returns
 * immediately. It reports back through IHomePageView on success and through long toasts otherwise.
 * modifyTel posts a code together with the tel, and getCode is the call here that asks the server
 * for a code. Status handling differs per method, so check each switch before changing codes.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.CompanyAddConcernOffBean;
import com.drabebex.zenborn.model.CompanyAddConcernOnBean;
import com.drabebex.zenborn.model.CompanyMessageBean;
import com.drabebex.zenborn.model.ContainBean;
import com.drabebex.zenborn.model.IntentionBean;
import com.drabebex.zenborn.model.LoginBean;
import com.drabebex.zenborn.model.TelBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Presenter bound to an IHomePageView. It keeps no fields of its own beyond what BasePresenter
 * provides, and all seven requests are tagged with this instance.
 */
public class HomePagePresenter extends BasePresenter<IHomePageView> {

    /**
     * 公司列表
     * @param page 页号
     * @param size 每页多少个
     * @param token
     */
    public void getCompanyMessage(int page, int size, String token) {
        // Unlike the other calls this is a GET, so with OkGo the token, page and size travel as
        // URL query parameters rather than a form body.
        OkGo.<CompanyMessageBean>get("https://app.server.example/app_company/list")
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .tag(this)
                .execute(new JsonCallback<CompanyMessageBean>() {
                    @Override
                    public void onSuccess(CompanyMessageBean companyMessageBean) {
                        // Refresh ends before the status check, so the toast-only branches also
                        // release it.
                        mView.stopRefresh();
                        switch (companyMessageBean.getStatus()) {
                            case "0000":
                                mView.getCompanyMessage(companyMessageBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, companyMessageBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<CompanyMessageBean> response, int errorCode, String msg) {
                        // Ends the refresh on failure as well, then toasts msg immediately
                        // followed by errorCode.
                        mView.stopRefresh();
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 判断是否有手机号
     * @param token
     */
    public void containPhone(String token) {
        // Asks whether the token's account has a phone number. The answer is inside ContainBean,
        // which reaches the view only on "0000".
        OkGo.<ContainBean>post("https://app.server.example/isHaveTel")
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<ContainBean>() {
                    @Override
                    public void onSuccess(ContainBean containBean) {
                        switch (containBean.getStatus()) {
                            case "0000":
                                mView.containPhone(containBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            // Unlisted statuses are dropped silently here, with no toast and no
                            // view call; the other methods show the server message instead.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<ContainBean> response, int errorCode, String msg) {
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 获取验证码
     * @param tel
     */
    public void getCode(String tel) {
        // Requests a code for tel. No token is sent, so the request identifies the target only by
        // the number. Success calls getCodeSuccess() without data.
        OkGo.<LoginBean>post("https://app.server.example/app_user/updateOrBindCode")
            .params("tel", tel)
            .tag(this)
            .execute(new JsonCallback<LoginBean>() {
                @Override
                public void onSuccess(LoginBean loginBean) {
                    switch (loginBean.getStatus()) {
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
                            ToastUtil.showLongToast(mContext, loginBean.getMessage());
                            break;
                    }
                }

                @Override
                public void onError(Response<LoginBean> response, int errorCode, String msg) {
                    ToastUtil.showLongToast(mContext, msg + errorCode);
                }
            });
    }

    /**
     * 更新手机号
     * @param tel
     * @param code
     * @param token
     */
    public void modifyTel(String tel, String code, String token) {
        // Posts the new tel together with the received code and the token to change the account's
        // phone.
        OkGo.<TelBean>post("https://app.server.example/app_user/tel")
                .params("tel", tel)
                .params("code", code)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<TelBean>() {
                    @Override
                    public void onSuccess(TelBean telBean) {
                        switch (telBean.getStatus()) {
                            // Success for this endpoint is matched as "10000", and only that
                            // status reaches mView.modifyTel(). Any other unlisted status toasts
                            // the server message.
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
                                ToastUtil.showLongToast(mContext, telBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<TelBean> response, int errorCode, String msg) {
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 发送意向
     * @param companyId
     * @param value1
     * @param value2
     * @param token
     */
    public void sendIntention(int companyId, String value1, String value2, String token) {
        // value1 and value2 are posted under the short keys v1 and v2, and the int companyId is
        // sent as its decimal text.
        OkGo.<IntentionBean>post("https://app.server.example/app_company/intention")
                .params("companyId", companyId)
                .params("token", token)
                .params("v1", value1)
                .params("v2", value2)
                .tag(this)
                .execute(new JsonCallback<IntentionBean>() {
                    @Override
                    public void onSuccess(IntentionBean intentionBean) {
                        // There is no default branch, so a status other than the three listed
                        // produces neither a toast nor a view call.
                        switch (intentionBean.getStatus()) {
                            case "0000":
                                mView.sendIntention();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<IntentionBean> response, int errorCode, String msg) {
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 点赞
     * @param companyId
     * @param token
     */
    public void clickAddOnConcern(int companyId, String token) {
        // Sets a heart on companyId. Success calls clickOn() without data, so the view receives no
        // new count from the server, only the signal.
        OkGo.<CompanyAddConcernOnBean>post("https://app.server.example/app_company/clickHeartOn")
                .params("companyId", companyId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<CompanyAddConcernOnBean>() {
                    @Override
                    public void onSuccess(CompanyAddConcernOnBean companyAddConcernOnBean) {
                        switch (companyAddConcernOnBean.getStatus()) {
                            case "0000":
                                mView.clickOn();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, companyAddConcernOnBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<CompanyAddConcernOnBean> response, int errorCode, String msg) {
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 取消点赞
     * @param companyId
     * @param token
     */
    public void clickAddOffConcern(int companyId, String token) {
        // Counterpart of clickAddOnConcern that removes the heart, and success calls clickOff().
        OkGo.<CompanyAddConcernOffBean>post("https://app.server.example/app_company/clickHeartOff")
                .params("companyId", companyId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<CompanyAddConcernOffBean>() {
                    @Override
                    public void onSuccess(CompanyAddConcernOffBean companyAddConcernOffBean) {
                        switch (companyAddConcernOffBean.getStatus()) {
                            case "0000":
                                mView.clickOff();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, companyAddConcernOffBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<CompanyAddConcernOffBean> response, int errorCode, String msg) {
                        // As in every onError here, the view is left untouched and the toast is
                        // msg with errorCode appended directly.
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }
}
