/*
 * Base fragment that inflates its layout once, binds ButterKnife views and ties a set of
 * presenters to its view lifecycle, and adds helpers for state layouts (loading, empty, error),
 * toasts, progress dialogs and activity navigation. onCreateView inflates or reuses mRootView.
 * onViewCreated then attaches and creates the presenters, sets isPrepared, builds the state-layout
 * controller and calls the subclass's initViewsAndEvents before trying a lazy load. lazyLoadData
 * runs only once both isPrepared and isVisible are true, so it fires on whichever of onViewCreated
 * or setUserVisibleHint(true) comes second. onDestroyView unbinds, dismisses the progress dialog
 * and destroys the presenters, so presenter calls belong between onViewCreated and onDestroyView.
 */
package com.drabebex.zenborn.base.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.device.DeviceId;
import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.mvp.PresenterDispatch;
import com.drabebex.baselib.mvp.PresenterProviders;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.baselib.utils.SpHelpUtils;
import com.drabebex.baselib.utils.StringUtils;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.base.ui.view.load.VaryViewHelperController;
import com.drabebex.zenborn.utils.DiaLogUtils;

public abstract class BaseMvpFragment <P extends BasePresenter> extends Fragment implements BaseMvpView {

    /**
     * Toast length threshold: a message longer than this many characters gets a long toast, e.g.
     * 11 characters shows long and 10 shows short.
     */
    private static final int INT_NUMBER_TEN = 10;

    /**
     * Kept across view destruction, so a fragment returning from the back stack reuses the same
     * view tree instead of inflating again.
     */
    protected View mRootView;

    protected Context mContext;
    /**
     * Set again in onAttach; both use the runtime class, so each subclass logs under its own
     * simple name.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected Activity mActivity;

    /**
     * 控制布局显示
     */
    private VaryViewHelperController mVaryViewHelperController = null;

    protected LayoutInflater inflater;

    private MaterialDialog mProgressDialog = null;

    /**
     * When false, showLoading does nothing and showFailedError falls back to a toast; every
     * showEmpty variant and showNetError set it back to true.
     */
    private boolean hasStateView = true;

    /**
     * 控制Fragment可见状态
     */
    protected boolean isVisible;
    /**
     * True from onViewCreated until the first lazy load runs or the view is destroyed; isVisible
     * mirrors the last setUserVisibleHint value.
     */
    protected boolean isPrepared;

    /**
     * Assigned on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Both are rebuilt in each onViewCreated; getPresenter, onSaveInstanceState and onDestroyView
     * expect onViewCreated to have run first.
     */
    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;

    protected P getPresenter() {
        // Returns the presenter at index 0 of the providers built in onViewCreated, so it is only
        // usable after that call.
        return mPresenterProviders.getPresenter(0);
    }

    public boolean checkNet() {
        return false;
    }

    public PresenterProviders getPresenterProviders() {

        return mPresenterProviders;
    }

    public boolean checkLogin() {
        // Counts as logged in when a non-empty access token is stored under the SP_ACCESS_TOKEN
        // key.
        return !StringUtils.isEmpty(SpHelpUtils.getString("SP_ACCESS_TOKEN"));
    }

    public boolean checkAndLogin() {
        return false;
    }

    /**
     * Looks up only inside the fragment's root view; returns null until onCreateView has inflated
     * it.
     */
    public View findViewById(@IdRes int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    /**
     * 获取用户Id
     */
    public String getUserId() {
        // The user id is stored as an int and returned as its decimal string, e.g. 42 becomes
        // "42".
        return String.valueOf(SpHelpUtils.getInt("SP_USER_ID"));
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return SpHelpUtils.getString("SP_USERNAME");
    }

    /**
     * 获取唯一识别码
     */
    public String getMachineCode() {
        return DeviceId.getInstance().getDeviceId();
    }

    /**
     * 初始化状态布局控制器
     */
    protected void initVaryViewHelper() {
        // Called from onViewCreated after onCreateView has bound the views, so a target view bound
        // by ButterKnife is already available here.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }

    }

    @Override
    public boolean isHasStateView() {
        return hasStateView;
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity; any other Context type throws
        // ClassCastException.
        this.mActivity = (Activity) context;
        this.mContext = context;
        this.TAG = this.getClass().getSimpleName();
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The first call inflates the layout. Later calls reuse it and first detach it from its
        // old parent, because a view that still has a parent cannot be added to the new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentView(), container, false);
            this.mActivity = getActivity();
            this.mContext = mActivity;
            this.inflater = inflater;

        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Binds again on every onCreateView, because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, mRootView);// 绑定黄油刀
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        hideProgress();
        // Presenters are destroyed with the view, and onViewCreated builds a new set the next
        // time, which also prepares the lazy load again.
        mPresenterDispatch.destroyAll();
        isPrepared = false;
    }

