/*
 * Shows a paged news list with pull-to-refresh, using InformationPresenter to load it.
 * lazyLoadData, onRefresh and the bottom callback request pages with getInformation(page, size).
 * The presenter's reply comes back through getInformation, which replaces the list on page 1 and
 * appends to it for later pages. Tapping an item opens login when no token is stored, and
 * otherwise opens the news detail screen with the item id and the token.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.model.InformationBean;
import com.drabebex.zenborn.presenter.IIformationView;
import com.drabebex.zenborn.presenter.InformationPresenter;
import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.NewsDetialActivity;
import com.drabebex.zenborn.ui.adapter.InformationAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;
import com.drabebex.zenborn.utils.Tools;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

// 资讯Fragment
@CreatePresenter(presenter = InformationPresenter.class)
public class InformationFragment extends BaseMvpFragment implements IIformationView, OnRefreshListener {

    @BindView(R.id.tv_title_bar)
    TextView mTvTitle;

    @PresenterVariable
    InformationPresenter mPresenter;

    /**
     * The bottom callback on this list is the only path that loads later pages.
     */
    @BindView(R.id.rc_information)
    SuperRecyclerView rcInformation;
    private InformationAdapter informationAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page index; onRefresh resets it to 1 and the bottom callback increments it.
     */
    private int page = 1;
    private int size = 10;

    /**
     * Holds the last response; its total decides whether the bottom callback requests another
     * page.
     */
    private InformationBean mInformationBean;

    public static InformationFragment newInstance() {
        Bundle bundle = new Bundle();
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_information;
    }

    @Override
    protected View getLoadingTargetView() {
        return refreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("资讯");
        initRvAndAdapter();
    }

    private void initRvAndAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向布局
        rcInformation.setLayoutManager(linearLayoutManager);

        //设置recyclerView的间隔
        rcInformation.addItemDecoration(new SpaceItemDecoration(0,
                ScreenUtils.dp2px(20)
        ));
        // 设置里recyclerView是否滑动到底部
        rcInformation.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Paging stops once the adapter holds the server's total or more. The toast appears
                // only when total is 10 or more, so a list shorter than one page, e.g. total 7, ends
                // silently.
                if (mInformationBean.getData().getTotal() <= informationAdapter.getItemCount()) {
                    if (mInformationBean.getData().getTotal() >= 10)
                        ToastUtil.showShortToast(mContext, "没有更多的数据了");
                    stopRefresh();
                } else {
                    page++;
                    mPresenter.getInformation(page, size);
                }
            }
        });
        informationAdapter = new InformationAdapter(mContext);
        informationAdapter.setHasStableIds(true);
        // The item id comes from the adapter data at the tapped position, and the token is passed
        // to the detail screen along with it.
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String acoutMessage = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
                if (StringUtils.isBlank(acoutMessage)) {
                    readyGo(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(NewsDetialActivity.ID, informationAdapter.getData().get(position).getId());
                    bundle.putString(NewsDetialActivity.TOKEN, acoutMessage);
                    readyGo(NewsDetialActivity.class, bundle);
                }
            }
        });
        rcInformation.setAdapter(informationAdapter);
        initRefreshLayout();
    }
    /**
     * Load-more on the refresh layout is off, so paging comes only from the bottom callback.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.getInformation(page, size);
        super.lazyLoadData();
    }

    @Override
    public void requestData(int index) {

    }


    @Override
    public void getInformation(InformationBean mInformationBean) {
        this.mInformationBean = mInformationBean;
        if (page == 1) {
            informationAdapter.setNewData(null);
            if (!Tools.isEmptyList(mInformationBean.getData().getNews()))
            informationAdapter.setNewData(mInformationBean.getData().getNews());

        } else {
            informationAdapter.addData(mInformationBean.getData().getNews());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A next page still on its way would arrive after the reset and replace the list.
        OkGo.getInstance().cancelTag(mPresenter);
        // Resetting to page 1 makes the reply replace the list.
        page = 1;
        mPresenter.getInformation(page, size);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
