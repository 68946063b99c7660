/*
 * Exercises phone, SMS-code and WeChat login under Robolectric. recordRequests() puts an
 * interceptor on OkGo's client that logs every request path and URL. The same interceptor answers
 * WeChat's hosts itself, with weChatAnswer or a failure. Screens are started through start(),
 * which keeps their controllers so the @After method can take each one down. WeChat callbacks are
 * driven by calling WXEntryActivity.onResp with built responses and by posting the profile bean on
 * EventBus, after which the login screen finishes or asks for a phone.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.zenborn.model.WXUserInfoBean;
import com.drabebex.zenborn.ui.activity.AgreeActivity;
import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.QRCodeActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.fragment.APPFragment;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** Jobs 2-5: log in by phone and SMS code, bind a phone, log in with WeChat, read the user agreement. */
public class LoginTest extends AppTest {
    /**
     * Copy-on-write lists, because the interceptor may add to them from OkHttp's call threads
     * while the test reads them on its own thread.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> urls = new CopyOnWriteArrayList<>();
    /** What WeChat's token service answers; null: it is out of reach. */
    private String weChatAnswer;
    /**
     * Controllers of the screens opened by start(), each destroyed after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the paths the app calls; WeChat's hosts are out of reach here, as on this machine. */
    @Before
    public void recordRequests() {
        // Rebuilds the current client with one more interceptor and installs it, so the
        // interceptor sees every request made after this point.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            paths.add(chain.request().url().encodedPath());
            urls.add(chain.request().url().toString());
            // Requests to WeChat's hosts never go out: they get weChatAnswer as a 200 JSON reply,
            // or an UnknownHostException when it is null.
            if (chain.request().url().host().endsWith("weixin.qq.com")) {
                if (weChatAnswer != null) {
                    return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), weChatAnswer)).build();
                }
                throw new UnknownHostException(chain.request().url().host());
            }
            return chain.proceed(chain.request());
        }).build());
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(activity, intent).setup();
        started.add(c);
        return c.get();
    }

    private String token() {
        // Reads the stored login token; the tests expect an empty string while no one is logged
        // in.
        return KvUtils.getString(app, "SP_ACOUNT_TOKEN");
    }

    private static String phone() {
        // An 11-digit number: 137 followed by eight random digits from 10000000 to 99999998.
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        // Idles the main looper after the click, so posted UI work and toasts are in place before
        // the next check.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity openLogin() {
        return start(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    /** What WXEntryActivity posts once WeChat has answered with the user's profile. */
    private static void weChatUser(String unionid) {
        // The JSON carries unionid, a nickname built from it and a head image URL; the parsed bean
        // is posted on the default EventBus.
        EventBus.getDefault().post(new Gson().fromJson("{\"unionid\":\"" + unionid
                + "\",\"nickname\":\"微信" + unionid + "\",\"headimgurl\":\"http://wx.example/h.png\"}", WXUserInfoBean.class));
    }

    @Test
    public void logsInByPhoneAndRefreshesPersonalCentre() {
        SplashActivity main = centre();
        // The login link in the personal centre starts LoginActivity, and start() runs it with
        // that very intent.
        click(main.getWindow().getDecorView(), R.id.tv_min_login);
        LoginActivity login = start(LoginActivity.class, next());
        View root = login.getWindow().getDecorView();
        String tel = phone();
        type(root, R.id.et_login, tel);
        TextView yzm = login.findViewById(R.id.tv_login_yzm);
        yzm.performClick();
        // Requesting a code disables the button and starts a 60-second countdown in its label;
        // after 60 seconds of looper time the button is enabled and its label reset.
        until(() -> !yzm.isEnabled());
        assertEquals("重新获取(60)秒", yzm.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(yzm.isEnabled());
        assertEquals("获取验证码", yzm.getText().toString());

        // Types the code the server issued for this number.
        type(root, R.id.et_login_yzm, server.lastCode(tel));
        click(root, R.id.bt_login);
        until(login::isFinishing);
        assertEquals("登录成功", toast());
        assertFalse(token().isEmpty());
        until(() -> main.findViewById(R.id.ll_min_user_message).getVisibility() == View.VISIBLE);
        // The new user's name is the prefix plus the last four digits: for 13712345678,
        // substring(7) gives 5678.
        assertEquals("用户" + tel.substring(7), ((TextView) main.findViewById(R.id.tv_min_name)).getText().toString());
        // Every request the app made during this login went over https.
        assertTrue(urls.stream().noneMatch(u -> u.startsWith("http:")));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongCode() {
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        // An empty phone is refused by toast before anything is sent; with a phone but no code,
        // login is refused too.
        click(root, R.id.tv_login_yzm);
        assertEquals("手机号码不可为空", toast());
        String tel = phone();
        type(root, R.id.et_login, tel);
        click(root, R.id.bt_login);
        assertEquals("手机号码或验证码不可为空", toast());

        click(root, R.id.tv_login_yzm);
        until(() -> server.lastCode(tel) != null);
        // Picks a code that surely differs from the issued one: 000001 if the server's code is
        // 000000, otherwise 000000.
        type(root, R.id.et_login_yzm, server.lastCode(tel).equals("000000") ? "000001" : "000000");
        click(root, R.id.bt_login);
        until(() -> " 验证码失效".equals(toast()));
        // Only the code request and one login request were made, and the failed login leaves the
        // screen open and no token stored.
        assertEquals(List.of("/code", "/app_login_tel"), paths);
        assertFalse(login.isFinishing());
        assertTrue(token().isEmpty());
    }

    @Test
    public void toastsWhenTheServerDoesNotAnswer() throws Exception {
        // The proxy port is saved and set back in finally, so later tests reach the server again.
        String port = System.getProperty("https.proxyPort");
        // Binding port 0 takes a free port, and closing the socket right away leaves nothing
        // listening there, so the https proxy connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            LoginActivity login = openLogin();
            View root = login.getWindow().getDecorView();
            type(root, R.id.et_login, phone());
            click(root, R.id.tv_login_yzm);
            until(() -> String.valueOf(toast()).startsWith("网络连接失败，请检查网络"));
            // After the failure the code button is enabled again, so the user can retry.
            assertTrue(login.findViewById(R.id.tv_login_yzm).isEnabled());
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    @Test
    public void bindsAPhoneAfterALoginWithoutOne() {
        LoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.et_login, phone());
        click(login.getWindow().getDecorView(), R.id.tv_login_yzm);
        until(() -> !login.findViewById(R.id.tv_login_yzm).isEnabled());
        // Lets the login page's own countdown run 30.5 seconds before the dialog starts its
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        // A WeChat profile for an account without a phone opens the bind dialog with no cancel
        // icon, and no token is stored yet.
        weChatUser("wx-bind-" + phone());
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_tel_cancle).getVisibility());
        assertTrue(token().isEmpty());

        String tel = phone();
        type(dialog, R.id.et_tel_phone_num, tel);
        click(dialog, R.id.bt_tel_yzm);
        until(() -> !dialog.findViewById(R.id.bt_tel_yzm).isEnabled());
        // past the page's countdown, between two ticks of the dialog's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29600));
        assertFalse(dialog.findViewById(R.id.bt_tel_yzm).isEnabled());
        // A five-digit code is refused as too short before login, leaving no token.
        type(dialog, R.id.et_tel_yzm, "00000");
        click(dialog, R.id.bt_tel_yes);
        until(() -> "验证码过短".equals(toast()));
        assertTrue(token().isEmpty());

        type(dialog, R.id.et_tel_yzm, server.lastCode(tel));
        click(dialog, R.id.bt_tel_yes);
        until(login::isFinishing);
        assertEquals("登录成功", toast());
        // The setup answer for the new token must contain the bound phone.
        assertTrue(post("http://app.service.example/app_user/setup", "token=" + token()).contains(tel));
    }

    @Test
    public void logsInWithWeChat() throws Exception {
        // Installing WeChat and running the app's onCreate again makes the app register with
        // WeChat by broadcast; the message content of that registration is kept for comparison.
        installWeChat();
        app.onCreate();
        trustBackend();
        // Re-installs the interceptor after onCreate and trustBackend(), so the requests below are
        // recorded on the client now in place.
        recordRequests();
        String registered = shadowOf(app).getBroadcastIntents().stream().map(i -> i.getStringExtra("_mmessage_content"))
                .filter(c -> c != null).findFirst().get();

        String unionid = "wx-" + phone(), tel = phone();
        // Creates a WeChat account for unionid and binds tel to it with the code the server
        // issued, so the later app login finds a phone and needs no bind dialog.
        String wxToken = JsonParser.parseString(post("http://api.sample.example/wx_login", "unionid=" + unionid + "&type=1"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        post("http://api.sample.example/app_user/updateOrBindCode", "tel=" + tel);
        post("http://api.sample.example/app_user/tel", "tel=" + tel + "&code=" + server.lastCode(tel) + "&token=" + wxToken);

        LoginActivity login = openLogin();
        // The WeChat button sends an auth request to the WeChat package with the userinfo scope.
        // Its message content equals the registration's, with registerapp replaced by sendreq.
        click(login.getWindow().getDecorView(), R.id.iv_wx_login);
        Intent toWeChat = next();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals(registered.replace("registerapp", "sendreq"), toWeChat.getStringExtra("_mmessage_content"));

        WXEntryActivity entry = start(WXEntryActivity.class, new Intent(app, WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        // An OK auth code makes the app call WeChat's token service, which is unreachable here.
        // The network error toast follows and the entry screen finishes.
        entry.onResp(resp);
        until(() -> String.valueOf(toast()).startsWith("网络连接失败，请检查网络"));
        assertTrue(paths.contains("/sns/oauth2/access_token"));
        assertTrue(entry.isFinishing());

        // The profile event then completes login for the pre-bound account.
        weChatUser(unionid);
        until(login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(post("http://app.service.example/app_user/setup", "token=" + token()).contains(tel));
    }

    @Test
    public void aCancelledShareLeavesTheNextWeChatLoginALogin() {
        // QRCodeActivity is started with NAME, ID and FACE_PICTURE extras.
        Intent intent = new Intent(app, QRCodeActivity.class).putExtra("NAME", "n").putExtra("ID", "1").putExtra("FACE_PICTURE", "");
        login();
        QRCodeActivity qr = start(QRCodeActivity.class, intent);
        // The forward button marks a share in progress through APPFragment.isAppForward.
        click(qr.getWindow().getDecorView(), R.id.ll_qr_code_forward);
        assertTrue(APPFragment.isAppForward);
        WXEntryActivity share = start(WXEntryActivity.class, new Intent(app, WXEntryActivity.class));
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled share toasts and finishes the entry screen.
        share.onResp(cancelled);
        assertEquals("发送取消", toast());
        assertTrue(share.isFinishing());

        // A later auth reply, with errCode left at its default, must still reach the token
        // service, so the cancelled share does not make the next reply count as a share.
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent(app, WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        entry.onResp(resp);
        until(() -> paths.contains("/sns/oauth2/access_token"));
    }

    @Test
    public void aRefusedWeChatCodeIsToldAndEachAnswerSendsItsOwnCode() {
        // WeChat's service answers with this error JSON, which the app must show as the toast.
        weChatAnswer = "{\"errcode\":40163,\"errmsg\":\"code been used\"}";
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent(app, WXEntryActivity.class));
        // Sends two codes to one entry screen; each request URL must carry its own code.
        for (String code : new String[]{"first", "second"}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = code;
            entry.onResp(resp);
            // each answer's toast is waited for, so the next code's "发送成功" can't come after it
            until(() -> urls.stream().anyMatch(u -> u.endsWith("code=" + code + "&grant_type=authorization_code"))
                    && weChatAnswer.equals(toast()));
        }
        // The entry screen finishes after the answers.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void opensTheUserAgreement() {
        LoginActivity login = openLogin();
        // The agreement link opens AgreeActivity, which opened() checks for.
        click(login.getWindow().getDecorView(), R.id.tv_agree);
        opened(AgreeActivity.class);
    }
}
