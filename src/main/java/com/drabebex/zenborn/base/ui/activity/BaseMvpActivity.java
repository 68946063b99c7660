/*
 * Base activity for MVP screens. onCreate reads intent extras, creates and attaches the
 * presenters, inflates and binds the layout, builds the state-view controller, lets the subclass
 * set up its views and finally registers a connectivity receiver; onDestroy tears these down. The
 * network type is cached in a field updated by the receiver and by checkNet, and isNetConnect
 * reads that cache. Loading, empty, error and network-error views are swapped through one
 * VaryViewHelperController, and their retry clicks call requestData(0).
 */
package com.drabebex.zenborn.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.device.DeviceId;
import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.mvp.PresenterDispatch;
import com.drabebex.baselib.mvp.PresenterProviders;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.baselib.utils.AppManager;
import com.drabebex.baselib.utils.SpHelpUtils;
import com.drabebex.baselib.utils.StringUtils;
import com.drabebex.baselib.utils.network.NetBroadcastReceiver;
import com.drabebex.baselib.utils.network.NetUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.view.load.VaryViewHelperController;
import com.drabebex.zenborn.utils.DiaLogUtils;

/**
 * 所有Activity的基类
 */

public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseMvpView ,
        NetBroadcastReceiver.NetChangeListener {

    /**
     * Message length above which showToast uses a long toast instead of a short one.
     */
    private static final int INT_NUMBER_TEN = 10;

    /**
     * 当前Activity name
     */
    protected static String TAG;

    /**
     * 上下文引用
     */
    protected Context mContext = null;
    /**
     * loding
     */
    private VaryViewHelperController mVaryViewHelperController = null;
    /**
     * ProgressDialog
     */
    private MaterialDialog mProgressDialog = null;

    /**
     * 当前网络类型
     */
    private int netType;
    /**
     * 网络监听广播
     */
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Presenters created for this activity; getPresenter returns the one at index 0.
     */
    private PresenterProviders mPresenterProviders;
    /**
     * Forwards attach, create, save and destroy calls to every presenter held by
     * mPresenterProviders.
     */
    private PresenterDispatch mPresenterDispatch;
    /**
     * When false, showLoading does nothing and showFailedError falls back to a toast. showEmpty
     * and showNetError set it back to true.
     */
    private boolean hasStateView = true;

    /**
     * 注册网络变化广播
     */
    private void registerNetBR() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播
        netBroadcastReceiver = new NetBroadcastReceiver();
        netBroadcastReceiver.setNetChangeListener(this);
        // Registered in onCreate and unregistered in onDestroy. The receiver calls
        // onChangeListener on each connectivity broadcast, so netType follows changes while the
        // activity exists.
        registerReceiver(netBroadcastReceiver, intentFilter);
    }

    /**
     * 检查是否登陆
     */
    public boolean checkLogin() {
        // Logged in means a non-empty value is stored under the key SP_ACCESS_TOKEN through
        // SpHelpUtils.
        return !StringUtils.isEmpty(SpHelpUtils.getString("SP_ACCESS_TOKEN"));
    }

    public boolean checkAndLogin() {
        return false;
    }

    /**
     * 检查网络
     */
    public boolean checkNet() {
        // Refreshes the cached netType directly instead of waiting for a broadcast, shows a toast
        // when the network is neither Wi-Fi nor mobile, and returns that same result.
        netType = NetUtil.getNetWorkState(mContext);
        if (!isNetConnect()) {
            showToast("网络异常，请检查网络");
        }
        return isNetConnect();
    }

    /**
     * 获取当前手机唯一标示
     */
    public String getMachineCode() {
        return DeviceId.getInstance().getDeviceId();
    }

    /**
     * 获取当前Presenter
     *
     * @return 获取当前的Presenter
     */
    protected P getPresenter() {
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * 用户ID
     */
    public String getLoginUserId() {
        int userId = SpHelpUtils.getInt("SP_USER_ID");
        // Converts the stored int id to a string, e.g. 42 becomes "42".
        return String.valueOf(userId);
    }

    /**
     * 获取用户名
     */
    public String getUserName() {
        return SpHelpUtils.getString("SP_USERNAME");
    }

    /**
     * 隐藏空布局
     */
    public void hideEmpty() {
        // Passing false to any toggle method calls restore() on the controller, so hiding the
        // empty view also clears any loading or error view that is showing.
        toggleShowEmpty(false, "", null);
    }

    /**
     * 隐藏提示框
     */
    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    /**
     * 隐藏ProgressDialog
     */
    public void hideProgress() {
        // Does nothing when no dialog has been created or it is already hidden. The dialog object
        // is kept so showProgress can show it again.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 初始化状态控制实例
     */
    protected void initVaryViewHelper() {
        // Builds the controller only when the subclass supplies a target view. With null, every
        // toggle method returns at once and no state view is ever shown.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    public boolean isHasStateView() {
        return hasStateView;
    }

    @Override
    public void setHasStateView(boolean hasStateView) {
        this.hasStateView = hasStateView;
    }

    /**
     * 检查网络连接
     */
    public boolean isNetConnect() {
        // Only TYPE_WIFI and TYPE_MOBILE count as connected; any other value from NetUtil gives
        // false.
        if (netType == ConnectivityManager.TYPE_WIFI) {
            //wifi网络连接
            return true;
        } else return netType == ConnectivityManager.TYPE_MOBILE;
        //手机网络连接
    }

    /**
     * * 经过广播通知各个Activity
     */
    @Override
    public void onChangeListener(int netType) {
        // Only caches the value; the screen itself is not updated on a network change.
        this.netType = netType;
    }

    /**
     * 解析Intent传值
     *
     * @param savedInstanceState
     */
    protected abstract void getBundleExtras(Bundle savedInstanceState);

    /**
     * 布局资源ID
     */
    protected abstract int getContentView();

    /**
     * 获取需要显示加载进度的 View，则这里可以为null
     */
    protected abstract View getLoadingTargetView();

    /**
     * 强制竖屏
     */
    protected int getOrientation() {
        // Applied in onStart; subclasses override this to allow other orientations.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // TAG is static, so it holds the simple name of whichever subclass ran onCreate most
        // recently.
        TAG = getClass().getSimpleName();
        AppManager.getAppManager().addActivity(this);
        // getBundleExtras runs before the layout is set, so no views are bound yet when it is
        // called, and it is skipped entirely when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        // Presenters are created, attached to this activity as both view and lifecycle owner, and
        // given savedInstanceState, all before the layout exists.
        mPresenterProviders = PresenterProviders.ofActivity(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        // presenter与Activity的生命周期进行绑定
        mPresenterDispatch.attachAll(this, this);
        mPresenterDispatch.createAll(savedInstanceState);
        setContentView(getContentView());
        // Runs after setContentView so the view returned by getLoadingTargetView can come from the
        // inflated, bound layout.
        initVaryViewHelper();
        initViewsAndEvents();
        // Registered last; until the first broadcast or a checkNet call, netType keeps its default
        // value.
        registerNetBR();
    }

    /**
     * 初始化控件和组件
     */
    protected abstract void initViewsAndEvents();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog and cancels this activity's toasts; once the AppManager
        // stack is empty, all toasts are cancelled.
        hideProgress();
        ToastUtil.cancelActivityToasts(this);
        AppManager.getAppManager().removeActivity(this);
        // 如果应用不存在activity时，销毁所有Toast显示
        if (AppManager.getAppManager().isActivityStackEmpty()) {
            ToastUtil.cancelAllToasts();
        }
        mPresenterDispatch.destroyAll();
        unregisterReceiver(netBroadcastReceiver);
    }

    @Override
    public void loginOut(String massage) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenters write their own state into the same bundle, which returns to createAll in
        // onCreate.
        mPresenterDispatch.saveAll(outState);
    }

    /**
     * 设置屏幕展示
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart, so the orientation is applied again each time the activity becomes
        // visible.
        setRequestedOrientation(getOrientation());
    }

    /**
     * The readyGo variants start the target without waiting for a result. The Bundle overloads
     * skip putExtras when the bundle is null, and the ThenKill variants finish this activity right
     * after starting the next one.
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Accepts any Class, so a result target need not extend this base class.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 加载自定义布局
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this override is bound by ButterKnife, so subclass @BindView
        // fields are filled once onCreate has called setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void stopRefresh() {

    }

    /**
     * 简单显示弹窗信息
     *
     * @param content 提示内容
     */
    public void showNoticeDialog(String content) {
        DiaLogUtils.showDialog(this, content);
    }

    public void showProgress() {
        // The first call creates and shows the dialog through DiaLogUtils; later calls show that
        // same instance again.
        if (mProgressDialog == null) {
            mProgressDialog = DiaLogUtils.showProgressDialog(this);
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * 显示Toast，较长的信息使用长时间Toast
     */
    public void showToast(String message) {
        if (!StringUtils.isEmpty(message)) {
            // E.g. a 10-character message gets a short toast and an 11-character one a long toast;
            // a null or empty message shows nothing.
            if (message.length() > INT_NUMBER_TEN) {
                ToastUtil.showLongToast(this, message);
            } else {
                ToastUtil.showShortToast(this, message);
            }

        }
    }

    /**
     * 切换到网络错误视图
     *
     * @param toggle
     * @param onClickListener
     */
    protected void toggleNetworkError(final boolean toggle, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 切换到错误视图
     *
     * @param toggle
     * @param onClickListener
     * @param message         错误信息
     */
    protected void toggleShowError(final boolean toggle, String message, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showError(message, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 切换加载状态
     *
     * @param toggle
     * @param message 加载中显示的信息
     */
    protected void toggleShowLoading(final boolean toggle, String message) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showLoading(message);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowEmpty(final boolean toggle, String message, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(message, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    public void showEmpty() {
        hasStateView = true;
        // Tapping the empty view calls requestData(0), the same retry the error and network-error
        // views use.
        toggleShowEmpty(true, "暂时没有数据哦", view -> requestData(0));
    }

    public void showEmpty(String message) {
        hasStateView = true;
        toggleShowEmpty(true, message, view -> requestData(0));
    }

    public void showEmpty(String message, @DrawableRes int imgRes) {
        hasStateView = true;
        // This overload also passes a drawable resource to show with the message.
        toggleShowEmpty(true, message, imgRes, view -> requestData(0));
    }

    protected void toggleShowEmpty(final boolean toggle, String message, @DrawableRes int imgRes, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(message, imgRes, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    @Override
    public void showFailedError(String content) {
        // The error view needs both the flag and a target view. Otherwise the message is toasted
        // and hideLoading restores the content view.
        if (hasStateView && getLoadingTargetView() != null) {
            toggleShowError(true, content, view -> requestData(0));
        } else {
            showToast(content);
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (hasStateView) {
            // Uses the app_loadingStr string resource as the loading text.
            toggleShowLoading(true, getString(R.string.app_loadingStr));
        }
    }

    public void showNetError() {
        // Turns the flag back on, so later loading and error states also use the state views.
        hasStateView = true;
        toggleNetworkError(true, view -> requestData(0));
    }
}
