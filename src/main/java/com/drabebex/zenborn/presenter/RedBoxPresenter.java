/*
 * Loads a paged list of the user's red packages and uses one by its int id, each through an OkGo
 * POST parsed by a JsonCallback. The list call ends the view's refresh on every reply, success or
 * error, before looking at the status. The use call leaves refresh alone and calls userRedBox()
 * only on "0000". The list is not reloaded here after a package is used.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.RedBoxBean;
import com.drabebex.zenborn.model.UserRedBoxBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RedBoxPresenter extends BasePresenter<IRedBoxView> {
    /**
     * Page and size are posted exactly as given, with no check, so zero or negative values reach
     * the server unchanged.
     */
    public void  getRedBoxList(String token,int page, int size){

        OkGo.<RedBoxBean>post("https://app.service.example/app_user/myRedPackage")
                .params("token",token)
                .params("page",page)
                .params("size",size)
                .tag(this)
                .execute(new JsonCallback<RedBoxBean>() {
                    @Override
                    public void onSuccess(RedBoxBean redBoxBean) {
                        // Ending refresh first means the indicator stops even when the status
                        // leads to a toast instead of new data.
                        mView.stopRefresh();
                        String status = redBoxBean.getStatus();
                        // "0000" success, "00002" token expired, "00001" system error
                        switch (status) {
                            case "0000":

                                mView.getRedBoxList(redBoxBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            // Statuses other than the three listed show the server's own message.
                            default:
                                ToastUtil.showLongToast(mContext, redBoxBean.getMessage());
                                break;
                        }

                    }

                    @Override
                    public void onError(Response<RedBoxBean> response, int code, String msg) {
                        // Refresh is ended on failure too, so the indicator never stays on after a
                        // lost request.
                        mView.stopRefresh();
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });

    }

    /**
     * The id is posted as an int together with the token; the view learns only whether the use
     * succeeded, not the updated package.
     */
    public void userRedBox(int id,String token){


        OkGo.<UserRedBoxBean>post("https://app.service.example/app_user/useRedPackage")
                .params("token",token)
                .params("id",id)
                .tag(this)
                .execute(new JsonCallback<UserRedBoxBean>() {
                    @Override
                    public void onSuccess(UserRedBoxBean userRedBoxBean) {
                        String status = userRedBoxBean.getStatus();
                        switch (status) {
                            case "0000":

                                // No bean is passed, so any change to the shown list must come
                                // from the view or a new getRedBoxList call.
                                mView.userRedBox();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, userRedBoxBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<UserRedBoxBean> response, int code, String msg) {
                        // The toast is msg followed directly by the code, e.g. "timeout" with 504
                        // shows "timeout504".
                        ToastUtil.showLongToast(mContext, msg + code);
                    }
                });

    }
}
