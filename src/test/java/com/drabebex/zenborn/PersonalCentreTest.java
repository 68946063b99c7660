package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.MyMessageActivity;
import com.drabebex.zenborn.ui.activity.QRCodeActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.utils.KvUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Jobs 13, 31 and 32: the personal centre, its invite QR codes, and the messages. */
public class PersonalCentreTest extends AppTest {

    /** The personal centre tab, storage granted so that the app asks nothing at start. */
    private static View centre() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity home = open(SplashActivity.class);
        ((TabLayout) home.findViewById(R.id.tab_main_layout)).getTabAt(2).select();
        return home.getWindow().getDecorView();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : text(ShadowToast.getLatestToast().getView(), com.drabebex.baselib.R.id.tv_content_default);
    }

    private static JsonObject person(String token) {
        return JsonParser.parseString(post("http://app.service.example/app_user/person", "token=" + token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("person");
    }

    /** Logs a seed user in as login() does a new one. */
    private static String loginAs(String tel) {
        post("http://api.sample.example/code", "tel=" + tel);
        String answer = post("http://api.sample.example/app_login_tel", "tel=" + tel + "&code=" + server.lastCode(tel));
        String token = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        KvUtils.putString(RuntimeEnvironment.getApplication(), "SP_ACOUNT_TOKEN", token);
        return token;
    }

    /** WeChat as its SDK checks it before handing a request over: the package, its signature, its SDK level. */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x26080000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void showsTheProfileOfAUserLoggedIn() {
        String token = login();
        View home = centre();
        TextView name = home.findViewById(R.id.tv_min_name);
        until(() -> name.getText().length() > 0);
        JsonObject me = person(token);
        assertEquals(me.get("userNc").getAsString(), name.getText().toString());
        assertEquals(me.get("id").getAsString(), text(home, R.id.tv_min_id));
        assertEquals("0.0", text(home, R.id.tv_min_zongjiazhi));
        assertEquals(View.GONE, home.findViewById(R.id.tv_min_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_min_user_message).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_min_message_red).getVisibility());
    }

    @Test
    public void asksToLogInWithoutATokenAndTellsAnUnknownOne() {
        View home = centre();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_min_login).getVisibility());
        home.findViewById(R.id.ll_min_xiaoxi).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.tv_min_login).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        KvUtils.putString(RuntimeEnvironment.getApplication(), "SP_ACOUNT_TOKEN", "unknown");
        centre();
        until(() -> "Token失效".equals(toast()));
    }

    @Test
    public void showsSavesAndSharesTheInviteCodes() throws Exception {
        String token = login();
        String id = person(token).get("id").getAsString();
        View home = centre();
        until(() -> text(home, R.id.tv_min_id).equals(id));
        home.findViewById(R.id.ll_min_yaoqing).performClick();
        QRCodeActivity codes = Robolectric.buildActivity(QRCodeActivity.class, next()).setup().get();
        ViewPager pages = codes.findViewById(R.id.vp);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pages.getAdapter();
        View app = adapter.getItem(0).getView();
        assertEquals(id, text(app, R.id.tv_qr_code_user_id));
        ImageView code = app.findViewById(R.id.iv_app_qr_code);
        until(() -> code.getDrawable() != null);

        app.findViewById(R.id.ll_qr_code_save_image).performClick();
        until(() -> "图片已保存到相册".equals(toast()));
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length > 0);

        installWeChat();
        app.findViewById(R.id.ll_qr_code_forward).performClick();
        Intent share = next();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=YOUR_WX_APP_ID", share.getStringExtra("_mmessage_content"));
        assertEquals("http://www.app-download.example/mobile/#/download", share.getStringExtra("_wxwebpageobject_webpageUrl"));

        ((TabLayout) codes.findViewById(R.id.tab_qr_code_layout)).getTabAt(1).select();
        View mini = adapter.getItem(1).getView();
        until(() -> ((ImageView) mini.findViewById(R.id.iv_qr_code_xiao_chen_xu)).getDrawable() != null);
        mini.findViewById(R.id.ll_qr_code_forward).performClick();
        share = next();
        assertTrue(share.getStringExtra("_wxminiprogram_path").endsWith("invite=invite," + id));
    }

    @Test
    public void aTokenExpiredAfterLoadingIsToldOnTheCodesAndMessagesScreens() {
        login();
        View home = centre();
        until(() -> text(home, R.id.tv_min_name).length() > 0);
        KvUtils.putString(RuntimeEnvironment.getApplication(), "SP_ACOUNT_TOKEN", "unknown");
        home.findViewById(R.id.ll_min_yaoqing).performClick();
        Robolectric.buildActivity(QRCodeActivity.class, next()).setup();
        until(() -> "Token失效".equals(toast()));
        ShadowToast.reset();
        home.findViewById(R.id.ll_min_xiaoxi).performClick();
        Robolectric.buildActivity(MyMessageActivity.class, next()).setup();
        until(() -> "Token失效".equals(toast()));
    }

    @Test
    public void readsMessagesAndClearsTheirUnreadCounts() {
        String token = loginAs("13800000002");
        View home = centre();
        TextView badge = home.findViewById(R.id.tv_min_message_red);
        until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        home.findViewById(R.id.ll_min_xiaoxi).performClick();
        Intent intent = next();
        assertEquals(1, intent.getIntExtra(MyMessageActivity.letterNotRead, 0));
        assertEquals(1, intent.getIntExtra(MyMessageActivity.sysNotRead, 0));
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        TabLayout tabs = messages.findViewById(R.id.tab_my_message_layout);
        until(() -> "私信".equals(tabs.getTabAt(0).getText().toString()));
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.rc_si_xin)).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        until(() -> "系统消息".equals(tabs.getTabAt(1).getText().toString()));
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.rc_xi_tong)).getAdapter().getItemCount());
        assertEquals(0, person(token).get("notReadNum").getAsInt());
    }
}
