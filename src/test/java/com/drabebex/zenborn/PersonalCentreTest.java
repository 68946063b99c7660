/*
 * Exercises the personal centre tab reached through centre(). It checks the profile fields against
 * the backend's person record, the login gating of its entries, the invite-code screen with saving
 * and sharing, and the unread-message badge. person posts a token to the person endpoint and
 * returns data.person, so the assertions compare what the screen shows with what the server holds.
 * Storage is granted before every test; the invite test denies and re-grants it itself to check
 * both paths of saving.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.MyMessageActivity;
import com.drabebex.zenborn.ui.activity.QRCodeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 13, 31 and 32: the personal centre, its invite QR codes, and the messages. */
public class PersonalCentreTest extends AppTest {

    /** Storage granted, so that the app asks nothing at start. */
    @Before
    public void storage() {
        grantStorage();
    }

    private static View home() {
        return centre().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the record straight from the backend, independent of what the app has displayed. The
     * chain expects a data object holding a person object.
     */
    private static JsonObject person(String token) {
        return JsonParser.parseString(post("http://app.service.example/app_user/person", "token=" + token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("person");
    }

    @Test
    public void showsTheProfileOfAUserLoggedIn() {
        String token = login();
        View home = home();
        TextView name = home.findViewById(R.id.tv_min_name);
        // The name is filled when the profile arrives, so this waits for it before comparing the
        // other fields.
        until(() -> name.getText().length() > 0);
        JsonObject me = person(token);
        assertEquals(me.get("userNc").getAsString(), name.getText().toString());
        assertEquals(me.get("id").getAsString(), text(home, R.id.tv_min_id));
        // A freshly logged-in user's total value is expected to read 0.0.
        assertEquals("0.0", text(home, R.id.tv_min_zongjiazhi));
        assertEquals(View.GONE, home.findViewById(R.id.tv_min_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_min_user_message).getVisibility());
        // This user has nothing unread, so the unread badge must be gone.
        assertEquals(View.GONE, home.findViewById(R.id.tv_min_message_red).getVisibility());
    }

    @Test
    public void asksToLogInWithoutAToken() {
        View home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_min_login).getVisibility());
        // With no token stored, tapping the messages entry starts LoginActivity.
        home.findViewById(R.id.ll_min_xiaoxi).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // A stale token reaches the server, which answers with the Token失效 toast. After that, each
        // of the five entries must still route to LoginActivity.
        useToken("stale");
        View stale = home();
        until(() -> "Token失效".equals(toast()));
        for (int entry : new int[]{R.id.ll_min_xiaoxi, R.id.ll_min_rank, R.id.ll_min_tixian, R.id.ll_min_shezhi, R.id.ll_min_yaoqing}) {
            stale.findViewById(entry).performClick();
            // Idling the main looper runs any work the click posted before next() reads the
            // started intent.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void showsSavesAndSharesTheInviteCodes() throws Exception {
        String token = login();
        String id = person(token).get("id").getAsString();
        View home = home();
        // Waiting until the displayed id matches the server's means the profile load has finished
        // before the invite entry is tapped.
        until(() -> text(home, R.id.tv_min_id).equals(id));
        home.findViewById(R.id.ll_min_yaoqing).performClick();
        QRCodeActivity codes = Robolectric.buildActivity(QRCodeActivity.class, next()).setup().get();
        ViewPager pages = codes.findViewById(R.id.vp);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pages.getAdapter();
        // Item 0 is the first page of the pager. Its view exists because setup() has run the
        // activity through its lifecycle.
        View app = adapter.getItem(0).getView();
        assertEquals(id, text(app, R.id.tv_qr_code_user_id));
        ImageView code = app.findViewById(R.id.iv_app_qr_code);
        until(() -> code.getDrawable() != null);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counting the files first lets the save be checked as exactly one new file. The count is
        // 0 when the Pictures directory does not exist yet.
        int saved = pictures.exists() ? pictures.list().length : 0;
        // With storage denied, tapping save must leave the file count unchanged.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.ll_qr_code_save_image).performClick();
        assertEquals(saved, pictures.exists() ? pictures.list().length : 0);
        // Once storage is granted again, the same tap writes one file (saved + 1) and shows the
        // saved toast.
        grantStorage();
        app.findViewById(R.id.ll_qr_code_save_image).performClick();
        until(() -> "图片已保存到相册".equals(toast()));
        assertEquals(saved + 1, pictures.list().length);

        // With the share target installed, forwarding starts an intent to that package, carrying
        // the message and page-URL extras checked below.
        installWeChat();
        app.findViewById(R.id.ll_qr_code_forward).performClick();
        Intent share = next();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=YOUR_WX_APP_ID", share.getStringExtra("_mmessage_content"));
        assertEquals("http://www.app-download.example/mobile/#/download", share.getStringExtra("_wxwebpageobject_webpageUrl"));

        ((TabLayout) codes.findViewById(R.id.tab_qr_code_layout)).getTabAt(1).select();
        // Item 1 is the second page, shown after selecting the second tab; it has its own code
        // image id.
        View mini = adapter.getItem(1).getView();
        until(() -> ((ImageView) mini.findViewById(R.id.iv_qr_code_xiao_chen_xu)).getDrawable() != null);
        // ShadowToast.reset clears the earlier saved toast, so the null from toast() shows that a
        // denied save on this page raises no toast at all.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowToast.reset();
        mini.findViewById(R.id.ll_qr_code_save_image).performClick();
        assertNull(toast());
        mini.findViewById(R.id.ll_qr_code_forward).performClick();
        share = next();
        // The shared path ends in invite=invite,<id>, tying the code to this user's id.
        assertTrue(share.getStringExtra("_wxminiprogram_path").endsWith("invite=invite," + id));
    }

    @Test
    public void readsMessagesAndClearsTheirUnreadCounts() {
        // The seed holds one unread letter and one unread system message, both with isRead 0.
        String token = user("", "letters:[{to:'$',from:'10002',info:'你好',sendDate:'2019-12-24 09:12',isRead:0}],"
                + "sys:[{userId:'$',type:1,info:'欢迎',sendDate:'2019-12-22 08:00',isRead:0}]");
        View home = home();
        TextView badge = home.findViewById(R.id.tv_min_message_red);
        until(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the sum of the two counts: 1 letter + 1 system message = 2.
        assertEquals("2", badge.getText().toString());
        home.findViewById(R.id.ll_min_xiaoxi).performClick();
        Intent intent = next();
        // The intent carries each unread count separately, under the keys MyMessageActivity
        // defines.
        assertEquals(1, intent.getIntExtra(MyMessageActivity.letterNotRead, 0));
        assertEquals(1, intent.getIntExtra(MyMessageActivity.sysNotRead, 0));
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        TabLayout tabs = messages.findViewById(R.id.tab_my_message_layout);
        // Waits for the first tab's label before counting its list.
        until(() -> "私信".equals(tabs.getTabAt(0).getText().toString()));
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.rc_si_xin)).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        until(() -> "系统消息".equals(tabs.getTabAt(1).getText().toString()));
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.rc_xi_tong)).getAdapter().getItemCount());
        // Once both tabs have been shown, the server's notReadNum is 0 and the badge then hides.
        assertEquals(0, person(token).get("notReadNum").getAsInt());
        until(() -> badge.getVisibility() == View.GONE);
    }
}
