/*
 * Tests SettingActivity under Robolectric against the backend. It covers the profile opened from
 * the personal centre, the nickname and introduction dialogs, rebinding a phone with a code,
 * viewing and uploading an avatar, clearing the cache, the about dialog, deleting the account,
 * logging out, and behaviour under an unknown token. settings() builds the activity into the
 * static screen controller with mId set to 1 and waits for the nickname to leave its default, so
 * later clicks see loaded data. The helpers click a view and then idle the main looper, fetch the
 * latest MaterialDialog's custom view, and read setup or status straight from the backend, so each
 * change on screen is also checked on the server.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.actionsheet.ActionSheet;
import com.drabebex.zenborn.ui.activity.SettingActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.utils.KvUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** Jobs 24-30: the settings screen and its profile, phone, avatar, cache, about, delete and log-out actions. */
public class SettingTest extends AppTest {

    @Test
    public void showsProfileOpenedFromPersonalCentre() {
        String token = login();
        SplashActivity main = centre();
        // Waits for the id to load, so the text read next is the real user id.
        until(() -> text(main, R.id.tv_min_id).length() > 0);
        String userId = text(main, R.id.tv_min_id);
        click(main, R.id.ll_min_shezhi);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        JsonObject setup = setup(token);
        until(() -> text(a, R.id.tv_set_nc).equals(setup.get("userNc").getAsString()));
        // The settings screen shows the same id prefixed with ID:.
        assertEquals("ID:" + userId, text(a, R.id.tv_set_id));
        assertEquals(setup.get("tel").getAsString(), text(a, R.id.tv_set_phone_num));
        // click asserts that performClick returned true, so this checks only that the modify icon
        // has a listener.
        click(a, R.id.iv_setting_modify);
    }

    @Test
    public void changesNicknameAndIntroduction() {
        String token = login();
        SettingActivity a = settings();
        click(a, R.id.tv_set_nc);
        View nc = dialogView();
        ((EditText) nc.findViewById(R.id.et_dialog_nc)).setText("  ");
        click(nc.findViewById(R.id.bt_dialog_nc));
        assertEquals("昵称不能为空", toast());
        ((EditText) nc.findViewById(R.id.et_dialog_nc)).setText("新昵称");
        click(nc.findViewById(R.id.bt_dialog_nc));
        until(() -> text(a, R.id.tv_set_nc).equals("新昵称"));
        assertEquals("新昵称", setup(token).get("userNc").getAsString());

        click(a, R.id.ll_introduction);
        View intro = dialogView();
        ((EditText) intro.findViewById(R.id.et_dialog_introduction)).setText("价值投资");
        click(intro.findViewById(R.id.bt_dialog_introduction));
        until(() -> text(a, R.id.tv_set_introduction).equals("价值投资"));
        assertEquals("价值投资", setup(token).get("introduction").getAsString());

        click(a, R.id.ll_introduction);
        View intro2 = dialogView();
        // Both dialogs are open at once: the introduction dialog's view is taken first, and the
        // nickname dialog's view after it.
        click(a, R.id.tv_set_nc);
        View nc2 = dialogView();
        ((EditText) intro2.findViewById(R.id.et_dialog_introduction)).setText("长期持有");
        ((EditText) nc2.findViewById(R.id.et_dialog_nc)).setText("又一昵称");
        // performClick without idling in between leaves both saves pending before the wait. Each
        // must still update its own field.
        intro2.findViewById(R.id.bt_dialog_introduction).performClick();
        nc2.findViewById(R.id.bt_dialog_nc).performClick();
        until(() -> text(a, R.id.tv_set_nc).equals("又一昵称") && text(a, R.id.tv_set_introduction).equals("长期持有"));
    }

