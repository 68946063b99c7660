/*
 * Loads a paged list from the presenter, twenty rows per page, with pull-to-refresh and a
 * next-page load when the list reaches its bottom. lazyLoadData asks for page 1, and the presenter
 * answers through getFlowItemMoney. That response is kept in mKuanXiangBean so the bottom callback
 * can compare its total with the adapter's row count. The page field is shared by every request
 * path: refresh resets it to 1, the bottom callback raises it, and getFlowItemMoney reads it to
 * choose between replacing and appending rows.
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
import com.drabebex.zenborn.model.KuanXiangBean;
import com.drabebex.zenborn.presenter.IKuanXiangView;
import com.drabebex.zenborn.presenter.KuanXiangPresenter;
import com.drabebex.zenborn.ui.adapter.KuanXiangAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@CreatePresenter(presenter = KuanXiangPresenter.class)
public class KuanXiangFragment extends BaseMvpFragment implements IKuanXiangView, OnRefreshListener {

    @BindView(R.id.rc_kuan_xiang)
    SuperRecyclerView rc;
    @BindView(R.id.tv_kuan_xiang_no_data)
    TextView textView;
    @BindView(R.id.srl_kuan_xiang)
    SmartRefreshLayout srlKuanXiang;
    private KuanXiangAdapter kuanXiangAdapter;
    /**
     * Page number of the latest request. A value of 1 means the response replaces the list, and a
     * higher value means its rows are appended.
     */
    private int page = 1;
    private int size = 20;
    private KuanXiangFragment kuanXiangFragment;
    /**
     * Holds only the latest response, not all pages; its total is what the bottom callback
     * compares with the row count.
     */
    private KuanXiangBean mKuanXiangBean;
    @PresenterVariable
    KuanXiangPresenter mPresenter;

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mPresenter.getFlowItemMoney(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Load-more is turned off on the refresh layout, so further pages come only from the
        // list's bottom callback.
        srlKuanXiang.setEnableAutoLoadMore(false);
        srlKuanXiang.setEnableLoadMore(false);
        srlKuanXiang.setOnRefreshListener(this);
    }

    private void initRvAndAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(linearLayoutManager);
        rc.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0F)));
        rc.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Loading is done once the adapter count reaches the server total. For example, a
                // total of 45 gives pages of 20, 20 and 5, which is 45 rows, so nothing more is
                // requested.
                if (mKuanXiangBean.getData().getTotal() <= kuanXiangAdapter.getItemCount()) {
                    // A short list gets no toast. For example, a total of 8 with 8 rows only stops
                    // the refresh.
                    if (mKuanXiangBean.getData().getTotal() >= 10) {
                        ToastUtil.showShortToast(mContext, "沒有更多数据了");
                    }
                    stopRefresh();
                } else {
                    // Page is raised before the request so that getFlowItemMoney appends the
                    // response instead of treating it as a replacement.
                    page++;
                    mPresenter.getFlowItemMoney(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
                }
            }
        });
        kuanXiangAdapter = new KuanXiangAdapter(mContext);
        kuanXiangAdapter.setHasStableIds(true);
        rc.setAdapter(kuanXiangAdapter);
    }

    @Override
    public void requestData(int type) {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_kuan_xiang;
    }

    public static KuanXiangFragment newInstance() {
        Bundle bundle = new Bundle();
        KuanXiangFragment fragment = new KuanXiangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getFlowItemMoney(KuanXiangBean kuanXiangBean) {
        mKuanXiangBean = kuanXiangBean;
        // Page 1 clears the adapter first. It then either fills the adapter with the new items or
        // shows the empty text when Tools.isEmptyList finds no items.
        if (page == 1) {
            kuanXiangAdapter.setNewData(null);
            if (!Tools.isEmptyList(kuanXiangBean.getData().getFlowItemMoney())) {
                textView.setVisibility(View.GONE);
                kuanXiangAdapter.setNewData(kuanXiangBean.getData().getFlowItemMoney());
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages append rows without touching the empty text, which keeps the state page
            // 1 gave it.
            kuanXiangAdapter.addData(kuanXiangBean.getData().getFlowItemMoney());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return srlKuanXiang;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A next page still on its way would arrive after the reset and replace the list.
        OkGo.getInstance().cancelTag(mPresenter);
        page = 1;
        mPresenter.getFlowItemMoney(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The binding's unbind sets these views to null, so this check makes a call that comes
        // after unbind do nothing.
        if (srlKuanXiang != null) {
            srlKuanXiang.finishRefresh();
            srlKuanXiang.finishLoadMore();
        }
    }
}
