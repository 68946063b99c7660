/*
 * Shows a paged list of system messages with pull-to-refresh. lazyLoadData asks the presenter for
 * page 1 with the stored account token. The presenter answers through getSysMessage, which
 * replaces the list on page 1, showing tvSys when that page is empty, or appends later pages. It
 * then calls the presenter's isRead, whose callback posts an EBUserUpdate event. Hitting the list
 * bottom raises page and requests the next page until the adapter holds the server total. A
 * pull-to-refresh cancels OkGo requests tagged with the presenter and starts again from page 1,
 * with page and mXiTongBean carrying state between these callbacks.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;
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
import com.drabebex.zenborn.model.XiTongBean;
import com.drabebex.zenborn.presenter.IXiTongView;
import com.drabebex.zenborn.presenter.XiTongPresenter;
import com.drabebex.zenborn.ui.adapter.XiTongAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = XiTongPresenter.class)
public class XiTongFragment extends BaseMvpFragment implements IXiTongView, OnRefreshListener{
    @PresenterVariable
    XiTongPresenter mPresenter;
    @BindView(R.id.rc_xi_tong)
    SuperRecyclerView rc;
    private XiTongAdapter xiTongAdapter;
    private XiTongFragment xiTongFragment;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    @BindView(R.id.srl_sys)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Latest response; onBottom compares its total with the rows already shown.
     */
    private XiTongBean mXiTongBean;
    /**
     * One-based page number: 1 makes getSysMessage replace the list, and anything higher appends.
     */
    private int page = 1;
    /**
     * Rows asked for in each request.
     */
    private int size = 10;

    private void initRefreshLayout() {
        // The refresh layout only handles pull-down; further pages come from the recycler's bottom
        // callback.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }
    private void initRvAndAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(manager);
        rc.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0F)));

        //上拉刷新数据
        rc.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Paging stops once the adapter count reaches the server total.
                // Example: total 25 and size 10 means pages 1 to 3 fill 25 rows, so the next
                // bottom hit stops instead of asking for page 4.
                if (mXiTongBean.getData().getTotal() <= xiTongAdapter.getItemCount()) {

                    // The toast only shows when the total is at least 10, so a short list such as
                    // a total of 4 ends quietly.
                    if (mXiTongBean.getData().getTotal() >= 10) {
                        ToastUtil.showShortToast(mContext, "沒有更多数据了");
                    }
                    // Ends any running refresh or load-more animation.
                    stopRefresh();
                } else {
                    // page is raised before the call, so the answer arrives with page above 1 and
                    // is appended.
                    page++;
                    mPresenter.getSysMessage(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
                }
            }
        });
        xiTongAdapter = new XiTongAdapter(mContext);
        xiTongAdapter.setHasStableIds(true);
        rc.setAdapter(xiTongAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xi_tong;
    }

    @Override
    public void getSysMessage(XiTongBean mXiTongBean) {
        this.mXiTongBean = mXiTongBean;//赋值
        if(page == 1) {
            // Clearing first means a refresh that returns no rows leaves no old rows behind.
            xiTongAdapter.setNewData(null);
            if (!Tools.isEmptyList(mXiTongBean.getData().getSys())) {
                tvSys.setVisibility(View.GONE);
                xiTongAdapter.setNewData(mXiTongBean.getData().getSys());
            } else {
                tvSys.setVisibility(View.VISIBLE);
            }
        }else{
            // Pages after the first are appended to the rows already shown.
            xiTongAdapter.addData(mXiTongBean.getData().getSys());//追加下一页的item
        }
        // Marks messages read after every page that arrives, refreshes included.
        mPresenter.isRead(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
        initRefreshLayout();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mPresenter.getSysMessage(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void isRead() {
        // Tells listeners on the default bus that the system list was read, tagged "xitong".
        EventBus.getDefault().post(new EBUserUpdate("xitong"));

    }

    public static XiTongFragment newInstance() {
        Bundle bundle = new Bundle();
        XiTongFragment fragment = new XiTongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A next page still on its way would arrive after the reset and replace the list.
        OkGo.getInstance().cancelTag(mPresenter);
        // Resetting page makes getSysMessage take the replace branch.
        page = 1;
        mPresenter.getSysMessage(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The null check skips the layout calls once unbind has cleared the field.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void requestData(int i) {}
}
