/*
 * Runs the home tab's company list inside SplashActivity under Robolectric. openHome() builds the
 * activity and fills the shared screen, activity and list fields, so every test calls it before
 * row() or nextPage(). Tests scroll and click rows, then check rows, toasts, started activities
 * and dialogs on the UI side. On the server side they read the company list endpoint through
 * listed(). Follow hearts, the level bars and the interest dialog are covered, including a missing
 * or stale token and a user without a phone.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.fragment.HomePageFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Jobs 6, 7 and 8: the home tab's company list, its follow hearts and the interest button. */
public class HomePageTest extends AppTest {
    /**
     * Kept so a test can drive the lifecycle later, as when it destroys the screen to check the
     * fragment's timer.
     */
    private ActivityController<SplashActivity> screen;
    private SplashActivity activity;
    private RecyclerView list;

    private void openHome() {
        screen = Robolectric.buildActivity(SplashActivity.class).setup();
        activity = screen.get();
        list = activity.findViewById(R.id.rcy_home_page_fragment);
        // The first page holds 10 companies; waiting for it means later row() calls find bound
        // holders.
        until(() -> list.getAdapter().getItemCount() == 10);
        // Forgets activities started while opening, so getNextStartedActivity later returns only
        // what a test's own click started.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void nextPage() {
        // A long scroll reaches the end of the list and loads the second page; 12 rows in all
        // means that page holds the remaining 2.
        list.scrollBy(0, 100000);
        until(() -> list.getAdapter().getItemCount() == 12);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        // Idling the looper lets the scroll lay out and bind the row before its holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static JsonObject listed(String token, int page) {
        // Reads one page of 10 from the company list endpoint. Its data holds companyList and
        // followCompany, and followCompany is empty when nothing on that page is followed.
        return JsonParser.parseString(post("http://app.server.example/app_company/list",
                "token=" + token + "&page=" + page + "&size=10")).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void listsPagesUpToTotalRefreshesAndShowsDetails() {
        login();
        openHome();
        View row = row(0);
        assertEquals("XYKJ", text(row, R.id.tv_home_page_company_code));
        // Expanding a row reveals its detail area, whose chart is then checked: the first data
        // set's label and its value at index 3, which is 80.
        row.findViewById(R.id.rl_home_page_load_more).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_home_page_load_more).getVisibility());
        LineDataSet line = ((LineChart) row.findViewById(R.id.cc_home_page_chart)).getData().getDataSets().get(0);
        assertEquals("融资情况(亿元)", line.getLabel());
        assertEquals(80f, line.getValues().get(3).getY(), 0);

