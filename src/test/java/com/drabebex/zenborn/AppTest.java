package com.drabebex.zenborn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.drabebex.zenborn.ui.activity.NewsDetialActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.fragment.APPFragment;
import com.drabebex.zenborn.ui.fragment.XiaoChenXuFragment;
import com.drabebex.zenborn.utils.KvUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import backend.BackendServer;

/**
 * Base of the jobs' tests: the app as Robolectric starts it from its manifest, with the backend stand-in on
 * loopback ports that the app's hosts reach through the proxy settings, its https:// API through the tunnel.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0, 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        }
    }

    /** The app's client trusts the stand-in's certificate, as a device trusts the real server's. */
    @Before
    public void trustBackend() throws Exception {
        X509TrustManager trust = server.trust();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{trust}, null);
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .sslSocketFactory(tls.getSocketFactory(), trust).build());
    }

    /**
     * A ButterKnife click blocks the next ones until the main looper runs it again, which a test's end leaves undone.
     * Screens are not destroyed between tests: a new EventBus leaves the old ones' subscriptions behind.
     * The pending-share flags are static.
     */
    @After
    public void resetStatics() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        NewsDetialActivity.isForward = APPFragment.isAppForward = XiaoChenXuFragment.isXiaoChengXuForward = false;
    }

    /** Runs the main looper until the condition holds: answers come on OkHttp's threads. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs a new user in through the backend as the app does, and stores the token where the app keeps it. */
    protected static String login() {
        return login("139" + (10000000 + (int) (Math.random() * 89999999)));
    }

    protected static String login(String tel) {
        post("http://api.sample.example/code", "tel=" + tel);
        String answer = post("http://api.sample.example/app_login_tel", "tel=" + tel + "&code=" + server.lastCode(tel));
        return useToken(JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
    }

    /**
     * A new user with these fields and rows (data.json's shape, "$" for its id), logged in as login() does:
     * no app action gives a new user money, messages, packets or files.
     */
    protected static String user(String fields, String rows) {
        int n = 10000000 + (int) (Math.random() * 89999999);
        server.seed(("{users:[{id:'$',tel:'139" + n + "',nc:'用户'" + (fields.isEmpty() ? "" : "," + fields) + "}]"
                + (rows.isEmpty() ? "" : "," + rows) + "}").replace("$", "9" + n));
        return login("139" + n);
    }

    protected static String useToken(String token) {
        KvUtils.putString(RuntimeEnvironment.getApplication(), "SP_ACOUNT_TOKEN", token);
        return token;
    }

    /** The latest toast's text: DToast's custom view or a plain toast; null before any. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(com.drabebex.baselib.R.id.tv_content_default);
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v).getText().toString();
    }

    /** Lays the list out as large as the screen, so that its rows exist. */
    protected static void layout(RecyclerView list) {
        int w = list.getResources().getDisplayMetrics().widthPixels, h = list.getResources().getDisplayMetrics().heightPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, w, h);
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The user's answer to the permissions that the screen has just asked for. */
    protected static void answerAsked(Activity screen, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The launcher screen on its personal centre tab. */
    protected static SplashActivity centre() {
        SplashActivity home = open(SplashActivity.class);
        ((TabLayout) home.findViewById(R.id.tab_main_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The screen that an entry of the personal centre opens, once the user's profile is in. */
    protected static <T extends Activity> T fromCentre(int entry, Class<T> screen) {
        SplashActivity home = centre();
        until(() -> ((TextView) home.findViewById(R.id.tv_min_id)).length() > 0);
        home.findViewById(entry).performClick();
        return opened(screen);
    }

    /** The screen that the app has just started, which must be this one. */
    protected static <T extends Activity> T opened(Class<T> screen) {
        Intent intent = next();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError(intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** WeChat as its SDK checks it before handing a request over: the package, its signature, its SDK level. */
    protected static void installWeChat() throws ReflectiveOperationException {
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

    /** A form post to the backend, outside the app. */
    protected static String post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }
}
