/*
 * Shows a paged, pull-to-refresh list of companies, tracks which company ids the user follows, and
 * drives follow, unfollow and interest requests through HomePagePresenter. lazyLoadData, onRefresh
 * and the list's bottom callback all call mPresenter.getCompanyMessage with the current page and
 * the stored token, or "" when none is stored. The presenter answers through the IHomePageView
 * methods here, and getCompanyMessage fills both the adapter and concernCompanyList. The adapter
 * callbacks first store the tapped row's details in fields and then call the presenter. The
 * replies (containPhone, clickOn, clickOff, sendIntention) read those fields, so each reply
 * applies to the most recently tapped row.
 */
package com.drabebex.zenborn.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.baselib.imageloader.GlideApp;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.model.CompanyMessageBean;
import com.drabebex.zenborn.model.ContainBean;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.presenter.HomePagePresenter;
import com.drabebex.zenborn.presenter.IHomePageView;
import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.ScanCodeActivity;
import com.drabebex.zenborn.ui.adapter.HomePageAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.drabebex.zenborn.utils.CommonCountDownTimer;
import com.drabebex.zenborn.utils.DiaLogUtils;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;
import com.drabebex.zenborn.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

// 首页Fragment
@CreatePresenter(presenter = HomePagePresenter.class)
public class HomePageFragment extends BaseMvpFragment implements IHomePageView, HomePageAdapter.OnChildItemClickListener, HomePageAdapter.OnAddConcernListener, OnRefreshListener {
    @BindView(R.id.tv_title_bar)
    TextView mTvTitle;
    @BindView(R.id.rcy_home_page_fragment)
    SuperRecyclerView mHomePageRcy;
    @PresenterVariable
    HomePagePresenter mPresenter;
    @BindView(R.id.iv_title_bar_scan)
    ImageView mBarScan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The dialog views below are kept in fields because sendIntention rewrites the open interest
     * dialog after the presenter replies.
     */
    private Button button;
    private TextView textView;
    private TextView textViewVisible;
    private HomePageAdapter homePageAdapter;
    private Button buttonYes;
    /**
     * The company code, id, name and phone are stored by onChildButtonClick and read later by the
     * dialog's button and by sendIntention.
     */
    private String mCompanyCode;
    private ImageView imageView;
    private String companyPhone;
    private String companyName;
    private int companyId;
    private String mCompanyId;
    /**
     * Holds the followed company ids as Strings, which is the same type as the adapter's
     * companyId, so contains() can match them.
     */
    private ArrayList concernCompanyList = new ArrayList(50);
    /**
     * Holds the most recent list response; the bottom callback compares its total against the
     * adapter's item count.
     */
    private CompanyMessageBean mCompanyMessageBean;
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * The adapter position of the last follow tap; clickOn and clickOff index the adapter data
     * with it.
     */
    private int mPosition;
    /**
     * One-based page index: onRefresh sets it to 1, the bottom callback increments it, and
     * getCompanyMessage replaces the list only when it is 1.
     */
    private int page = 1;
    private int size = 10;
    private String[] concernCompany;//后台返回的数据关注的公司

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static HomePageFragment newInstance() {
        Bundle bundle = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_home_page;
    }

