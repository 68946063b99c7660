/*
 * Logs a user in by phone and verification code, or through the WeChat OpenSDK, and finishes once
 * a token is stored. Taps reach onViewClicked, which validates input and calls mPresenter.
 * ILoginView callbacks carry the results back: getCodeSuccess starts the resend countdown, and
 * loginSuccess either completes the login or opens a dialog that binds a phone first. The WeChat
 * path sends an auth request and continues only when a WXUserInfoBean event reaches refreshs,
 * which needs the EventBus registration made in onStart. yzm and timer are shared by the page and
 * the dialog, so only one countdown runs at a time.
 */
package com.drabebex.zenborn.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.LoginOneBean;
import com.drabebex.zenborn.model.WXUserInfoBean;
import com.drabebex.zenborn.presenter.ILoginView;
import com.drabebex.zenborn.presenter.LoginPresenter;
import com.drabebex.zenborn.utils.CommonCountDownTimer;
import com.drabebex.zenborn.utils.DiaLogUtils;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(
        presenter = {LoginPresenter.class}
)
public class LoginActivity extends BaseMvpActivity implements ILoginView {

    // Never assigned in this class, yet every request goes through it, so it must be set before
    // any handler runs.
    @PresenterVariable
    LoginPresenter mPresenter;

    @BindView(R.id.tv_login_yzm)
    TextView yzm;

    @BindView(R.id.et_login)
    EditText etLogin;
    @BindView(R.id.et_login_yzm)
    EditText etLoginYZM;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    private CommonCountDownTimer timer;

    // Static and replaced on every WXLogin call, so it keeps the most recent API instance beyond
    // this activity's life.
    private static IWXAPI WXapi;
    // Start empty, so the blank checks reject a tap when no text was read.
    private String mPhone = "", mCheckCode = "";

    private String WX_APP_ID = "YOUR_WX_APP_ID";

    // Kept from loginSuccess so that modifyTel can store the token of the same login after the
    // phone is bound. modifyTel therefore assumes loginSuccess ran first.
    private LoginOneBean mLoginOneBean;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    //微信登陆
    private void WXLogin() {
        // Nothing comes back from sendReq here; this class continues only when a WXUserInfoBean
        // event reaches refreshs.
        WXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests profile access, which matches the avatar, nickname and unionid
        // later passed to LoginByWX.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        WXapi.sendReq(req);
    }

    private void countDown() {
        // Runs 60 s with 1 s ticks. Integer division truncates, so 59,800 ms left shows 59. The
        // button stays disabled until onFinish. A running countdown stops first: the dialog's
        // button takes over from the page's.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                yzm.setText(String.format(Locale.getDefault(), "重新获取(%d)秒", millisUntilFinished / 1000));
                yzm.setTextColor(Color.parseColor("#8D93A8"));
                yzm.setEnabled(false);
            }