    @Test
    public void changesBoundPhoneWithItsCode() {
        String token = login();
        SettingActivity a = settings();
        String old = text(a, R.id.tv_set_phone_num);
        // Builds 137 followed by 8 digits. The cast floors Math.random() * 89999999 to at most
        // 89999998, so the suffix stays within 10000000 to 99999998.
        String tel = "137" + (10000000 + (int) (Math.random() * 89999999));
        click(a, R.id.ll_tel);
        View d = dialogView();
        EditText code = d.findViewById(R.id.et_tel_yzm);
        ((EditText) d.findViewById(R.id.et_tel_phone_num)).setText(tel);
        // Confirming with the code field empty fails with the empty-field toast.
        click(d.findViewById(R.id.bt_tel_yes));
        assertEquals("手机号码或验证码不可为空", toast());
        click(d.findViewById(R.id.bt_tel_yzm));
        // The code button turns disabled after the code is requested.
        until(() -> !d.findViewById(R.id.bt_tel_yzm).isEnabled());
        // Chooses whichever of 000000 and 111111 differs from the code the server last issued for
        // this number, so the confirm must fail.
        code.setText(server.lastCode(tel).equals("000000") ? "111111" : "000000");
        click(d.findViewById(R.id.bt_tel_yes));
        until(() -> "验证码失效".equals(toast()));
        assertEquals(old, text(a, R.id.tv_set_phone_num));
        // The code the server really issued then binds the number.
        code.setText(server.lastCode(tel));
        click(d.findViewById(R.id.bt_tel_yes));
        until(() -> text(a, R.id.tv_set_phone_num).equals(tel));
        assertEquals(tel, setup(token).get("tel").getAsString());
        // The activity's private timer field is read by reflection. After destroy, the countdown
        // must be cancelled.
        CountDownTimer timer = ReflectionHelpers.getField(a, "timer");
        screen.pause().stop().destroy();
        assertTrue(shadowOf(timer).isCancelled());
    }

    @Test
    public void showsAvatarFullSizeAndUploadsAPickedOne() throws Exception {
        String token = login();
        SettingActivity a = settings();
        String before = setup(token).get("headPortrait").getAsString();
        // Action-sheet entry 0 shows the avatar full size in an overlay, and the cancel icon hides
        // it again.
        sheetButton(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_setting_header).getVisibility());
        until(() -> ((ImageView) a.findViewById(R.id.pv_setting_header)).getDrawable() != null);
        click(a.findViewById(R.id.iv_setting_cancle_header_zoom));
        assertEquals(View.GONE, a.findViewById(R.id.rl_setting_header).getVisibility());

