/*
 * Callbacks a presenter can make on its view: data requests by message code, loading and refresh
 * state, errors and logout.
 */
package com.drabebex.baselib.mvp;

/**
 * Mvp的view基类
 */
public interface BaseMvpView {

    void requestData(int msgWhat);

    void showFailedError(String msg);

    void loginOut(String errorCode);

    void hideLoading();

    void showLoading();

    void stopRefresh();

    boolean isHasStateView();

    void setHasStateView(boolean hasStateView);

}
