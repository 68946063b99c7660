/*
 * Shows a paged list of flow resources with pull-to-refresh, 20 rows per request. lazyLoadData
 * asks the presenter for page 1 with the stored account token. getFlowResources replaces the list
 * on page 1, showing the no-data text when it is empty, or appends later pages. Reaching the
 * bottom raises page and asks for more until the adapter count reaches the server total.
 * Pull-to-refresh cancels OkGo requests tagged with the presenter and starts over at page 1, with
 * page and mZiYuanBean carrying the paging state between these callbacks.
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
import com.drabebex.zenborn.model.ZiYuanBean;
import com.drabebex.zenborn.presenter.IZiYuanView;
import com.drabebex.zenborn.presenter.ZiYuanPresenter;
import com.drabebex.zenborn.ui.adapter.ZiYuanAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@CreatePresenter(presenter = ZiYuanPresenter.class)
public class ZiYuanFragment extends BaseMvpFragment implements IZiYuanView, OnRefreshListener {
    @PresenterVariable
    ZiYuanPresenter mPresenter;
    @BindView(R.id.rc_zi_yuan)
    SuperRecyclerView ziyuan;
    @BindView(R.id.srl_zi_yuan)
    SmartRefreshLayout smartRefreshLayout;
    private ZiYuanAdapter ziYuanAdapter;
    private ZiYuanFragment ziYuanFragment;
    @BindView(R.id.tv_kuan_xiang_no_data)
    TextView textView;
    /**
     * Latest response, read by onBottom for its total.
     */
    private ZiYuanBean mZiYuanBean;
    /**
     * One-based page number: 1 selects the replace branch in getFlowResources.
     */
    private int page = 1;
    private int size = 20;


    private void initRefreshLayout() {
        // Load-more stays off; later pages come from the recycler's bottom callback.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_zi_yuan;
    }

    @Override
    public void getFlowResources( ZiYuanBean mZiYuanBean) {
        // Stored so the next bottom hit compares against the newest total.
        this.mZiYuanBean = mZiYuanBean;
        if (page == 1) {
            // Clearing first keeps old rows from surviving a refresh that returns nothing.
            ziYuanAdapter.setNewData(null);
            if (!Tools.isEmptyList(mZiYuanBean.getData().getFlowResources())) {
                textView.setVisibility(View.GONE);
                ziYuanAdapter.setNewData(mZiYuanBean.getData().getFlowResources());
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            // Pages after the first are appended.
            ziYuanAdapter.addData(mZiYuanBean.getData().getFlowResources());
        }
    }

    private void initRvAndAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ziyuan.setLayoutManager(manager);
        ziyuan.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0F)));
        //上拉刷新
        ziyuan.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {

                // Paging ends once the adapter count reaches the total, with the toast for lists
                // of 10 or more. Example: total 45 at size 20 stops after page 3 brings 45 rows.
                if (mZiYuanBean.getData().getTotal() <= ziYuanAdapter.getItemCount()) {
                    // The threshold is 10 while pages hold 20, so a total of 15 fits in one page
                    // and still shows the toast.
                    if (mZiYuanBean.getData().getTotal() >= 10) {
                        ToastUtil.showShortToast(mContext, "沒有更多数据了");
                    }
                    // Ends any running refresh or load-more animation.
                    stopRefresh();
                } else {
                    // Raised before the request so the answer is appended.
                    page++;
                    mPresenter.getFlowResources(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
                }
            }
        });
        ziYuanAdapter = new ZiYuanAdapter(mContext);
        ziYuanAdapter.setHasStableIds(true);
        ziyuan.setAdapter(ziYuanAdapter);
    }

    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
        initRefreshLayout();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // page is still 1 here on first load, so the answer fills the list fresh.
        mPresenter.getFlowResources(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    public static ZiYuanFragment newInstance() {
        Bundle bundle = new Bundle();
        ZiYuanFragment fragment = new ZiYuanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A next page still on its way would arrive after the reset and replace the list.
        OkGo.getInstance().cancelTag(mPresenter);
        // Resetting page sends the next answer down the replace branch.
        page = 1;
        mPresenter.getFlowResources(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Skips the layout calls once unbind has cleared the field.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void requestData(int i) {}
}
