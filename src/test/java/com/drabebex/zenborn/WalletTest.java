/*
 * Drives the wallet screens in Robolectric against a server seeded per test by user(...), covering
 * withdrawal, refused withdrawals, uploading wx and zfb payout codes, paged money and resource
 * statements, and the document list. Each test acts on real views, then waits with until for
 * asynchronous loads and uploads before it checks view text, toasts and what the server stored,
 * read back through held with the token user returns. withdrawDialog, pick, shown and bottom are
 * shared steps: open the withdraw dialog, answer the image picker with a temporary file, read what
 * Glide was asked to load, and scroll a list far enough to ask for its next page.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.zenborn.ui.activity.ChaZhaoActivity;
import com.drabebex.zenborn.ui.activity.MingXiActivity;
import com.drabebex.zenborn.ui.activity.SettingActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.activity.TiXianActivity;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Jobs 20-23: withdrawing cash, uploading payout codes, money and resource statements, my documents. */
public class WalletTest extends AppTest {

    @Test
    public void withdrawsFromPersonalCentre() {
        // Seeds a withdrawable balance of 50 and an existing wx code, so the withdrawal below
        // needs no upload; the token is kept to read the server's copy afterwards.
        String token = user("withdrawal:50,assets:50,wx:'http://app.server.example/files/wx.png'", "");
        SplashActivity home = centre();
        TextView centreBalance = home.findViewById(R.id.tv_min_ketixian);
        // The centre's balance arrives asynchronously, and tapping before it has loaded would test
        // an empty screen.
        until(() -> "50.0".equals(centreBalance.getText().toString()));
        home.findViewById(R.id.ll_min_tixian).performClick();
        // Robolectric does not launch started activities itself, so the withdrawal screen is built
        // here from the started intent.
        TiXianActivity activity = Robolectric.buildActivity(TiXianActivity.class, next()).setup().get();
        TextView balance = activity.findViewById(R.id.tv_ti_xian_rice);
        assertEquals("50.0", balance.getText().toString());

        // The transfer-in button is expected only to refuse with a toast, without opening
        // anything.
        activity.findViewById(R.id.bt_tixian_input).performClick();
        assertEquals("暂时不支持转入", toast());
        activity.findViewById(R.id.iv_tixian_help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.iv_tixian_cancle).performClick();
        assertFalse(help.isShowing());

        View dialog = withdrawDialog(activity);
        assertEquals("可用余额￥50.0", ((TextView) dialog.findViewById(R.id.tv_ti_xian_money)).getText().toString());
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_ti_xian_wx)).isChecked());
        EditText amount = dialog.findViewById(R.id.et_ti_xian_money);
        // Amount input keeps at most two decimals: 12.4 plus "5" gives 12.45, and the later "6" is
        // dropped.
        amount.setText("12.4");
        amount.append("5");
        amount.append("6");
        assertEquals("12.45", amount.getText().toString());
        // Withdrawing 12.5 from 50.0 leaves 37.5, shown with two decimals here but as 37.5 on the
        // centre and on the server.
        amount.setText("12.5");
        dialog.findViewById(R.id.bt_ti_xian_money).performClick();
        until(() -> "提现成功！".equals(toast()));
        assertEquals("37.50", balance.getText().toString());
        // The centre refreshes its own balance, so it is awaited separately from this screen's.
        until(() -> "37.5".equals(centreBalance.getText().toString()));
        // A delta of 0 is exact here because 37.5 is representable in binary floating point.
        assertEquals(37.5, held("person", token).get("withdrawal").getAsDouble(), 0);
    }

    @Test
    public void refusesWithdrawalWithoutAmountBalanceOrCode() {
        // Only a balance of 10 is seeded and no payout code, so the third case below reaches the
        // missing-code check.
        user("withdrawal:10", "");
        TiXianActivity activity = Robolectric.buildActivity(TiXianActivity.class,
                new Intent().putExtra(TiXianActivity.MONEY, 10.0)).setup().get();
        // Ordered by which check refuses: no amount, 20 above the balance of 10, then 5 within
        // balance but no code uploaded.
        String[][] cases = {{"", "您还未输入提现金额。"}, {"20", "可提现余额不足"}, {"5", "请先上传收款码"}};
        for (String[] c : cases) {
            // A fresh dialog per case, since each refusal is checked from a newly opened dialog.
            View dialog = withdrawDialog(activity);
            ((EditText) dialog.findViewById(R.id.et_ti_xian_money)).setText(c[0]);
            dialog.findViewById(R.id.bt_ti_xian_money).performClick();
            until(() -> c[1].equals(toast()));
        }
        // None of the three refusals may change the balance.
        assertEquals("10.0", ((TextView) activity.findViewById(R.id.tv_ti_xian_rice)).getText().toString());
    }

    @Test
    public void uploadsPayoutCodeFromSettings() throws IOException {
        String token = user("", "");
        SettingActivity activity = open(SettingActivity.class);
        TextView nickname = activity.findViewById(R.id.tv_set_nc);
        // The nickname loading shows the settings data has arrived before the code row is tapped.
        until(() -> "用户".contentEquals(nickname.getText()));
        activity.findViewById(R.id.ll_wei_xin).performClick();
        ImageView code = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.iv_wei_xin);
        // Size 0 hands the picker an unpadded 8 by 8 PNG.
        pick(activity, code, 0);
        // The uploaded file's URL is named by the server, so only its prefix is checked.
        until(() -> shown(code).startsWith("http://app.server.example/files/wx-"));
        assertEquals(shown(code), held("setup", token).get("wx").getAsString());
    }

    @Test
    public void withdrawDialogKeepsUploadedCodeAndRefusesLargeImages() throws IOException {
        String token = user("withdrawal:10", "");
        TiXianActivity activity = Robolectric.buildActivity(TiXianActivity.class,
                new Intent().putExtra(TiXianActivity.MONEY, 10.0)).setup().get();
        View dialog = withdrawDialog(activity);
        ((RadioButton) dialog.findViewById(R.id.rb_ti_xian_zfb)).setChecked(true);
        ImageView code = dialog.findViewById(R.id.iv_ti_xian_qr_code);
        // 1048577 is 1024 times 1024 plus one byte, just over the 1M limit, so the upload is
        // refused and zfb stays empty.
        pick(activity, code, 1048577);
        until(() -> "图片过大，请选择1M以下的图片".equals(toast()));
        assertEquals("", held("setup", token).get("zfb").getAsString());
        pick(activity, code, 0);
        until(() -> shown(code).startsWith("http://app.server.example/files/zfb-"));
        assertEquals(shown(code), held("setup", token).get("zfb").getAsString());
        // Closing and reopening checks that the dialog remembers the chosen method and the
        // uploaded image.
        dialog.findViewById(R.id.iv_ti_xian_cancle).performClick();
        View again = withdrawDialog(activity);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_ti_xian_zfb)).isChecked());
        assertEquals(shown(code), shown(again.findViewById(R.id.iv_ti_xian_qr_code)));
    }

    @Test
    public void pagesMoneyAndResourceStatements() {
        // 21 money rows are one more than the first page of 20; 5 resource rows are fewer than a
        // page.
        user("", rows("moneyFlows", 21, "{userId:'$',flowName:'红包',flowContent:'1.00',addTime:'2020-01-01',state:1}")
                + "," + rows("resourceFlows", 5, "{userId:'$',flowName:'关注奖励',flowContent:10,addTime:'2020-01-01',state:1}"));
        MingXiActivity activity = fromCentre(R.id.ll_min_mingxi, MingXiActivity.class);
        SuperRecyclerView money = activity.findViewById(R.id.rc_kuan_xiang);
        until(() -> money.getAdapter().getItemCount() == 20);
        bottom(money);
        until(() -> money.getAdapter().getItemCount() == 21);
        // A third scroll finds nothing left and should toast that there is no more data.
        bottom(money);
        assertEquals("沒有更多数据了", toast());

        ((TabLayout) activity.findViewById(R.id.tab_ming_xi_layout)).getTabAt(1).select();
        SuperRecyclerView resources = activity.findViewById(R.id.rc_zi_yuan);
        until(() -> resources.getAdapter().getItemCount() == 5);
        // With fewer rows than a page, scrolling the resource list must show no toast at all, so
        // the count is compared after idling.
        int toasts = ShadowToast.shownToastCount();
        bottom(resources);
        // Runs any pending main-thread work so a late toast would be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void opensDocumentsAndPagesToTotal() {
        String file = "{userId:'$',fileName:'图',fileUrl:'http://app.server.example/files/a.png',uploadTime:'2020-01-01'}";
        // Eleven files: a PDF first, nine PNGs, then a TXT, so the first page of 10 ends before
        // the TXT.
        user("", "files:[{userId:'$',fileName:'介绍',fileUrl:'http://app.server.example/files/a.pdf',uploadTime:'2020-01-01'},"
                + String.join(",", Collections.nCopies(9, file)) + "," + file.replace("a.png", "a.txt") + "]");
        ChaZhaoActivity activity = fromCentre(R.id.ll_min_chazhao, ChaZhaoActivity.class);
        SuperRecyclerView list = activity.findViewById(R.id.rc_cha_zhao);
        until(() -> list.getAdapter().getItemCount() == 10);
        layout(list);
        // Position 1 is a PNG, which opens the in-app preview instead of another app.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View preview = activity.findViewById(R.id.rl_file);
        assertEquals(View.VISIBLE, preview.getVisibility());
        activity.findViewById(R.id.iv_file_cancle).performClick();
        assertEquals(View.GONE, preview.getVisibility());

        bottom(list);
        // The second page adds only the TXT, at position 10.
        until(() -> list.getAdapter().getItemCount() == 11);
        bottom(list);
        // The TXT row is expected to request no image, which shown reports as an empty string.
        assertEquals("", shown(list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.cir_cha_zhao)));
        assertEquals("沒有更多数据了", toast());
        list.scrollToPosition(0);
        layout(list);
        // Position 0 is the PDF, which is handed to an outside viewer with ACTION_VIEW and leaves
        // the preview hidden.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://app.server.example/files/a.pdf", viewer.getDataString());
        assertEquals(View.GONE, preview.getVisibility());
    }

    /**
     * For example rows("a", 2, "{x}") gives a:[{x},{x}].
     */
    private static String rows(String list, int count, String row) {
        return list + ":[" + String.join(",", Collections.nCopies(count, row)) + "]";
    }

    /** The server's view of the user: /app_user/person or /app_user/setup, named by its key. */
    private static JsonObject held(String key, String token) {
        // The reply is expected to hold the record under data.<key>, e.g. data.person for key
        // person.
        return JsonParser.parseString(post("http://api.sample.example/app_user/" + key, "token=" + token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject(key);
    }

    /** Taps the withdraw button once its setup has arrived, and returns the dialog's view. */
    private static View withdrawDialog(TiXianActivity activity) {
        View out = activity.findViewById(R.id.bt_tixian_out);
        // Tapping before the listener is set would open nothing, and getLatestDialog would then
        // return an older dialog.
        until(out::hasOnClickListeners);
        out.performClick();
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
    }

    /**
     * Taps a code image, grants the camera if the screen asks for it, and hands the picker's request an image of
     * this size (0: a small PNG) as the gallery would.
     */
    private static void pick(Activity activity, View image, long size) throws IOException {
        // Checked before the tap, because granting below changes the answer.
        boolean asks = activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        image.performClick();
        if (asks) {
            answerAsked(activity, true);
        }
        File file = File.createTempFile("code", ".png");
        // A real 8 by 8 PNG so the image can still be decoded.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        if (size > 0) {
            // setLength extends the file to exactly size bytes, keeping the PNG at its front, so
            // only the size check can refuse it.
            try (RandomAccessFile big = new RandomAccessFile(file, "rw")) {
                big.setLength(size);
            }
        }
        // Answers the picker's startActivityForResult as a gallery would, with the file's URI as
        // the result data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** What the image view was last asked to show: the model of Glide's request on it. */
    private static String shown(ImageView view) {
        try {
            // Glide keeps its current request on the view under this tag; the request object's
            // private model field holds what it loads.
            Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            if (request == null) {
                // No request means the view was never asked to load anything.
                return "";
            }
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            // String.valueOf turns a null model into "null" instead of failing.
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Scrolls the list as a finger would, to its end. */
    private static void bottom(RecyclerView list) {
        // The list is laid out first so it has children to scroll past.
        layout(list);
        // 100000 pixels is far beyond any list in these tests, so one call reaches the end.
        list.scrollBy(0, 100000);
    }
}