    @Override
    public void onDetach() {
        // Cleared so readyGoThenKill skips finish() once the fragment is detached.
        this.mActivity = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets every presenter write its state into outState; the next onViewCreated passes that
        // bundle back through createAll.
        mPresenterDispatch.saveAll(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Presenters are attached and created before isPrepared is set and lazyLoad runs, so
        // lazyLoadData can already use them.
        mPresenterProviders = PresenterProviders.ofFragment(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);

        mPresenterDispatch.attachAll(getActivity(), this);
        mPresenterDispatch.createAll(savedInstanceState);
        isPrepared = true;
        initVaryViewHelper();
        initViewsAndEvents();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it. Becoming visible triggers lazyLoad through
        // onVisible; becoming hidden only clears isVisible.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 获取设置的布局
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * 初始化view和event
     */
    protected abstract void initViewsAndEvents();

    /**
     * 获取页面布局zhong目标view
     */
    protected abstract View getLoadingTargetView();

    /**
     * 数据懒加载 减少界面加载压力
     */
    protected void lazyLoadData() {
    }

    /**
     * 加载数据
     */
    private void lazyLoad() {
        // Example: in a pager, onViewCreated on a hidden page sets isPrepared but isVisible is
        // false, so nothing loads. When the page is shown, setUserVisibleHint(true) runs
        // lazyLoadData and clears isPrepared, so later visits do not reload until the view is
        // rebuilt.
        if (isPrepared && isVisible) {
            lazyLoadData();
            isPrepared = false;
        }
    }

    public void showEmpty() {
        hasStateView = true;
        // The retry click on every state layout here calls requestData(0).
        toggleShowEmpty(true, "\u4eb2\uff0c\u6682\u65e0\u6570\u636e\u54df", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    /**
     * 显示空布局
     *
     * @param message
     */
    public void showEmpty(String message) {
        hasStateView = true;
        toggleShowEmpty(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    /**
     * 显示空布局
     *
     * @param message
     * @param resId
     */
    public void showEmpty(String message, int resId) {
        hasStateView = true;
        toggleShowEmpty(true, message, resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    public void showNetError() {
        hasStateView = true;
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void showFailedError(String msg) {
        // With state views off or no target view, the error goes to a toast and any loading state
        // is hidden, so the message is still seen.
        if (hasStateView && getLoadingTargetView() != null) {
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(0);
                }
            });
        } else {
            showToast(msg);
            hideLoading();
        }
    }

    public void hideEmpty() {
        // Passing false restores the content view; the message and listener are ignored on that
        // path.
        toggleShowEmpty(false, "", null);
    }

    public void showNoticeDialog(String message) {
        DiaLogUtils.showDialog(this.mContext, message);
    }

    /**
     * 显示 Toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            // Example: a 25-character server message gets a long toast, "OK" a short one; null or
            // empty messages show nothing.
            if (msg.length() > INT_NUMBER_TEN) {
                ToastUtil.showLongToast(mContext, msg);
            } else {
                ToastUtil.showShortToast(mContext, msg);
            }
        }
    }

    /* 基础方法 */

    @Override
    public void showLoading() {
        // getString throws IllegalStateException when the fragment is not attached; the catch logs
        // it instead of crashing.
        try {
            if (hasStateView) {
                toggleShowLoading(true, getString(R.string.app_loadingStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            toggleShowLoading(false, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress() {
        // The first call creates the dialog through DiaLogUtils; later calls show the same
        // instance again.
        if (mProgressDialog == null) {
            mProgressDialog = DiaLogUtils.showProgressDialog(mContext);
        } else {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void loginOut(String msg) {
    }

    @Override
    public void setHasStateView(boolean hasStateView) {
        this.hasStateView = hasStateView;
    }

    /**
     * 显示loading
     *
     * @param show
     * @param msg
     */
    protected void toggleShowLoading(boolean show, String msg) {
        // Each toggle method uses the same guard: no controller, or a fragment not attached to an
        // activity, makes it a no-op. Their false path calls restore(), which brings back the
        // content whatever state was showing.
        if (mVaryViewHelperController == null || !isAdded()) {
            return;
        }
        if (show) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowError(boolean show, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null || !isAdded()) {
            return;
        }
        if (show) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null || !isAdded()) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, int resId, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null || !isAdded()) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, resId, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null || !isAdded()) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 直接跳转activity
     *
     * @param clz 目标activity
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clz) {
        // readyGo only accepts BaseMvpActivity subclasses, while readyGoForResult and the Bundle
        // form of readyGoThenKill accept any class.
        Intent intent = new Intent(mContext, clz);
        startActivity(intent);
    }

    /**
     * 带参数跳转到Activity
     *
     * @param clz 目标activity
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转于接收返回数据的跳转
     *
     * @param clz         目标activity
     * @param requestCode 请求值
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(mContext, clz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clz) {
        // Starts the new activity before finishing the host, and skips finish() when the fragment
        // is detached.
        Intent intent = new Intent(mContext, clz);
        startActivity(intent);
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    protected void readyGoThenKill(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
