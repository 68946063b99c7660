/*
 * Shows a paged list from the presenter's getMyFans, twenty rows per page, where each row's button
 * follows or unfollows that entry. lazyLoadData, pull-to-refresh and a matching EventBus event
 * request page 1, and the list's bottom callback requests the next page. getMyFans then replaces
 * or appends rows according to the shared page field. A button tap stores the row position and the
 * button and calls the presenter. The followOn or followOff callback then updates that button and
 * the stored status and posts an EBUserUpdate. The EventBus registration lasts from the first
 * onStart until onDestroy.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.LoveMeBean;
import com.drabebex.zenborn.presenter.ILoveMeView;
import com.drabebex.zenborn.presenter.LoveMePresenter;
import com.drabebex.zenborn.ui.adapter.LoveMeAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = LoveMePresenter.class)
public class LoveMeFragment extends BaseMvpFragment implements ILoveMeView, LoveMeAdapter.OnAddConcernListener, OnRefreshListener {

    @BindView(R.id.rc_love_me)
    SuperRecyclerView rc;
    @BindView(R.id.tv_love_me)
    TextView textView;
    @BindView(R.id.srl_love_me)
    SmartRefreshLayout smartRefreshLayout;
    private LoveMeAdapter loveMeAdapter;
    private int page = 1;
    private int size = 20;
    private LoveMeFragment loveMeFragment;
    /**
     * Holds the latest response. From page 2 on, its list is swapped for the adapter's full list,
     * so addConcern can index any row shown.
     */
    private LoveMeBean mLoveMeBean;
    /**
     * Row and button of the last tap, kept for the follow callbacks; a newer tap before a response
     * arrives replaces them.
     */
    private int mPosition;
    private Button mButton;
    @PresenterVariable
    LoveMePresenter mPresenter;

    @Override

    protected void lazyLoadData() {
        super.lazyLoadData();

        // The first load uses page 1 and size 20, with the token read from KvUtils under the key
        // SP_ACOUNT_TOKEN.
        mPresenter.getMyFans(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);


    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Load-more is turned off on the refresh layout, so paging comes from the list's bottom
        // callback instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initRvAndAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(linearLayoutManager);
        rc.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0F)));
        rc.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // The list is complete once the adapter count reaches the total. For example, a
                // total of 20 with 20 rows stops here. The toast only shows when the total is 10
                // or more.
                if (mLoveMeBean.getData().getTotal() <= loveMeAdapter.getItemCount()) {
                    if (mLoveMeBean.getData().getTotal() >= 10) {
                        ToastUtil.showShortToast(mContext, "沒有更多关注你的人了");
                    }
                    stopRefresh();
                } else {
                    // Raising page first makes getMyFans append the next response.
                    page++;
                    mPresenter.getMyFans(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
                }
            }
        });
        loveMeAdapter = new LoveMeAdapter(mContext);
        loveMeAdapter.setHasStableIds(true);
        // Taps on row buttons reach addConcern through this listener.
        loveMeAdapter.setOnAddConcernListener(this);
        rc.setAdapter(loveMeAdapter);
    }

    @Override
    public void requestData(int type) {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_love_me;
    }

    public static LoveMeFragment newInstance() {
        Bundle bundle = new Bundle();
        LoveMeFragment fragment = new LoveMeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void addConcern(int position, Button button, String focusId) {
        mButton = button;
        mPosition = position;
        // Status 2 leads to a follow and status 3 to an unfollow; any other status sends no
        // request.
        if (mLoveMeBean.getData().getMyFans().get(position).getStatus() == 2) {

            mPresenter.followOn(focusId, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
        } else if (mLoveMeBean.getData().getMyFans().get(position).getStatus() == 3) {

            mPresenter.followOff(focusId, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
        }
    }

    @Override
    public void followOff() {
        ToastUtil.showLongToast(mContext, "取关成功");
        mButton.setText("关注");
        mButton.setBackgroundResource(R.drawable.love_me_bt_1);
        // Status goes back to 2, so the next tap on this row follows again, and the button returns
        // to the follow style.
        mLoveMeBean.getData().getMyFans().get(mPosition).setStatus(2);
        // The posted text is not the one refreshs checks for, so this post does not reload this
        // list.
        EventBus.getDefault().post(new EBUserUpdate("update me love"));

    }

    @Override
    public void followOn() {
        ToastUtil.showLongToast(mContext, "关注成功");

        mButton.setText("互相关注");
        mButton.setBackgroundResource(R.drawable.love_me_bt_2);
        // Status 3 makes the next tap on this row unfollow.
        mLoveMeBean.getData().getMyFans().get(mPosition).setStatus(3);
        EventBus.getDefault().post(new EBUserUpdate("update me love"));
    }

    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    public void getMyFans(LoveMeBean loveMeBean) {
        // The response is stored before the branch so that onBottom sees this response's total.
        mLoveMeBean = loveMeBean;
        // Later pages are appended, and the bean then holds every row for addConcern. On page 1
        // an empty fan list clears the adapter and shows the empty text, otherwise it replaces it.
        if (page > 1) {
            loveMeAdapter.addData(loveMeBean.getData().getMyFans());
            loveMeBean.getData().setMyFans(loveMeAdapter.getData());
        } else if (loveMeBean.getData().getMyFans().size() == 0) {
            textView.setVisibility(View.VISIBLE);
            loveMeAdapter.setNewData(null);
        } else {
            textView.setVisibility(View.GONE);
            loveMeAdapter.setNewData(loveMeBean.getData().getMyFans());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getMyFans(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void stopRefresh() {
        // The views may already have been set to null by unbind, which is why the null check is
        // needed.
        super.stopRefresh();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts again, so this check keeps register from
        // being called twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅者onStart时，注册订阅者
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because it unregisters only here, events keep arriving while the fragment is stopped but
        // not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }

    //订阅方法，changeEvent是发布者传过来的EBUserUpdate事件
    //关键注解@Subscribe，来说明该方法为订阅方法
    //ThreadMode:定义订阅方法的线程模型
    //ThreadMode.MAIN:该方法在UI线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBUserUpdate changeEvent) {
        //收到刷新事件时重新加载粉丝列表
        if ("update love me".equals(changeEvent.getRefresh())) {

            // Only the exact text "update love me" triggers a reload. Like a pull-to-refresh it
            // starts again from page 1, which replaces the list.
            page = 1;
            mPresenter.getMyFans(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
        }
    }
}
