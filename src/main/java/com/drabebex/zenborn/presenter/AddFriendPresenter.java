/*
 * Sends follow, unfollow and user-search requests to the server and routes each reply to the
 * IAddFriendView held in mView. Each public method builds an OkGo form POST that carries the
 * caller's token, starts it asynchronously and returns at once, so the result arrives later
 * through a JsonCallback. On success the reply's status string picks the outcome: success calls
 * the view, and the two known error codes and every other code show a long toast. A failed request
 * only toasts the callback's message.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.model.AddFriendBean;
import com.drabebex.zenborn.model.FollowOffBean;
import com.drabebex.zenborn.model.FollowOnBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Presenter for the add-friend screen. Its three requests share no state, so they can be issued in
 * any order and may complete out of order.
 */
public class AddFriendPresenter extends BasePresenter<IAddFriendView> {

    /**
     * 取消关注
     * @param followId
     * @param token
     */
    public void followOff(String followId, String token) {
        // Unfollows the user followId. Tagging the request with this presenter lets OkGo cancel
        // all of this presenter's pending requests together by tag. The view hears of the change
        // only through followOff() once the server answers "0000".
        OkGo.<FollowOffBean>post("https://app.server.example/app_user/followOff")
                .params("followId", followId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<FollowOffBean>() {
                    @Override
                    public void onSuccess(FollowOffBean followOffBean) {
                        // Switching on a String compares with equals, so the status must match
                        // exactly: "0000" is four characters, while "00002" and "00001" are five.
                        // A null status would throw NullPointerException here.
                        switch (followOffBean.getStatus()) {
                            case "0000":
                                mView.followOff();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                // Any unlisted status falls back to the server's own text. For
                                // example, status "1003" toasts whatever getMessage() returns, and
                                // the view gets no call.
                                ToastUtil.showLongToast(mContext, followOffBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<FollowOffBean> response, int errorCode, String msg) {
                        // The toast joins msg and errorCode with no separator, so msg "timeout"
                        // with code 500 shows "timeout500". The view is not notified on this path.
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 关注好友
     * @param followId
     * @param token
     */
    public void followOn(String followId, String token) {
        // Mirror of followOff against the followOn endpoint, with the same status and error
        // handling.
        OkGo.<FollowOnBean>post("https://app.server.example/app_user/followOn")
                .params("followId", followId)
                .params("token", token)
                .tag(this)
                .execute(new JsonCallback<FollowOnBean>() {
                    @Override
                    public void onSuccess(FollowOnBean followOnBean) {
                        switch (followOnBean.getStatus()) {
                            case "0000":
                                // Signals success with no data, so the view receives no updated
                                // follow state from the server.
                                mView.followOn();
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, followOnBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<FollowOnBean> response, int errorCode, String msg) {
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }

    /**
     * 搜索好友
     * @param token
     * @param condition
     */
    public void searchFriend(String token, String condition) {
        // Searches users by the free-text condition, with token sent first and condition second as
        // form fields.
        OkGo.<AddFriendBean>post("https://app.server.example/app_user/search")
                .params("token", token)
                .params("condition", condition)
                .tag(this)
                .execute(new JsonCallback<AddFriendBean>() {
                    @Override
                    public void onSuccess(AddFriendBean addFriendBean) {
                        switch (addFriendBean.getStatus()) {
                            case "0000":
                                // The whole AddFriendBean is handed over only on "0000". On every
                                // other outcome the view gets no call, so it cannot clear old
                                // results from this path.
                                mView.searchFriend(addFriendBean);
                                break;
                            case "00002":
                                ToastUtil.showLongToast(mContext, "Token失效");
                                break;
                            case "00001":
                                ToastUtil.showLongToast(mContext, "系统异常");
                                break;
                            default:
                                ToastUtil.showLongToast(mContext, addFriendBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<AddFriendBean> response, int errorCode, String msg) {
                        ToastUtil.showLongToast(mContext, msg + errorCode);
                    }
                });
    }
}
