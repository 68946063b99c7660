/*
 * Shows a vertical list of letters fetched 15 at a time through SiXinPresenter, which calls back
 * into getLetter with each page. The first page replaces the list, or shows tvSiXin when it is
 * empty; later pages are appended. Reaching the bottom of the list requests the next page, and
 * pull-to-refresh restarts at page 1. Each page received also calls the presenter's isRead, whose
 * answer posts an EBUserUpdate event. page and mSiXinBean are shared by the scroll callback, the
 * refresh handler and the response handler, and the adapter must exist, from initViewsAndEvents,
 * before any response arrives.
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
import com.drabebex.zenborn.model.SiXinBean;
import com.drabebex.zenborn.presenter.ISiXinView;
import com.drabebex.zenborn.presenter.SiXinPresenter;
import com.drabebex.zenborn.ui.adapter.SiXinAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = SiXinPresenter.class)
public class SiXinFragment extends BaseMvpFragment implements ISiXinView , OnRefreshListener {
    private SiXinFragment siXinFragment;
    private SiXinAdapter siXinAdapter;
    @BindView(R.id.rc_si_xin)
    SuperRecyclerView rc;
    @BindView(R.id.tv_si_xin)
    TextView tvSiXin;
    @PresenterVariable
    SiXinPresenter mPresenter;
    @BindView(R.id.srl_si_xin)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * page is the last page requested, and getLetter reads it to decide between replace and
     * append. size stays at 15 for every request.
     */
    private int page = 1, size = 15;

    /**
     * Latest response; only its total is read later, to decide whether another page exists.
     */
    private SiXinBean mSiXinBean;

    @Override
    public void requestData(int type) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The refresh layout is the view the base class uses for its loading state.
        return smartRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
    }

    private void initRefreshLayout() {
        // The layout's own load-more is off because paging is driven by the recycler's bottom
        // callback instead.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void initRvAndAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(manager);
        rc.addItemDecoration(new SpaceItemDecoration( 0, ScreenUtils.dp2px(20.0F)));
        rc.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Paging stops once the adapter holds total items or more. For example, a total of
                // 32 at 15 per page ends after page 3 (15 + 15 + 2). The "no more data" toast
                // appears only when total is at least 10.
                if(mSiXinBean.getData().getTotal() <= siXinAdapter.getItemCount()){
                    if(mSiXinBean.getData().getTotal() >= 10){
                        ToastUtil.showShortToast(mContext, "沒有更多数据了");
                    }
                    stopRefresh();
                }else{
                    // page is incremented before the request, so the response sees page > 1 and
                    // appends.
                    page++;
                    mPresenter.getLetter(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
                }
            }
        });
        siXinAdapter = new SiXinAdapter(mContext);
        // Stable ids let the adapter keep item identity across setNewData and addData calls.
        siXinAdapter.setHasStableIds(true);
        rc.setAdapter(siXinAdapter);
        initRefreshLayout();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_si_xin;
    }

    public static SiXinFragment newInstance() {
        Bundle bun = new Bundle();
        SiXinFragment fragment = new SiXinFragment();
        fragment.setArguments(bun);
        return fragment;
    }

    @Override
    public void getLetter(SiXinBean bean) {
        mSiXinBean = bean;
        if(page == 1){
            // Clearing first means an empty first page leaves no rows from the previous list
            // behind the tvSiXin message.
            siXinAdapter.setNewData(null);
            if(!Tools.isEmptyList(bean.getData().getLetter())){
                tvSiXin.setVisibility(View.GONE);
                siXinAdapter.setNewData(bean.getData().getLetter());
            }else{
                tvSiXin.setVisibility(View.VISIBLE);
            }
        }else{
            // Later pages are appended even when empty, which leaves the list unchanged.
            siXinAdapter.addData(bean.getData().getLetter());
        }
        mPresenter.isRead(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A next page still on its way would arrive after the reset and replace the list.
        OkGo.getInstance().cancelTag(mPresenter);
        page = 1;
        mPresenter.getLetter(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Uses the current page value, which is 1 unless paging has already advanced.
        mPresenter.getLetter(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
    }

    @Override
    public void isRead() {
        // Tells other EventBus subscribers, with the "sixin" tag, that read state changed.
        EventBus.getDefault().post(new EBUserUpdate("sixin"));
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // unbind sets smartRefreshLayout to null, so a late response may reach this after the view
        // is gone. Both the refresh and load-more indicators are ended because this method serves
        // both paths.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
