/*
 * Lists the user's red packets page by page, with pull-to-refresh and loading when the list is
 * scrolled to the bottom, and lets the user use a packet. Each request goes through the presenter
 * with the stored token, the page and the page size. Replies arrive in getRedBoxList, which
 * replaces the list for page 1 and appends rows for later pages. A use tap stores that row's
 * button and image so that the presenter's reply, userRedBox(), can mark that row as used.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.RedBoxBean;
import com.drabebex.zenborn.presenter.IRedBoxView;
import com.drabebex.zenborn.presenter.RedBoxPresenter;
import com.drabebex.zenborn.ui.adapter.RedBoxAdapter;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = RedBoxPresenter.class)
public class RedBoxActivity extends BaseMvpActivity implements IRedBoxView, RedBoxAdapter.OnUserRedBoxListener, OnRefreshListener {
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.rc_red_box)
    SuperRecyclerView ryc;
    @BindView(R.id.srf_red_box)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_red_box_no_data_tips)
    TextView tvRedBoxNoDataTips;


    @PresenterVariable
    RedBoxPresenter mPresenter;

    private RedBoxAdapter redBoxAdapter;

    /**
     * 1-based page number: onRefresh resets it to 1 and the bottom callback raises it by one for
     * each further request.
     */
    private int page = 1;
    /**
     * Latest reply; the bottom callback reads its total to decide whether more pages exist.
     */
    private RedBoxBean mRedBoxBean;
    private int size = 20;
    private Button mButton;
    private ImageView mImageView;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_red_box;
    }

    @Override
    protected View getLoadingTargetView() {
        return smartRefreshLayout;
    }

    @Override
    public void requestData(int requestCode) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("我的红包");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRyc();
        initRefreshLayout();
        mPresenter.getRedBoxList(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void getRedBoxList(RedBoxBean redBoxBean) {
        this.mRedBoxBean = redBoxBean;
        if (this.page == 1) {
            // Clearing first means an empty first page leaves no old rows under the no-data tip.
            redBoxAdapter.setNewData(null);
            if (!Tools.isEmptyList(redBoxBean.getData().getRedPackage())) {
                tvRedBoxNoDataTips.setVisibility(View.GONE);
                redBoxAdapter.setNewData(redBoxBean.getData().getRedPackage());
            } else {
                tvRedBoxNoDataTips.setVisibility(View.VISIBLE);
            }
        } else {
            redBoxAdapter.addData(redBoxBean.getData().getRedPackage());
        }
    }


    private void initRyc() {
        ryc.setLayoutManager(new LinearLayoutManager(mContext));
        ryc.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Loading stops once the adapter holds at least as many rows as the server total.
                if (mRedBoxBean.getData().getTotal() <= redBoxAdapter.getItemCount()) {
                    // Example: with a total of 35, page 1 leaves 20 rows, so 20 < 35 and page 2 is
                    // requested; after it 35 rows give 35 <= 35, so loading stops and the toast
                    // shows because 35 >= size / 2, which is 10. A total of 6 stops without a
                    // toast.
                    if (mRedBoxBean.getData().getTotal() >= size / 2)
                        ToastUtil.showLongToast(mContext, "沒有更多数据了");
                    stopRefresh();
                } else {
                    page += 1;
                    mPresenter.getRedBoxList(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
                }
            }
        });
        redBoxAdapter = new RedBoxAdapter(mContext);
        redBoxAdapter.setOnUserRedBoxListener(this);
        ryc.setAdapter(redBoxAdapter);
    }

    private void initRefreshLayout() {
        // The refresh layout's own load-more is off, so further pages come only from the list's
        // bottom callback.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getRedBoxList(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), page, size);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Ends both the refresh and the load-more animation; the null check covers calls made
        // after the bound view field has been cleared.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void userRedBox() {
         // Uses the views stored by the last userRedBox(int, Button, ImageView) call, so that call
         // must come first.
         mImageView.setImageResource(R.drawable.red_box_yishixiao);
        mButton.setBackgroundResource(R.drawable.red_box_anniu2);
        mButton.setText("已使用");
        EventBus.getDefault().post(new EBUserUpdate("update"));
    }

    @Override
    public void userRedBox(int id, Button button, ImageView imageView) {
        mButton = button;
        mImageView = imageView;
        // The presenter answers through the no-argument userRedBox(), which relies on mButton and
        // mImageView set just above.
        mPresenter.userRedBox(id,KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));

    }
}
