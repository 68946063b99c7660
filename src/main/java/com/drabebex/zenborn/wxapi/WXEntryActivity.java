/*
 * Handles callbacks from the WeChat SDK for both share and login results. When a share was started
 * by one of three screens, a static flag on that screen says so; the matching flag is cleared and
 * the activity closes. When no flag is set, the response is taken as a login: its code is
 * exchanged for an access token over HTTP, and then the user profile is fetched and posted on
 * EventBus. Any failure clears all three flags, and most paths end by finishing the activity.
 */
package com.drabebex.zenborn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drabebex.baselib.net.callback.JsonCallback;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.WXTokenSuccessBean;
import com.drabebex.zenborn.model.WXUserInfoBean;
import com.drabebex.zenborn.ui.activity.NewsDetialActivity;
import com.drabebex.zenborn.ui.fragment.APPFragment;
import com.drabebex.zenborn.ui.fragment.XiaoChenXuFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private String appId = "YOUR_WX_APP_ID";
    private String accessTokenUrlTemplate = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String userInfoUrlTemplate = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private String appSecret = "YOUR_WX_APP_SECRET";
    private String userInfoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, which passes the launch intent's result
        // to onReq or onResp on this handler.
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.handleIntent(getIntent(), this);
        setContentView(R.layout.adctivity_wx_entry);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see this delivery; the result is
        // passed on before the activity closes.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity closes as soon as it is covered, so it never stays behind in the back
        // stack.
        finish();
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled here; the screen just closes.
        finish();
    }

    //第三方应用发送到微信的请求处理后的响应结果
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Chained assignment resets all three share flags, so a later successful response is
            // not taken as a share from a stale flag.
            NewsDetialActivity.isForward = APPFragment.isAppForward = XiaoChenXuFragment.isXiaoChengXuForward = false;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //发送成功
                Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
                // The flags are checked in this order, and only the first one that is true is
                // cleared.
                if (NewsDetialActivity.isForward) {
                    NewsDetialActivity.isForward = false;
                    finish();
                }else if(APPFragment.isAppForward){
                    APPFragment.isAppForward = false;
                    finish();
                }else if(XiaoChenXuFragment.isXiaoChengXuForward){
                    XiaoChenXuFragment.isXiaoChengXuForward = false;
                    finish();
                } else {
                    // This is reached only when no share flag is set, so the response is treated
                    // as a login result carrying an authorization code.
                    String url = buildAccessTokenUrl(((SendAuth.Resp) resp).code);
                    // Tagging with this activity lets OkGo cancel the request by tag.
                    OkGo.<String>post(url)
                            .tag(this)
                            .execute(new JsonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Gson gson = new Gson();
                                    WXTokenSuccessBean wxTokenSuccessBean = gson.fromJson(result, WXTokenSuccessBean.class);
                                    // An error answer, such as for a used code, carries no token
                                    if (wxTokenSuccessBean.getAccess_token() == null) {
                                        ToastUtil.showToast(WXEntryActivity.this, result);
                                    } else {
                                        // The URL is kept in a field before the second request is
                                        // started.
                                        userInfoUrl = buildUserInfoUrl(wxTokenSuccessBean.getAccess_token(), wxTokenSuccessBean.getOpenid());
                                        requestUserInfo(userInfoUrl);
                                    }
                                    // The activity closes without waiting for the profile request,
                                    // whose result reaches other code through EventBus.
                                    finish();
                                }

                                @Override
                                public void onError(Response<String> response, int code, String msg) {
                                    // The message and code are joined without a separator, so
                                    // "timeout" and 500 show as "timeout500".
                                    ToastUtil.showToast(WXEntryActivity.this, msg + code);
                                    finish();
                                }
                            });
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //发送取消
                ToastUtil.showToast(this, "发送取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://发送被拒绝
                ToastUtil.showToast(this, "发送被拒绝");
                finish();
                break;
            default:
                ToastUtil.showToast(this, "发送返回");
                finish();
                break;
        }
    }

    /**
     * The profile JSON is parsed into a bean and posted on the default EventBus for subscribers
     * elsewhere; this path does not close the activity.
     */
    private void requestUserInfo(String url) {
        OkGo.<String>post(url)
                .tag(this)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        WXUserInfoBean wxUserInfoBean = gson.fromJson(result, WXUserInfoBean.class);
                        EventBus.getDefault().post(wxUserInfoBean);

                    }

                    @Override
                    public void onError(Response<String> response, int code, String msg) {
                        ToastUtil.showToast(WXEntryActivity.this, msg + code);
                    }
                });
    }

    /**
     * String.replace swaps every case-sensitive match, so the lowercase "authorization_code" is
     * left alone; with code "abc" the URL ends in "&code=abc&grant_type=authorization_code".
     */
    private String buildAccessTokenUrl(String code) {
        String url = accessTokenUrlTemplate.replace("APPID", appId);
        url = url.replace("SECRET", appSecret);
        url = url.replace("CODE", code);
        return url;
    }

    /**
     * The token is substituted first and then the open id, each into its own placeholder in the
     * template.
     */
    private String buildUserInfoUrl(String accessToken, String openId) {
        String url = userInfoUrlTemplate.replace("ACCESS_TOKEN", accessToken);
        url = url.replace("OPENID", openId);
        return url;
    }

}