        // Entry 1 opens the dialog whose modify icon asks for storage before picking.
        sheetButton(a, 1);
        View d = dialogView();
        click(d.findViewById(R.id.iv_modify));
        // Denying the request leads to EasyPermissions' settings holder activity. Granting it
        // leads to an ACTION_GET_CONTENT picker.
        answerAsked(a, false);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(d.findViewById(R.id.iv_modify));
        answerAsked(a, true);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        File big = File.createTempFile("big", ".png");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 5 * 1024 * 1024 + 1 = 5242881 bytes, one byte over 5 MiB, which the picker result
            // must refuse with the too-large toast.
            f.setLength(5 * 1024 * 1024 + 1);
        }
        pick(a, d, big);
        assertEquals("图片过大，请选择1M以下的图片", toast());
        File face = File.createTempFile("face", ".png");
        // A four-byte file beginning with the PNG header bytes is the upload that is accepted.
        Files.write(face.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        pick(a, d, face);
        // The server's headPortrait changes from its earlier value and ends in .png.
        until(() -> !setup(token).get("headPortrait").getAsString().equals(before));
        assertTrue(setup(token).get("headPortrait").getAsString().endsWith(".png"));
    }

    @Test
    public void clearsCacheAndShowsAbout() throws Exception {
        login();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        // 2048 bytes in the cache directory show as 2.00KB (2048 / 1024 = 2.00). Clearing the
        // cache deletes the file and shows 0B.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity a = settings();
        assertEquals("2.00KB", text(a, R.id.tv_cache));
        click(a, R.id.ll_clean_cash);
        assertEquals("0B", text(a, R.id.tv_cache));
        assertFalse(cached.exists());

        click(a, R.id.ll_about_us);
        // The about dialog is the latest MaterialDialog, and its button dismisses it.
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        click(about.getCustomView().findViewById(R.id.bt_about_us));
        assertFalse(about.isShowing());
    }

    @Test
    public void deletesAccountOnServerAndLogsOutLocally() {
        String token = login();
        SettingActivity a = settings();
        click(a, R.id.ll_out);
        // Confirming deletion finishes the activity and empties the stored token. The server then
        // answers setup for the old token with status 00002.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        until(a::isFinishing);
        assertEquals("", KvUtils.getString(a, "SP_ACOUNT_TOKEN"));
        assertEquals("00002", status("app_user/setup", token));

        String other = login();
        SettingActivity b = settings();
        // Exit only logs out locally: the activity finishes at once and the token is cleared, yet
        // the server still answers 0000 for it.
        click(b, R.id.bt_exit);
        assertTrue(b.isFinishing());
        assertEquals("", KvUtils.getString(b, "SP_ACOUNT_TOKEN"));
        assertEquals("0000", status("app_user/setup", other));
    }

    @Test
    public void unknownTokenIsToldAndChangesNothing() {
        useToken("no-such-token");
        SettingActivity a = open(SettingActivity.class);
        // With an unknown token the load fails with the toast. After that, the ll_wei_xin and
        // ll_zfb rows must open no dialog.
        until(() -> "Token失效".equals(toast()));
        ShadowToast.reset();
        click(a, R.id.ll_wei_xin);
        click(a, R.id.ll_zfb);
        assertNull(ShadowDialog.getLatestDialog());
        click(a, R.id.tv_set_nc);
        View nc = dialogView();
        ((EditText) nc.findViewById(R.id.et_dialog_nc)).setText("新昵称");
        click(nc.findViewById(R.id.bt_dialog_nc));
        until(() -> "Token失效".equals(toast()));
        // After the failed save, the nickname keeps its default 设置昵称.
        assertEquals("设置昵称", text(a, R.id.tv_set_nc));
        ShadowToast.reset();
        click(a, R.id.ll_out);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        until(() -> "Token失效".equals(toast()));
        // A failed deletion leaves the activity open and the token stored.
        assertFalse(a.isFinishing());
        assertEquals("no-such-token", KvUtils.getString(a, "SP_ACOUNT_TOKEN"));
    }

    /**
     * Holds the controller from the latest settings() call, so a test can drive the lifecycle
     * through to destroy.
     */
    private static ActivityController<SettingActivity> screen;

    private static SettingActivity settings() {
        screen = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra(SettingActivity.mId, "1"))
                .setup();
        SettingActivity a = screen.get();
        // Leaving the default nickname marks the setup data as arrived; open(), used for the
        // unknown-token test, skips this wait.
        until(() -> !text(a, R.id.tv_set_nc).equals("设置昵称"));
        return a;
    }

    private static void sheetButton(SettingActivity a, int index) {
        click(a, R.id.ci_set_tou_xiang);
        // The sheet fragment is found under the tag actionSheet. The children of its root view are
        // taken by index as the sheet's entries.
        ActionSheet sheet = (ActionSheet) a.getSupportFragmentManager().findFragmentByTag("actionSheet");
        click(((ViewGroup) sheet.getView()).getChildAt(index));
    }

    private static void pick(Activity a, View dialog, File file) {
        click(dialog.findViewById(R.id.iv_modify));
        // Reads the picker request, answers it with RESULT_OK and the file's Uri, then idles so
        // the activity's result handling runs.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String status(String path, String token) {
        // Returns only the top-level status, which tells whether the backend still accepts a
        // token.
        return JsonParser.parseString(post("http://app.service.example/" + path, "token=" + token))
                .getAsJsonObject().get("status").getAsString();
    }

    private static JsonObject setup(String token) {
        return JsonParser.parseString(post("http://app.service.example/app_user/setup", "token=" + token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("setup");
    }

    private static View dialogView() {
        // Only the latest dialog is reachable, so a test that opens two dialogs takes each view
        // right after opening it.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        // Asserting that performClick returned true catches a view with no listener. Idling then
        // runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
