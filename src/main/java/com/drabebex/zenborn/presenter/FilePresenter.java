/*
 * Fetches one page of the user's file list by form POST and passes the SearchFileBean to
 * IFileView. Paging state stays with the caller, which supplies page and size on each call. The
 * view's refresh is stopped on every reply, success or failure, and only status "0000" delivers
 * data.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.SearchFileBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FilePresenter extends BasePresenter<IFileView> {

    /**
     * 请求文件列表
     * @param token
     * @param page 第几页
     * @param size 每页多少个
     */
    public void getFile(String token, int page, int size) {
        // page and size are sent as given, with no range checks. For example, page 2 with size 10
        // posts page=2 and size=10 as form fields, after the token.
        OkGo.<SearchFileBean>post("https://app.server.example/app_user/file")
                .params("token", token)
                .params("page", page)
                .params("size", size)
                .tag(this)
                .execute(new JsonCallback<SearchFileBean>() {
                    @Override
                    public void onSuccess(SearchFileBean searchFileBean) {
                        // Runs before the switch so that every status branch, including the
                        // toast-only ones, ends the refresh; stopRefresh reaches IFileView through
                        // BaseMvpView.
                        mView.stopRefresh();
                        switch (searchFileBean.getStatus()) {
                            case "0000":
                                mView.getFileList(searchFileBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, searchFileBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<SearchFileBean> response, int errorCode, String msg) {
                        // Also stopped on failure, otherwise a network error would leave the
                        // refresh state running.
                        mView.stopRefresh();
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }
}
