/*
 * Loads one news item's detail by id with the caller's token and hands the NewsDetailBean to
 * INewsView on success. Each call starts a single asynchronous POST. Failures and non-success
 * statuses only show a long toast and never reach the view.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.NewsDetailBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class INewsPresenter extends BasePresenter<INewsView> {

    /**
     * 获取新闻详情
     * @param newsId
     * @param token
     */
    public void getNews(int newsId, String token) {
        // newsId is posted under the key "id", and the int is sent as its decimal text.
        OkGo.<NewsDetailBean>post("https://app.server.example/app_news/detail")
                .params("id", newsId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<NewsDetailBean>() {
                    @Override
                    public void onSuccess(NewsDetailBean newsDetailBean) {
                        // Only "0000" and "00001" are matched. A token status of "00002" has no
                        // case here, so it falls to default and toasts the server's message.
                        switch (newsDetailBean.getStatus()) {
                            case "0000":
                                mView.getINewsDteail(newsDetailBean);
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, newsDetailBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<NewsDetailBean> response, int errorCode, String msg) {
                        // The toast text is msg followed directly by errorCode, for example
                        // "timeout500".
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }
}
