/*
 * OkGo callback that adds UI feedback on top of OldJsonCallback's parsing. onStart can show a
 * progress dialog and, for a main interface, the view's loading state. onError toasts either a
 * no-network message or the HTTP code and, for a main interface, shows the view's failure layout.
 * onFinish dismisses the dialog and hides loading unless an error layout went up.
 * isShowErrorLayout carries that outcome from onError to onFinish within one request and is reset
 * in onStart.
 */
package com.drabebex.zenborn.base.ui.net;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.log.LogUtils;
import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.utils.DiaLogUtils;
import com.drabebex.zenborn.utils.Tools;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class DefaultCallback<T> extends OldJsonCallback<T> {
    private Context mContext;
    private MaterialDialog dialog;// 加载中的Dialog
    /**
     * Defaults to true, so the two-argument constructor shows a dialog for every request. The
     * super(context) calls keep OldJsonCallback's own dialog off, so at most one dialog comes from
     * this class.
     */
    private boolean isShowDialog = true; //默认显示对话框
    private BaseMvpView mBaseMvpView;
    /**
     * When true, the attached view's loading and error layouts follow the request.
     */
    private boolean isMainInterface = false;
    private boolean isShowErrorLayout = false;

    public DefaultCallback(Context context, BaseMvpView baseMvpView) {
        super(context);
        this.mContext = context;
        this.mBaseMvpView = baseMvpView;
    }

    public DefaultCallback(Context context, BaseMvpView baseMvpView, boolean isShowDialog) {
        super(context);
        this.mContext = context;
        this.isShowDialog = isShowDialog;
        this.mBaseMvpView = baseMvpView;
    }

    public DefaultCallback(Context context, BaseMvpView baseMvpView, boolean isShowDialog, boolean isMainInterface) {
        super(context);
        this.mContext = context;
        this.isShowDialog = isShowDialog;
        this.mBaseMvpView = baseMvpView;
        this.isMainInterface = isMainInterface;
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onError(Response<T> response) {
        LogUtils.error("onError\u8bf7\u6c42code" + response.code());
        // Connectivity is checked first, so offline failures are not reported as server codes.
        if (!Tools.isNetworkConnected(mContext)) {
            ToastUtil.showShortToast(mContext, "\u4eb2,\u60a8\u6ca1\u7f51\u5566");
        } else {
            if (response != null) {
                ToastUtil.showShortToast(mContext, "\u670d\u52a1\u5668\u9519\u8bef" + response.code());
            } else {
                ToastUtil.showShortToast(mContext, "\u670d\u52a1\u5668\u9519\u8bef500");
            }
        }
        isShowErrorLayout = true;
        if (isMainInterface) {
            String errorCode = "";
            if (response != null) {
                errorCode = "" + response.code();
            }
            mBaseMvpView.showFailedError("\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef" + errorCode);
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // After an error, hideLoading is skipped because restoring the content would hide the
        // failure layout. Example: a 500 reply shows the error layout in onError, and onFinish
        // leaves it in place.
        if (isMainInterface && !isShowErrorLayout) {
            mBaseMvpView.hideLoading();
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        isShowErrorLayout = false;
        if (isShowDialog) {
            // A new dialog is created for each request and kept in the field so onFinish can
            // dismiss it.
            dialog = DiaLogUtils.showProgressDialog(mContext);
            dialog.show();
        }
        if (isMainInterface) {
            mBaseMvpView.showLoading();
        }
    }

    /**
     * Empty; subclasses override it. The body they receive is null unless the server code equalled
     * REQ_SUCCESS in OldJsonCallback.convertResponse.
     */
    @Override
    public void onSuccess(Response<T> response) {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }
}
