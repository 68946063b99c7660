/*
 * Shows one page of up to 30 users from TuiJianPresenter's getRandom response and lets the
 * adapter's follow action call back into addFocuse. A successful follow shows a toast, re-requests
 * the same page, and posts two EBUserUpdate events so other lists can refresh. isFirst splits
 * loading between the two callbacks: lazyLoadData does the first request and clears it, and
 * onVisible repeats the request on each later visibility. page is never changed in this class, so
 * every request asks for page 1.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.TuiJianBean;
import com.drabebex.zenborn.presenter.ITuiJianView;
import com.drabebex.zenborn.presenter.TuiJianPresenter;
import com.drabebex.zenborn.ui.adapter.TuiJianAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.utils.KvUtils;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = TuiJianPresenter.class)
public class TuiJianFragment extends BaseMvpFragment implements ITuiJianView, TuiJianAdapter.OnClickAddFocuseListener {
    private TuiJianFragment tuiJianFragment;
    @BindView(R.id.rc_tui_jian)
    RecyclerView rc;
    private TuiJianAdapter tuiJianAdapter;
    private int page = 1, size = 30;
    private boolean isFirst = true;
    @PresenterVariable
    TuiJianPresenter mPresenter;

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view to show a loading state over.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
    }

    private void initRvAndAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rc.setLayoutManager(manager);
        rc.addItemDecoration(new SpaceItemDecoration( 0, ScreenUtils.dp2px(20.0F)));
        tuiJianAdapter = new TuiJianAdapter(mContext);
        // The fragment registers itself so the adapter can hand back the user id to follow.
        tuiJianAdapter.setHasStableIds(true);
        tuiJianAdapter.setOnClickAddFocuseListener(this);
        rc.setAdapter(tuiJianAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_tui_jian;
    }

    public static TuiJianFragment newInstance() {
        Bundle bun = new Bundle();
        TuiJianFragment fragment = new TuiJianFragment();
        fragment.setArguments(bun);
        return fragment;
    }

    @Override
    public void getRandom(TuiJianBean mTuiJianBean) {
        // Each response replaces the whole list, since every request is for the same page.
        tuiJianAdapter.setNewData(mTuiJianBean.getData().getRandom());
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mPresenter.getRandom(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
        // Cleared after the first request so onVisible fetches only on later visits, avoiding a
        // second request at first load.
        isFirst = false;
    }

    @Override
    public void addFocuse(String idol_userid) {
        mPresenter.followOn(idol_userid, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
    }

    @Override
    public void followOn() {
        ToastUtil.showLongToast(mContext, "关注成功");
        // The list is re-requested after the follow, so it reflects the new state.
        mPresenter.getRandom(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
        //更新我的关注和我关注我的列表
        EventBus.getDefault().post(new EBUserUpdate("update love me"));
        EventBus.getDefault().post(new EBUserUpdate("update me love"));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skipped before lazyLoadData has run, because that first load already requests the data.
        if(!isFirst)
            mPresenter.getRandom(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void requestData(int type) {

    }

}
