/*
 * Shows a live ranking list of users and lets the user follow or unfollow the users in it. The
 * list carries a header for the first-ranked entry, and a panel below shows the current user.
 * initViewsAndEvents builds the list and header, then asks the presenter for rank data when a
 * stored account token exists; the reply comes back through getRealTimeRank. Follow taps arrive in
 * onAddConcern, which stores the tapped row's views, id and position in fields. The presenter's
 * followOn and followOff replies read those fields to update that row, the followed-id list and
 * the cached rank data.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drabebex.baselib.imageloader.GlideApp;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.RealRankBean;
import com.drabebex.zenborn.presenter.IRealTiemRankView;
import com.drabebex.zenborn.presenter.RealTimeRankPresenter;
import com.drabebex.zenborn.ui.adapter.RealTimeRankAdapter;
import com.drabebex.zenborn.ui.view.CircleImageView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = RealTimeRankPresenter.class)
public class RealTimeRankActivity extends BaseMvpActivity implements IRealTiemRankView, RealTimeRankAdapter.OnAddConcernListener {


    /**
     * Bundle key under which the caller passes the current user's rank number, which is shown as
     * given.
     */
    public static String MY_RANK = "MY_RANK";
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.rc_real_time_rank)
    RecyclerView ryc;

    private RealTimeRankAdapter realTimeRankAdapter;
    private TextView name;
    private CircleImageView circleImageView;
    /**
     * Stays 0 when no extras arrive or the key is missing, because Bundle.getInt returns 0 for an
     * absent key.
     */
    private int myRankNum;
    /**
     * Target of the latest follow tap: the presenter's reply callbacks read mFollowId, mPosition
     * and the three view fields below, so they always describe the most recent onAddConcern call.
     */
    private String mFollowId;
    private int mPosition;
    private RealRankBean mRealRankBean;
    private TextView mFansNum;
    private TextView mConcernNum;
    private ImageView mIconConcern;
    /**
     * Starts empty so onAddConcern can test membership before any data arrives; getRealTimeRank
     * replaces it with the server's followed list.
     */
    private List<String> mFollowIdList = new ArrayList<>();

    @PresenterVariable
    RealTimeRankPresenter mPresenter;
    @BindView(R.id.ci_rank_my)
    CircleImageView ciRankMy;
    @BindView(R.id.tv_rank_name)
    TextView myName;
    @BindView(R.id.tv_rank_fans_num)
    TextView fansNum;
    @BindView(R.id.tv_my_rank)
    TextView myRank;




    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            myRankNum = extras.getInt(MY_RANK);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_real_time_rank;
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("实时排名");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRyc();

        // With a blank or missing token no request is sent, and the list stays empty.
        if (!StringUtils.isBlank(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"))) {
            mPresenter.getRealRankMessage(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
        }
    }

    @Override
    public void requestData(int requestCode) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initRyc() {
        ryc.setLayoutManager(new LinearLayoutManager(mContext));
        realTimeRankAdapter = new RealTimeRankAdapter(mContext);
        realTimeRankAdapter.setOnAddConcernListener(this);
        ryc.setAdapter(realTimeRankAdapter);

        addHeaderView();
    }

    private void addHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.layout_real_time_rank_header, (ViewGroup) ryc.getParent(), false);
        name = headerView.findViewById(R.id.tv_one);
        circleImageView = headerView.findViewById(R.id.ci_real_time_rank);
        realTimeRankAdapter.addHeaderView(headerView);
    }

    @Override
    public void getRealTimeRank(RealRankBean bean) {
        this.mRealRankBean = bean;
        mFollowIdList = bean.getData().getMyFollowed();

        // Replaces the adapter rows with the server's ranks, then appends one empty RankBean after
        // them.
        realTimeRankAdapter.setNewData(bean.getData().getRank());
        RealRankBean.DataBean.RankBean rankBean = new RealRankBean.DataBean.RankBean();
        realTimeRankAdapter.addData(rankBean);
        // Needs at least one rank entry: entry 0 fills the header's name and avatar, while the
        // lower panel uses getMyRank and the rank number from extras.
        name.setText(bean.getData().getRank().get(0).getNc());
        Glide.with(mContext).load(bean.getData().getRank().get(0).getFace()).into(circleImageView);

        Glide.with(mContext).load(bean.getData().getMyRank().getFace()).into(ciRankMy);
        myName.setText(bean.getData().getMyRank().getNc());
        fansNum.setText(String.valueOf(bean.getData().getMyRank().getFansNum()));
        myRank.setText(String.valueOf(myRankNum));
    }

    @Override
    public void onAddConcern(TextView fansNum, TextView concernNum, ImageView iconConcern, String followId, boolean concern, final int position) {
        mFansNum = fansNum;
        mConcernNum = concernNum;
        mIconConcern = iconConcern;
        mFollowId = followId;
        mPosition = position;
        String accountToken = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
        // With concern true the tap toggles: an id already in mFollowIdList is unfollowed and any
        // other id is followed, and the reply lands in followOff or followOn. With concern false
        // nothing is sent, and the icon is only drawn to match whether the id is followed.
        if (concern) {
            if (mFollowIdList.contains(followId)) {
                mPresenter.followOff(followId, accountToken);
            } else {
                mPresenter.followOn(followId, accountToken);
            }
        } else {
            if (mFollowIdList.contains(followId)){
                GlideApp.getGlideRequests(mContext).load(R.drawable.icon_home_page_concern).placeholder(R.drawable.icon_home_page_un_concern).error(R.drawable.icon_home_page_un_concern).into(iconConcern);
            } else {
                GlideApp.getGlideRequests(mContext).load(R.drawable.icon_home_page_un_concern).placeholder(R.drawable.icon_home_page_un_concern).error(R.drawable.icon_home_page_un_concern).into(iconConcern);
            }

        }
    }

    @Override
    public void followOn() {
        GlideApp.getGlideRequests(mContext).load(R.drawable.icon_home_page_concern).placeholder(R.drawable.icon_home_page_un_concern).error(R.drawable.icon_home_page_un_concern).into(mIconConcern);
        mFollowIdList.add(mFollowId);
        // Reads the rank entry at mPosition - 1, so a tap at position 3 uses index 2. With 10 fans
        // both text views show 11, and 11 is stored back, so a later unfollow on that row starts
        // from 11 and shows 10.
        int num = (int) mRealRankBean.getData().getRank().get(mPosition - 1).getFansNum();
        mFansNum.setText(String.valueOf(num + 1));
        mConcernNum.setText(String.valueOf(num + 1));

        mRealRankBean.getData().getRank().get(mPosition - 1).setFansNum(num + 1);
        // Tells event subscribers that the user's data changed so they can refresh.
        EventBus.getDefault().post(new EBUserUpdate("update"));
    }

    @Override
    public void followOff() {
        GlideApp.getGlideRequests(mContext).load(R.drawable.icon_home_page_un_concern).placeholder(R.drawable.icon_home_page_un_concern).error(R.drawable.icon_home_page_un_concern).into(mIconConcern);
        // Removes every copy of the id, not only the first, so a duplicate cannot leave the user
        // still marked as followed.
        for (Iterator<String> iterator = mFollowIdList.iterator(); iterator.hasNext(); ) {
            String value = iterator.next();
            if (value.equals(mFollowId))
                iterator.remove();
        }
        // Mirrors followOn in the other direction: with 11 fans the row shows 10, and the cached
        // entry is set to 10.
        int num = (int) mRealRankBean.getData().getRank().get(mPosition - 1).getFansNum();
        mFansNum.setText(String.valueOf(num - 1));
        mConcernNum.setText(String.valueOf(num - 1));
        mRealRankBean.getData().getRank().get(mPosition - 1).setFansNum(num - 1);
        EventBus.getDefault().post(new EBUserUpdate("update"));

    }
}
