/*
 * Shows the user's followed list in a RecyclerView, 30 rows per page. lazyLoadData, a pull to
 * refresh and an "update me love" EventBus event each request page 1 with the stored token. A pull
 * up asks for the next page until the adapter holds the server's total, and getMeLove then
 * replaces or appends rows. Tapping the adapter's unfollow button calls followOff on the
 * presenter; its callback removes the matching rows, lowers the total and posts an EBUserUpdate.
 * The EventBus subscription lasts from onStart until onDestroy.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.drabebex.zenborn.model.MeLoveBean;
import com.drabebex.zenborn.presenter.IMeLoveView;
import com.drabebex.zenborn.presenter.MeLovePresenter;
import com.drabebex.zenborn.ui.adapter.MeLoveAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = MeLovePresenter.class)
public class MeLoveFragment extends BaseMvpFragment
        implements IMeLoveView, MeLoveAdapter.OnClickAddConcernListener,
        OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static MeLoveFragment newInstance() {
        Bundle args = new Bundle();
        MeLoveFragment fragment = new MeLoveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rc_me_love)
    RecyclerView rc;
    @PresenterVariable
    MeLovePresenter mPresenter;
    @BindView(R.id.tv_me_love)
    TextView textView;
    @BindView(R.id.srl_me_love)
    SmartRefreshLayout smartRefreshLayout;
    private MeLoveBean mMeLoveBean;
    /**
     * 1-based page number sent with every request. getMeLove uses it to choose between replacing
     * and appending rows.
     */
    private int page = 1;
    private int size = 30;
    private MeLoveAdapter meLoveAdapter;
    private Button mButton;
    private int mPosition;
    /**
     * Id of the row whose unfollow was last requested, which followOff matches against getOtherId.
     * Only one id is held, so a reply is matched to the most recent tap.
     */
    private String mFollowId;
    private MeLoveFragment meLoveFragment;

    @Override
    public void requestData(int requestId) {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_me_love;
    }

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Load more runs only when the user pulls up, not automatically on reaching the end of the
        // list.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(true);
        // This class implements both listener interfaces, so both calls route to its own onRefresh
        // and onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Sends the current page, which starts at 1.
        mPresenter.getMeLove(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
    }

    private void initRvAndAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(manager);
        rc.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0f)));
        meLoveAdapter = new MeLoveAdapter(mContext);
        meLoveAdapter.setHasStableIds(true);
        // Unfollow taps come back through clickAddConcern.
        meLoveAdapter.setOnClickAddConcernListener(this);
        rc.setAdapter(meLoveAdapter);
    }

    /**
     * The response is kept in mMeLoveBean so onLoadMore can read its total.
     */
    @Override
    public void getMeLove(MeLoveBean meLoveBean) {
        mMeLoveBean = meLoveBean;
        // Page 1 clears the adapter first so that a refresh replaces the rows. When
        // Tools.isEmptyList reports the list empty, the adapter stays empty and textView shows
        // instead.
        if (page == 1){
            meLoveAdapter.setNewData(null);
            if (!Tools.isEmptyList(meLoveBean.getData().getMyFollow())){
                textView.setVisibility(View.GONE);
                meLoveAdapter.setNewData(meLoveBean.getData().getMyFollow());
            }else {
                textView.setVisibility(View.VISIBLE);
            }
        }else {
            // Later pages are appended as they arrive, with no empty-list check.
            meLoveAdapter.addData(meLoveBean.getData().getMyFollow());
        }
    }

    @Override
    public void clickAddConcern(int position, Button button, String id) {
        mButton = button;
        mPosition = position;
        mFollowId = id;
        // The result comes back through followOff.
        mPresenter.followOff(id,KvUtils.getString(mContext,"SP_ACOUNT_TOKEN"));
    }

    @Override
    public void followOn() {

    }

    @Override
    public void followOff() {
        // Confirms with a long toast before updating the list.
        ToastUtil.showLongToast(mContext, "取消关注");
        List<MeLoveBean.DataBean.MyFollowBean> myFollow = meLoveAdapter.getData();
        Iterator<MeLoveBean.DataBean.MyFollowBean> iterator = myFollow.iterator();
        // Rows are removed through the iterator so the list can shrink while it is walked; a
        // for-each loop would throw ConcurrentModificationException. Every row with a matching
        // getOtherId is removed.
        while (iterator.hasNext()){
            if (iterator.next().getOtherId().equals(mFollowId)){
                iterator.remove();
                // The server's total drops with it, so paging still ends once every row is shown.
                mMeLoveBean.getData().setTotal(mMeLoveBean.getData().getTotal() - 1);
            }
        }
        // Writes the trimmed adapter list back, so the stored response matches what is shown.
        mMeLoveBean.getData().setMyFollow(myFollow);
        // With the last row gone, the placeholder text shows again, as getMeLove does for an empty
        // page 1.
        if (myFollow.size() == 0){
            textView.setVisibility(View.VISIBLE);
            meLoveAdapter.setNewData(null);
        }else {
            meLoveAdapter.setNewData(myFollow);
        }
        // The text "update love me" is not the "update me love" that refreshs listens for, so this
        // fragment does not reload itself.
        EventBus.getDefault().post(new EBUserUpdate("update love me"));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1, so getMeLove clears and refills the list.
        page = 1;
        mPresenter.getMeLove(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing to page on from until the first page has come.
        if (mMeLoveBean == null) {
            stopRefresh();
            return;
        }
        // Paging stops once the adapter holds total rows or more. For example, with a total of 45,
        // page 1 gives 30 rows and page 2 adds 15, so 45 reaches the total.
        if (mMeLoveBean.getData().getTotal() <= meLoveAdapter.getItemCount()){
            ToastUtil.showLongToast(mContext, "\u6c92\u6709\u66f4\u591a\u4f60\u5173\u6ce8\u7684\u4eba\u4e86");
            stopRefresh();
        }else {
            // page is raised before the request, so the reply reaches getMeLove's append branch.
            page ++;
            mPresenter.getMeLove(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart. The isRegistered checks are needed because
        // onStart runs again each time the fragment restarts, and EventBus throws if a subscriber
        // registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because it touches views. Only the text "update me love" triggers a
     * reload, from page 1, which replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBUserUpdate event) {
        if ("update me love".equals(event.getRefresh())){
            page = 1;
            mPresenter.getMeLove(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"),page,size);
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The views are null after MeLoveFragment_ViewBinding.unbind, so a late call must not
        // touch them.
        if (smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
