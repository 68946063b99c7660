/*
 * Lists the user's files page by page and opens the one that is tapped. The first page loads at
 * start and on pull-to-refresh, which resets page to 1. Later pages load when SuperRecyclerView
 * reports that the list reached its bottom. Each response arrives in getFileList, which replaces
 * the list for page 1 and appends for later pages. It also stores the response in mSearchFileBean
 * so the bottom check can compare the server total with the loaded rows. Image URLs open in an
 * in-screen PhotoView overlay, and other URLs go to an ACTION_VIEW intent.
 */
package com.drabebex.zenborn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.SearchFileBean;
import com.drabebex.zenborn.presenter.FilePresenter;
import com.drabebex.zenborn.presenter.IFileView;
import com.drabebex.zenborn.ui.adapter.ChaZhaoAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@CreatePresenter(presenter = FilePresenter.class)
public class ChaZhaoActivity extends BaseMvpActivity implements IFileView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    @PresenterVariable
    FilePresenter mPresenter;

    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.tv_cha_zao)
    TextView tvChaZhao;
    @BindView(R.id.srl_cha_zhao)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rc_cha_zhao)
    SuperRecyclerView rc;
    @BindView(R.id.rl_file)
    RelativeLayout rlFile;
    @BindView(R.id.iv_file_cancle)
    ImageView ivFileCancle;
    @BindView(R.id.pv_file)
    PhotoView pvFile;
    private SearchFileBean mSearchFileBean;
    private ChaZhaoAdapter chaZhaoAdapter;
    /**
     * page starts at 1 and is shared by refresh, bottom paging and getFileList, which uses it to
     * choose between replacing and appending. size is the fixed page length sent with every
     * request.
     */
    private int page = 1;
    private int size = 10;

    private void initRefreshLayout() {
        // The refresh layout's load-more is turned off because paging comes from the recycler's
        // bottom callback instead.
        smartRefreshLayout.setEnableAutoLoadMore(false);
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
                // all items loaded: stop, otherwise request the next page
                if (mSearchFileBean.getData().getTotal() <= chaZhaoAdapter.getItemCount()) {
                    // The toast shows only when the total is 10 or more. With total 7 and 7 rows
                    // paging just stops quietly, while total 23 with 23 rows shows the toast.
                    if (mSearchFileBean.getData().getTotal() >= 10) ToastUtil.showLongToast(mContext, "沒有更多数据了");
                    stopRefresh();
                } else {
                    // The page number rises before the request. For example, with total 23 and 10
                    // rows loaded, page goes from 1 to 2.
                    page++;
                    mPresenter.getFile(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
                }
            }
        });

        chaZhaoAdapter = new ChaZhaoAdapter(mContext);
        chaZhaoAdapter.setHasStableIds(true);
        chaZhaoAdapter.setOnItemClickListener(this);
        rc.setAdapter(chaZhaoAdapter);
    }

    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activtiy_cha_zhao;
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("资料");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initRvAndAdapter();
        initRefreshLayout();
        // The first request runs after the adapter exists, because getFileList writes into
        // chaZhaoAdapter.
        mPresenter.getFile(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
        ivFileCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlFile.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void requestData(int page) {

    }

    @Override
    public void getFileList(SearchFileBean searchFileBean) {
        mSearchFileBean = searchFileBean;
        if (page == 1) {
            // Clearing first means an empty first page leaves no stale rows and shows the
            // placeholder text instead.
            chaZhaoAdapter.setNewData(null);
            if (!Tools.isEmptyList(searchFileBean.getData().getMyFile())) {
                tvChaZhao.setVisibility(View.GONE);
                chaZhaoAdapter.setNewData(searchFileBean.getData().getMyFile());
            } else {
                tvChaZhao.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended and the placeholder's visibility stays as it was.
            chaZhaoAdapter.addData(searchFileBean.getData().getMyFile());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e(TAG, "position:" + position);
        String fileUrl = chaZhaoAdapter.getItem(position).getFileUrl();
        // images are shown in place, other files are opened externally
        if (fileUrl.contains(".jpg") || fileUrl.contains(".png")) {
            rlFile.setVisibility(View.VISIBLE);
            // The overlay stays visible until the cancel icon hides it.
            Glide.with(mContext).load(fileUrl).into(pvFile);
        } else {
            Uri uri = Uri.parse(fileUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to the first page makes getFileList replace the list instead of appending to
        // it.
        page = 1;
        mPresenter.getFile(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The check guards against bound views being null after unbind, in case a network callback
        // arrives later. Both refresh and load-more are finished.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