            @Override
            public void onFinish() {
                yzm.setText("获取验证码");
                yzm.setTextColor(Color.parseColor("#CC3338"));
                yzm.setEnabled(true);
            }
        });
        timer.start();
    }

    @Override
    public void getCodeSuccess() {
        // Only a successful code request starts the countdown, and getCodeError does nothing, so
        // after a failure the button stays tappable.
        countDown();
    }

    @Override
    public void getCodeError() {

    }

    @Override
    public void loginSuccess(LoginOneBean response) {
        mLoginOneBean = response;
        // isIsHaveTel chooses the branch. If true, the account already has a phone and the login
        // completes at once. If false, a phone must be bound through the dialog first.
        if (response.getData().isIsHaveTel()) {
            //已绑定手机
            KvUtils.putString(mContext, "SP_ACOUNT_TOKEN", response.getData().getToken());
            this.showToast("登录成功");
            EventBus.getDefault().post(new EBUserUpdate("update"));
            finish();
        } else {
            //未绑定手机 弹出绑定手机窗口
            View inflate = this.getLayoutInflater().inflate(R.layout.dialog_tel_layout, null);
            DiaLogUtils.showDialoViewNotCancle(mContext, inflate);
            ImageView iv = inflate.findViewById(R.id.iv_tel_cancle);
            // Hiding the cancel icon leaves the dialog without its close control, so binding the
            // phone is the way forward.
            iv.setVisibility(View.GONE);
            final EditText telEditText = (EditText) inflate.findViewById(R.id.et_tel_phone_num);
            final EditText yzmEditText = (EditText) inflate.findViewById(R.id.et_tel_yzm);
            final TextView getYzm = (TextView) inflate.findViewById(R.id.bt_tel_yzm);
            Button yes = (Button) inflate.findViewById(R.id.bt_tel_yes);
            // Repoints yzm at the dialog's button, so the countdown started by getCodeSuccess
            // updates this button and not the page's.
            yzm = getYzm;
            //获取验证码
            getYzm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isBlank(telEditText.getText().toString().trim())) {
                        ToastUtil.showLongToast(mContext, "手机号码不可为空");
                    } else {
                        mPresenter.getCodeOne(telEditText.getText().toString().trim());
                    }
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isBlank(telEditText.getText().toString().trim()) || StringUtils.isBlank(yzmEditText.getText().toString().trim())) {
                        ToastUtil.showLongToast(mContext, "手机号码或验证码不可为空");
                    } else {
                        // The token comes from this login's response, captured by the listener, so
                        // the binding applies to the account that just logged in.
                        mPresenter.modifyTel(telEditText.getText().toString(), yzmEditText.getText().toString(), response.getData().getToken());
                    }
                }
            });
        }
    }

    @Override
    public void modifyTel() {
        // modifyTel receives no data, so the token is taken from the response saved in
        // loginSuccess.
        KvUtils.putString(mContext, "SP_ACOUNT_TOKEN", mLoginOneBean.getData().getToken());
        this.showToast("登录成功");
        EventBus.getDefault().post(new EBUserUpdate("update"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views after the screen is gone. The
        // unregister call matches the registration made in onStart.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgree.getText());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Colors the last 8 characters with colorPrimary. For example, a 20-character text gets a
        // span from index 12 to 20. The text needs at least 8 characters.
        builder.setSpan(blueSpan, tvAgree.getText().length() -8 , tvAgree.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(builder);
        // onStart runs each time the screen returns to the foreground. The isRegistered check
        // avoids a second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.tv_login_yzm, R.id.tv_agree, R.id.iv_title_bar, R.id.bt_login, R.id.iv_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // If getText returns null, the values kept from an earlier tap are checked
                // instead.
                if (etLogin.getText() != null) {
                    mPhone = etLogin.getText().toString().trim();
                    mCheckCode = etLoginYZM.getText().toString().trim();
                }
                if (StringUtils.isBlank(mPhone) || StringUtils.isBlank(mCheckCode)) {
                    this.showToast("手机号码或验证码不可为空");
                } else {
                    mPresenter.login(mPhone, mCheckCode);
                }
                break;
            case R.id.iv_title_bar:
                finish();
                break;
            case R.id.iv_wx_login:
                WXLogin();
                break;
            case R.id.tv_agree:
                readyGo(AgreeActivity.class);
                break;
            case R.id.tv_login_yzm:
                if (etLogin.getText() != null) {
                    mPhone = etLogin.getText().toString().trim();
                }
                if (StringUtils.isBlank(mPhone)) {
                    this.showToast("手机号码不可为空");
                } else {
                    mPresenter.getCode(mPhone);
                }

                break;
        }
    }

    // ThreadMode.MAIN makes EventBus call this on the main thread even when the event was posted
    // elsewhere. Only events posted between onStart and onDestroy arrive.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(WXUserInfoBean wxUserInfoBean) {
        mPresenter.LoginByWX(wxUserInfoBean.getHeadimgurl(), wxUserInfoBean.getNickname(), wxUserInfoBean.getUnionid());

    }

}