        nextPage();
        // A scroll past the 12th row only toasts that there is no more data, and row 11 is still
        // the last company.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沒有更多数据了", toast());
        assertEquals("HTJQ", text(row(11), R.id.tv_home_page_company_code));

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh drops the list back to the first page of 10.
        until(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aRefreshForgetsACompanyUnfollowedElsewhere() {
        String token = login();
        openHome();
        row(0).findViewById(R.id.iv_add_concern).performClick();
        // Waits until the server records a followed company on page 1, then unfollows it by
        // posting to the server directly, bypassing the app.
        until(() -> !listed(token, 1).get("followCompany").getAsString().isEmpty());
        post("http://app.server.example/app_company/clickHeartOff", "companyId="
                + listed(token, 1).get("followCompany").getAsString() + "&token=" + token);
        // Keeps the adapter's list object so the identity check below ends only when the refresh
        // has put a different list in place.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown);
        // After the refresh, the heart must follow again, so the app no longer treats that company
        // as followed.
        row(0).findViewById(R.id.iv_add_concern).performClick();
        until(() -> !listed(token, 1).get("followCompany").getAsString().isEmpty());
    }

    @Test
    public void eachRowKeepsItsOwnTopLevelColour() {
        openHome();
        // Both of row 0's bars are moved to 90. Its top level square must then take one colour
        // while row 1's keeps another, so the setting stays within its row.
        View first = row(0);
        ((RangeSeekBar) first.findViewById(R.id.rs_home_page)).setProgress(90);
        ((RangeSeekBar) first.findViewById(R.id.rs_home_page_price)).setProgress(90);
        assertEquals(0xFF6CC000, topLevel(first));
        assertEquals(0xFF999999, topLevel(row(1)));
    }

    private static int topLevel(View row) {
        // Reads the top level square's solid colour from its GradientDrawable background.
        return ((GradientDrawable) row.findViewById(R.id.tv_home_page_level_5).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void followsAndUnfollowsACompanyOnThePageAfterTheFirst() {
        String token = login();
        openHome();
        nextPage();
        // Row 10 is the first company of the second page.
        View row = row(10);
        String count = text(row, R.id.tv_home_page_followNum);
        row.findViewById(R.id.iv_add_concern).performClick();
        // Following raises the shown follow count by exactly one, and page 2 of the list reports
        // the followed company. A second click restores the count and empties followCompany.
        until(() -> !text(row, R.id.tv_home_page_followNum).equals(count));
        assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(text(row, R.id.tv_home_page_followNum)));
        assertEquals("11", listed(token, 2).get("followCompany").getAsString());

        row.findViewById(R.id.iv_add_concern).performClick();
        until(() -> text(row, R.id.tv_home_page_followNum).equals(count));
        assertEquals("", listed(token, 2).get("followCompany").getAsString());
    }

    @Test
    public void withoutLoginAHeartOpensLoginAndAStaleTokenIsRefused() {
        openHome();
        View row = row(0);
        // With no token, the heart starts LoginActivity instead of calling the server.
        row.findViewById(R.id.iv_add_concern).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The interest button does reach the server, gets the token-invalid toast and opens no
        // dialog.
        row.findViewById(R.id.bt_home_page).performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Token失效", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // Resets toasts so the wait below sees only the stale token's answer, which must leave the
        // follow count unchanged.
        ShadowToast.reset();
        useToken("stale");
        String count = text(row, R.id.tv_home_page_followNum);
        row.findViewById(R.id.iv_add_concern).performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Token失效", toast());
        assertEquals(count, text(row, R.id.tv_home_page_followNum));
    }

    @Test
    public void registersInterestAtTheChosenValuationAndAmount() {
        String token = login();
        // Reads the first company's buyer count before the click, so the server's increase by one
        // can be checked.
        int buyers = listed(token, 1).getAsJsonArray("companyList").get(0).getAsJsonObject().get("buyerNum").getAsInt();
        openHome();
        View row = row(0);
        row.findViewById(R.id.rl_home_page_load_more).performClick();
        ((RangeSeekBar) row.findViewById(R.id.rs_home_page)).setProgress(50);
        ((RangeSeekBar) row(1).findViewById(R.id.rs_home_page_price)).setProgress(90);
        // Row 0 is fetched again after row(1) scrolled the list, so the checks use the holder now
        // bound to position 0.
        row = row(0);
        assertEquals(0xFFFFCC00, ((ColorDrawable) row.findViewById(R.id.tv_home_page_level_3).getBackground()).getColor());
        // The interest button opens a dialog. Its watch button sends the interest and, once
        // answered, shows the yes button and a message naming the company code.
        row.findViewById(R.id.bt_home_page).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_home_page_watch).performClick();
        until(() -> dialog.findViewById(R.id.bt_home_page_yes).getVisibility() == View.VISIBLE);
        assertEquals("我们已收到您对于XYKJ的兴趣，客服专员会尽快与您联系并提供相关资料。",
                text(dialog.getWindow().getDecorView(), R.id.tv_home_page_dialog_describe));
        // The server's buyerNum for that company must have grown by one.
        assertEquals(buyers + 1, listed(token, 1).getAsJsonArray("companyList").get(0).getAsJsonObject().get("buyerNum").getAsInt());
        // The untouched amount bar sends this row's own minimum, not the other row's value.
        assertEquals("90.00亿:100.00万", server.lastIntention(1));
    }

    @Test
    public void aUserWithoutPhoneBindsOneInTheDialogFirst() {
        // A fresh WeChat login with a unique unionid yields a token for an account without a
        // phone.
        String token = JsonParser.parseString(post("http://api.sample.example/wx_login", "unionid=wx-" + System.nanoTime()))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        useToken(token);
        openHome();
        row(0).findViewById(R.id.bt_home_page).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both dialog buttons refuse empty input with toasts before anything is sent.
        dialog.findViewById(R.id.bt_tel_yzm).performClick();
        assertEquals("手机号码不可为空", toast());
        dialog.findViewById(R.id.bt_tel_yes).performClick();
        assertEquals("手机号码或验证码不可为空", toast());

        // An 11-digit number: 137 followed by eight digits from 10000000 to 99999998.
        String tel = "137" + (10000000 + (int) (Math.random() * 89999999));
        ((EditText) dialog.findViewById(R.id.et_tel_phone_num)).setText(tel);
        dialog.findViewById(R.id.bt_tel_yzm).performClick();
        // Waits until the server has issued a code for that number, then types it in.
        until(() -> server.lastCode(tel) != null);
        ((EditText) dialog.findViewById(R.id.et_tel_yzm)).setText(server.lastCode(tel));
        dialog.findViewById(R.id.bt_tel_yes).performClick();
        // The dialog closes on success, and the server then reports that the account has a phone.
        until(() -> !dialog.isShowing());
        assertEquals("true", JsonParser.parseString(post("http://app.server.example/isHaveTel", "token=" + token))
                .getAsJsonObject().get("data").getAsString());
        // The fragment's timer field is read by reflection before the screen is destroyed. After
        // pause, stop and destroy it must be cancelled.
        Object timer = ReflectionHelpers.getField(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get(), "timer");
        screen.pause().stop().destroy();
        assertTrue(shadowOf((CountDownTimer) timer).isCancelled());
    }
}