    /**
     * Sets the title, shows the scan icon (which opens ScanCodeActivity), and then builds the list
     * and refresh layout.
     */
    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("首页");
        mBarScan.setVisibility(View.VISIBLE);
        mBarScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(ScanCodeActivity.class);
            }
        });
        initRvAndAdapter();
    }

    @Override
    protected View getLoadingTargetView() {
        return refreshLayout;
    }

    private void initRvAndAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向布局
        mHomePageRcy.setLayoutManager(linearLayoutManager);

        //设置recyclerView的间隔
        mHomePageRcy.addItemDecoration(new SpaceItemDecoration(0,
                ScreenUtils.dp2px(0)
        ));
        // 设置里recyclerView是否滑动到底部
        mHomePageRcy.setOnBottomCallback(new SuperRecyclerView.OnBottomCallback() {
            @Override
            public void onBottom() {
                // Paging stops once the adapter holds at least as many items as the server's total.
                // Example: with total 25 and size 10, pages 1, 2 and 3 bring 10, 20 and 25 items,
                // and the next bottom only shows the toast. This reads mCompanyMessageBean, which
                // is set by a previous load.
                if (mCompanyMessageBean.getData().getTotal() <= homePageAdapter.getItemCount()) {
                    ToastUtil.showLongToast(mContext, "沒有更多数据了");
                    stopRefresh();
                } else {
                    page++;
                    String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
                    if (StringUtils.isBlank(token)) {
                        mPresenter.getCompanyMessage(page, size, "");
                    } else {
                        mPresenter.getCompanyMessage(page, size, token);
                    }
                }
            }
        });
        // Routes the adapter's row-button and follow callbacks to this fragment.
        homePageAdapter = new HomePageAdapter(mContext);
        //设置回调
        homePageAdapter.setOnChildItemClickListener(this);
        homePageAdapter.setOnAddConcernListener(this);
        //设置adapter可以给item设置唯一id
        homePageAdapter.setHasStableIds(true);
        mHomePageRcy.setAdapter(homePageAdapter);
        initRefreshLayout();
    }

    /**
     * The refresh layout's own load-more is turned off, so paging comes only from the RecyclerView
     * bottom callback, and pull-down only triggers onRefresh.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoadData() {
        String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
        if (StringUtils.isBlank(token)) {
            mPresenter.getCompanyMessage(page, size, "");
        } else {
            mPresenter.getCompanyMessage(page, size, token);
        }
        super.lazyLoadData();
    }

    @Override
    public void requestData(int index) {

    }


    @Override
    public void onChildButtonClick(String mCompanyCode, int companyId, String companyName, String companyPhone) {
        String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
        mPresenter.containPhone(token);
        this.mCompanyCode = mCompanyCode;
        this.companyId = companyId;
        this.companyName = companyName;
        this.companyPhone = companyPhone;
    }

    @Override
    public void containPhone(ContainBean mContainBean) {
        String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
        if (mContainBean.getData()) {
            View inflate = getLayoutInflater().inflate(R.layout.home_page_dialog_view, null);
            MaterialDialog materialDialog = DiaLogUtils.showDialoView(mContext, inflate);
            button = inflate.findViewById(R.id.bt_home_page_watch);
            textView = inflate.findViewById(R.id.tv_home_page_dialog_describe);
            textViewVisible = inflate.findViewById(R.id.tv_home_page_visible);
            buttonYes = inflate.findViewById(R.id.bt_home_page_yes);
            imageView = inflate.findViewById(R.id.iv_home_page);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  点击查看
                    if (StringUtils.isBlank(token)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        mPresenter.sendIntention(companyId, companyName, companyPhone, token);
                    }
                }
            });
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialog.cancel();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialog.cancel();
                }
            });
        } else {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_tel_layout, null);
            // Kept in a field so that modifyTel can dismiss it once the presenter confirms the new
            // number.
            telDialog = DiaLogUtils.showDialoViewNotCancle(mContext, inflate);
            ImageView ivTelCancle = inflate.findViewById(R.id.iv_tel_cancle);
            // With the close icon hidden and the dialog not cancelable, the presenter's modifyTel
            // reply is the only code path here that closes it.
            ivTelCancle.setVisibility(View.GONE);
            EditText etTelPhoneNum = inflate.findViewById(R.id.et_tel_phone_num);
            EditText etTelYzm = inflate.findViewById(R.id.et_tel_yzm);
            TextView btTelYzm = inflate.findViewById(R.id.bt_tel_yzm);
            // The code button is kept in yzm so that countDown can relabel it and disable it.
            yzm = btTelYzm;
            Button btTelYes = inflate.findViewById(R.id.bt_tel_yes);

            btTelYzm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isBlank(etTelPhoneNum.getText().toString().trim())) {
                        ToastUtil.showLongToast(mContext, "手机号码不可为空");
                    } else {
                        mPresenter.getCode(etTelPhoneNum.getText().toString().trim());
                    }
                }
            });
            btTelYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isBlank(etTelPhoneNum.getText().toString().trim()) || StringUtils.isBlank(etTelYzm.getText().toString().trim())) {
                        ToastUtil.showLongToast(mContext, "手机号码或验证码不可为空");
                    } else {
                        mPresenter.modifyTel(etTelPhoneNum.getText().toString(), etTelYzm.getText().toString(), token);
                    }
                }
            });


        }

    }


    @Override
    public void onAddConcern(String companyId,
                             ImageView imageView,
                             TextView textView,
                             boolean isConcern,
                             int posion) {
        mCompanyId = companyId;
        mImageView = imageView;
        mTextView = textView;
        mPosition = posion;
        if (isConcern) {
            String acountToken = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
            //如果没有登录
            if (StringUtils.isBlank(acountToken)) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            } else {
                if (concernCompanyList.contains(companyId)) {
                    mPresenter.clickAddOffConcern(Integer.valueOf(companyId), acountToken);
                } else {
                    mPresenter.clickAddOnConcern(Integer.valueOf(companyId), acountToken);
                }
            }
        } else {
            if (concernCompanyList.contains(companyId)) {
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.icon_home_page_concern)
                        .error(R.drawable.icon_home_page_un_concern)
                        .placeholder(R.drawable.icon_home_page_un_concern)
                        .into(imageView);

            } else {
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.icon_home_page_un_concern)
                        .error(R.drawable.icon_home_page_un_concern)
                        .placeholder(R.drawable.icon_home_page_un_concern)
                        .into(imageView);
            }
        }
    }

    @Override
    public void getCompanyMessage(CompanyMessageBean mCompanyMessageBean) {
        this.mCompanyMessageBean = mCompanyMessageBean;
        // Splits the followed ids, e.g. "12,35" gives "12" and "35", and appends them to
        // concernCompanyList, which page 1 starts afresh.
        concernCompany = this.mCompanyMessageBean.getData().getFollowCompany().split(",");
        if (page == 1) {
            concernCompanyList.clear();
        }
        // Later pages append the full follow string again, so the same id can appear in the list
        // more than once.
        Collections.addAll(concernCompanyList, concernCompany);
        if (page == 1) {
            // Clearing first means a first page with no companies shows an empty list rather than
            // the old rows.
            homePageAdapter.setNewData(null);
            if (!Tools.isEmptyList(mCompanyMessageBean.getData().getCompanyList()))
                homePageAdapter.setNewData(mCompanyMessageBean.getData().getCompanyList());
        } else {
            homePageAdapter.addData(mCompanyMessageBean.getData().getCompanyList());
        }
    }

    @Override
    public void sendIntention() {
        textViewVisible.setVisibility(View.GONE);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setText(String.format("我们已收到您对于%s的兴趣，客服专员会尽快与您联系并提供相关资料。", mCompanyCode));
        buttonYes.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        EventBus.getDefault().post(new EBUserUpdate("update"));
    }


    @Override
    public void modifyTel() {
        telDialog.dismiss();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
        if (StringUtils.isBlank(token)) {
            mPresenter.getCompanyMessage(page, size, "");
        } else {
            mPresenter.getCompanyMessage(page, size, token);
        }
    }

    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private CommonCountDownTimer timer;
    private TextView yzm;
    private MaterialDialog telDialog;

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getCodeSuccess() {
        countDown();
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick shows the whole seconds left, so 59400 ms
     * shows 59, greys out the button and disables it. On finish the label, red colour and enabled
     * state come back.
     */
    private void countDown() {
        //60s
        timer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.Callback() {
            @Override
            public void onFinish() {
                yzm.setText("获取验证码");
                yzm.setTextColor(Color.parseColor("#CC3338"));
                yzm.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                yzm.setText(String.format(Locale.getDefault(), "重新获取(%d)秒", millisUntilFinished / 1000));
                yzm.setTextColor(Color.parseColor("#8D93A8"));
                yzm.setEnabled(false);
            }
        });
        timer.start();
    }

    @Override
    public void clickOn() {
        // 已关注的数量加1
        GlideApp.getGlideRequests(mContext)
                .load(R.drawable.icon_home_page_concern)
                .error(R.drawable.icon_home_page_un_concern)
                .placeholder(R.drawable.icon_home_page_un_concern)
                .into(mImageView);
        mTextView.setText(String.valueOf(homePageAdapter.getData().get(mPosition).getFollowNum() + 1));
        homePageAdapter.getData().get(mPosition).setFollowNum(homePageAdapter.getData().get(mPosition).getFollowNum() + 1);
        concernCompanyList.add(mCompanyId);
        Log.e(TAG, homePageAdapter.getData().get(mPosition).getCompanyCode());
    }

    @Override
    public void clickOff() {
        // 已关注的数量减1
        GlideApp.getGlideRequests(mContext)
                .load(R.drawable.icon_home_page_un_concern)
                .error(R.drawable.icon_home_page_un_concern)
                .placeholder(R.drawable.icon_home_page_un_concern)
                .into(mImageView);
        mTextView.setText(String.valueOf(homePageAdapter.getData().get(mPosition).getFollowNum() - 1));
        homePageAdapter.getData().get(mPosition).setFollowNum(homePageAdapter.getData().get(mPosition).getFollowNum() - 1);
        // Removes every copy of the id, because page appends can add the same id to the list more
        // than once.
        Iterator iterator = concernCompanyList.iterator();

        while (iterator.hasNext()) {
            if (iterator.next().equals(mCompanyId)) {
                iterator.remove();
            }
        }
        Log.e(TAG, homePageAdapter.getData().get(mPosition).getCompanyCode());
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
