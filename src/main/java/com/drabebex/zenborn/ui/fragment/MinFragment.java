/*
 * Runs the personal center screen. When a token is stored, lazyLoadData and any EBUserUpdate whose
 * text is "update" ask the presenter for the user's profile and for the red package flag.
 * getUserMessage fills the profile views, level badge and unread badge and keeps the response, and
 * getRedPackageTips shows or hides the red package icon. Without a token, only the login text is
 * shown. Taps on most menu rows send users without a token to LoginActivity, and otherwise open
 * other activities with values from the kept response.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabebex.baselib.imageloader.GlideApp;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.MinBean;
import com.drabebex.zenborn.model.RedPackageBean;
import com.drabebex.zenborn.presenter.IMinView;
import com.drabebex.zenborn.presenter.MinPresenter;
import com.drabebex.zenborn.ui.activity.ChaZhaoActivity;
import com.drabebex.zenborn.ui.activity.KeFuActivity;
import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.MingXiActivity;
import com.drabebex.zenborn.ui.activity.MyFriendActivity;
import com.drabebex.zenborn.ui.activity.MyMessageActivity;
import com.drabebex.zenborn.ui.activity.QRCodeActivity;
import com.drabebex.zenborn.ui.activity.RealTimeRankActivity;
import com.drabebex.zenborn.ui.activity.RedBoxActivity;
import com.drabebex.zenborn.ui.activity.SettingActivity;
import com.drabebex.zenborn.ui.activity.TiXianActivity;
import com.drabebex.zenborn.ui.view.CircleImageView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = MinPresenter.class)
public class MinFragment extends BaseMvpFragment implements IMinView{

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static MinFragment newInstance() {
        Bundle args = new Bundle();
        MinFragment fragment = new MinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title_bar)
    TextView mTvTitle;
    @PresenterVariable
    MinPresenter mPresenter;
    @BindView(R.id.ll_min_user_message)
    LinearLayout userMessage;
    @BindView(R.id.iv_min_hongbao)
    ImageView ivRedPackage;
    @BindView(R.id.tv_min_login)
    TextView minLogin;
    @BindView(R.id.tv_min_name)
    TextView name;
    @BindView(R.id.tv_min_id)
    TextView id;
    @BindView(R.id.iv_min_level)
    ImageView minLevel;
    @BindView(R.id.ci_min_user_header)
    CircleImageView header;
    @BindView(R.id.tv_min_haoyou_jiangli)
    TextView haoyoujiangli;
    @BindView(R.id.tv_min_yaoqingjiangli)
    TextView yaoqingjiangli;
    @BindView(R.id.tv_min_xitongjiangli)
    TextView xitongjiangli;
    @BindView(R.id.tv_min_zongjiazhi)
    TextView zongjiazhi;
    @BindView(R.id.tv_min_ketixian)
    TextView ketixian;
    @BindView(R.id.tv_min_paiming)
    TextView paiming;
    @BindView(R.id.tv_min_message_red)
    TextView messageRed;
    /**
     * Latest profile response. It is null until getUserMessage first runs, which onViewClicked
     * checks before reading it. It is not cleared when the token goes, but each path that reads it
     * also checks the token.
     */
    private MinBean mMinBean;

    @Override
    public void requestData(int requestId) {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_min;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("个人中心");
        minLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(LoginActivity.class);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The token is read again for each call, and a blank one skips both requests.
        if (!StringUtils.isBlank(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"))){
            mPresenter.getUserInformation(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
            mPresenter.getRedPackageTips(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
        }else {
            // Shows the login text in place of the user block.
            minLogin.setVisibility(View.VISIBLE);
            userMessage.setVisibility(View.GONE);
        }

    }

    @Override
    public void getUserMessage(MinBean minBean) {
        mMinBean = minBean;
        // A reply swaps the login text for the user block, the reverse of the no-token branch.
        minLogin.setVisibility(View.GONE);
        userMessage.setVisibility(View.VISIBLE);
        name.setText(minBean.getData().getPerson().getUserNc());
        id.setText(minBean.getData().getPerson().getId());
        Glide.with(mContext).load(minBean.getData().getPerson().getHeadPortrait()).into(header);
        // String.valueOf turns the numbers into text; setText given a plain int would treat it as
        // a string resource id.
        haoyoujiangli.setText(String.valueOf(minBean.getData().getPerson().getFriendsReward()));
        yaoqingjiangli.setText(String.valueOf(minBean.getData().getPerson().getInvitationReward()));
        xitongjiangli.setText(String.valueOf(minBean.getData().getPerson().getSystemReward()));
        zongjiazhi.setText(String.valueOf(minBean.getData().getPerson().getAssets()));
        ketixian.setText(String.valueOf(minBean.getData().getPerson().getWithdrawal()));
        paiming.setText(String.valueOf(minBean.getData().getPerson().getRealtimeRanking()));
        // Member values 0 to 4 pick level1 to level5, so member 2 shows level3. Any other value
        // falls back to level1, which is also the placeholder while loading and the image shown on
        // error.
        switch (minBean.getData().getPerson().getMember()){
            case 0:
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.level1)
                        .error(R.drawable.level1)
                        .placeholder(R.drawable.level1)
                        .into(minLevel);
                break;
            case 1:
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.level2)
                        .error(R.drawable.level1)
                        .placeholder(R.drawable.level1)
                        .into(minLevel);
                break;
            case 2:
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.level3)
                        .error(R.drawable.level1)
                        .placeholder(R.drawable.level1)
                        .into(minLevel);
                break;
            case 3:
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.level4)
                        .error(R.drawable.level1)
                        .placeholder(R.drawable.level1)
                        .into(minLevel);
                break;
            case 4:
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.level5)
                        .error(R.drawable.level1)
                        .placeholder(R.drawable.level1)
                        .into(minLevel);
                break;
            default:
                GlideApp.getGlideRequests(mContext)
                        .load(R.drawable.level1)
                        .error(R.drawable.level1)
                        .placeholder(R.drawable.level1)
                        .into(minLevel);
                break;
        }
        // The badge shows only for a positive unread count, with its text capped at "99+". For
        // example, 5 shows "5", while 99 and 150 both show "99+". Zero or below hides the badge.
        if (minBean.getData().getPerson().getNotReadNum() > 0){
            messageRed.setVisibility(View.VISIBLE);
            if (minBean.getData().getPerson().getNotReadNum() >= 99){
                messageRed.setText("99+");
            }else {
                messageRed.setText(String.valueOf(minBean.getData().getPerson().getNotReadNum()));
            }
        }else {
            messageRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRedPackageTips(RedPackageBean redPackageBean) {
        // The icon shows only when the reply's data is true.
        if (redPackageBean.getData()){
            ivRedPackage.setVisibility(View.VISIBLE);
        }else {
            ivRedPackage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBUserUpdate event) {
        // Only the exact text "update" reloads; MeLoveFragment posts "update love me", which does
        // not match. The steps then repeat lazyLoadData's.
        if (event.getRefresh().equals("update")){
            if (!StringUtils.isBlank(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"))){
                mPresenter.getUserInformation(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
                mPresenter.getRedPackageTips(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
            }else {
                minLogin.setVisibility(View.VISIBLE);
                userMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart. The isRegistered checks are needed because
        // onStart runs again on each restart, and EventBus throws on a second registration.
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
     * Both iv_min_hongbao and ll_min_hongbao open RedBoxActivity. The token is read once per tap,
     * and every entry except ll_min_kefu first sends users without a token to LoginActivity; those
     * that hand on the user's data do so too until getUserMessage has brought it.
     */
    @OnClick({R.id.ll_min_haoyou, R.id.ll_min_tixian, R.id.ll_min_mingxi, R.id.ll_min_chazhao, R.id.ll_min_shezhi, R.id.ll_min_hongbao, R.id.ll_min_yaoqing, R.id.ll_min_kefu, R.id.ll_min_rank, R.id.ll_min_xiaoxi, R.id.iv_min_hongbao})
    public void onViewClicked(View view) {
        String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
        switch (view.getId()) {
            case R.id.ll_min_xiaoxi:
                // mMinBean supplies the two unread counts, so a missing response also leads to
                // LoginActivity.
                if (StringUtils.isBlank(token) || mMinBean == null) {
                    readyGo(LoginActivity.class);
                    return;
                }
                Bundle bundle3 = new Bundle();
                // Both counts come from the data object, not from person.
                bundle3.putInt(MyMessageActivity.letterNotRead,mMinBean.getData().getLetterNotRead());
                bundle3.putInt(MyMessageActivity.sysNotRead,mMinBean.getData().getSysNotRead());
                readyGo(MyMessageActivity.class,bundle3);
                break;
            case R.id.iv_min_hongbao:
            case R.id.ll_min_hongbao:
                // Opening RedBoxActivity needs only a token, not a profile response.
                if (StringUtils.isBlank(token)) {
                    readyGo(LoginActivity.class);
                    return;
                }
                readyGo(RedBoxActivity.class);
                break;
            case R.id.ll_min_rank:
                if (StringUtils.isBlank(token) || mMinBean == null) {
                    readyGo(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the same rank shown in paiming.
                bundle.putInt(RealTimeRankActivity.MY_RANK,mMinBean.getData().getPerson().getRealtimeRanking());
                readyGo(RealTimeRankActivity.class,bundle);
                break;
            case R.id.ll_min_haoyou:
                if (StringUtils.isBlank(token)) {
                    readyGo(LoginActivity.class);
                    return;
                }
                readyGo(MyFriendActivity.class);
                break;
            case R.id.ll_min_tixian:
                if (StringUtils.isBlank(token) || mMinBean == null) {
                    readyGo(LoginActivity.class);
                    return;
                }
                Bundle bundle1 = new Bundle();
                // Passes the withdrawable amount as a double, the same value shown in ketixian.
                bundle1.putDouble(TiXianActivity.MONEY,mMinBean.getData().getPerson().getWithdrawal());
                readyGo(TiXianActivity.class,bundle1);
                break;
            case R.id.ll_min_mingxi:
                if (StringUtils.isBlank(token)) {
                    readyGo(LoginActivity.class);
                    return;
                }
                readyGo(MingXiActivity.class);
                break;
            case R.id.ll_min_chazhao:
                if (StringUtils.isBlank(token)) {
                    readyGo(LoginActivity.class);
                    return;
                }
                readyGo(ChaZhaoActivity.class);
                break;
            case R.id.ll_min_shezhi:
                if (StringUtils.isBlank(token) || mMinBean == null) {
                    readyGo(LoginActivity.class);
                    return;
                }
                Bundle bundle2 = new Bundle();
                // Passes the person's id string, the one shown in the id view.
                bundle2.putString(SettingActivity.mId,mMinBean.getData().getPerson().getId());
                readyGo(SettingActivity.class,bundle2);
                break;
            case R.id.ll_min_yaoqing:
                if (StringUtils.isBlank(token) || mMinBean == null) {
                    readyGo(LoginActivity.class);
                    return;
                }
                Bundle bundle4 = new Bundle();
                // These keys are plain strings rather than constants on QRCodeActivity, so they
                // must match what that activity reads.
                bundle4.putString("NAME",mMinBean.getData().getPerson().getUserNc());
                bundle4.putString("ID",mMinBean.getData().getPerson().getId());
                bundle4.putString("FACE_PICTURE",mMinBean.getData().getPerson().getHeadPortrait());
                readyGo(QRCodeActivity.class,bundle4);
                break;
            case R.id.ll_min_kefu:
                // KeFuActivity opens with or without a token or a profile response.
                readyGo(KeFuActivity.class);
                break;
        }
    }
}
