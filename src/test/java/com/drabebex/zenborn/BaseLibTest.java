/*
 * Exercises the base library through small screens declared here. A calendar dialog on a bare
 * FragmentActivity has a listener that records the days handed back in static fields. The update
 * downloader is driven by reporting statuses to Robolectric's DownloadManager shadow. The
 * @Permission aspect is answered through the recorded permission request. The JSON converter,
 * dialog callback, web view and presenter injection get one check each.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.R;
import com.drabebex.baselib.download.AppUpdate;
import com.drabebex.baselib.download.DownloadManagerUtil;
import com.drabebex.baselib.download.ui.NumberProgressBar;
import com.drabebex.baselib.mvp.BasePresenter;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterProviders;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.net.callback.DialogJsonCallback;
import com.drabebex.baselib.net.convert.JsonConvert;
import com.drabebex.baselib.permission.annotation.Permission;
import com.drabebex.baselib.ui.calendar.CalendarDialogFragment;
import com.drabebex.baselib.ui.XWebView;
import com.drabebex.baselib.ui.calendar.CalendarUtil;
import com.drabebex.zenborn.model.FollowOnBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;

/** Jobs 33-35: the calendar dialog, the update download and the permission aspect, each through a caller here. */
public class BaseLibTest extends AppTest {

    /** The caller: a screen with a method that needs the camera. */
    public static class Host extends FragmentActivity {
        /**
         * Counts the runs of scan, so a test can see whether the aspect let the call through.
         */
        int scans;

        @Permission(Manifest.permission.CAMERA)
        void scan() {
            scans++;
        }
    }

    /**
     * Runs every task queued on the paused main looper, so that clicks and dialog work posted
     * there finish before assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Day handed to onOkClick; each showCalendar resets it to null, so a refused OK leaves it
     * null.
     */
    private static Calendar chosen;
    /**
     * Range start handed to onOkClick; it is never reset, so only the range test reads it.
     */
    private static Calendar rangeStart;

    /** The dialog in the default select mode, or with these arguments' modes. */
    private static CalendarDialogFragment showCalendar(Host host, Bundle args) {
        // Every colour argument gets the black resource id, which is why the range test expects
        // selected cells painted 0xFF000000.
        for (String key : new String[]{"calendarTitleColor", "restColor", "positvieTextColor", "negativeTextColor",
                "weekBackground", "weekTextColor", "currentDayTextColor", "currentMothTextColor",
                "selectedThemeColor", "selectedTextColor"}) {
            args.putInt(key, android.R.color.black);
        }
        args.putInt("positvieText", R.string.down_ok);
        args.putInt("negativeText", R.string.down_cancel);
        // Callers pick another mode, such as range_mode, by putting selectMode in args first.
        if (!args.containsKey("selectMode")) {
            args.putString("selectMode", "default_mode");
        }
        CalendarDialogFragment dialog = new CalendarDialogFragment();
        dialog.setArguments(args);
        chosen = null;
        dialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            public void onOkClick(int year, Calendar start, Calendar selected, boolean isClick) {
                chosen = selected;
                rangeStart = start;
            }
            public void cancel() { }
            public void onRestClick() { }
            // Page changes are left to the listener, so these scroll the calendar view directly,
            // as the previous and next buttons need.
            public void onNextPage(CalendarView view, long timestamp, MaterialDialog.Builder loading) {
                view.scrollToNext();
            }
            public void onPreviousPage(CalendarView view, long timestamp, MaterialDialog.Builder loading) {
                view.scrollToPre();
            }
            public void onYearSpinnerSelected(CalendarView view, long timestamp, MaterialDialog.Builder loading, int y, int m, int d) { }
        });
        dialog.show(host.getSupportFragmentManager(), "calendar");
        // Showing commits the fragment transaction on the main looper; idling makes the view
        // available to requireView.
        idle();
        return dialog;
    }

    /** The cell of this day of the shown month. */
    private static View day(View dialog, int month, int day) {
        // Searches the calendar view's children from the second one on, seven tagged cells each,
        // matching month as well as day so that a cell with the same day number in another month
        // is passed over.
        ViewGroup calendar = dialog.findViewById(R.id.calendarView);
        for (int row = 1; row < calendar.getChildCount(); row++) {
            for (int i = 0; i < 7; i++) {
                View cell = ((ViewGroup) calendar.getChildAt(row)).getChildAt(i);
                if (((Calendar) cell.getTag()).getMonth() == month && ((Calendar) cell.getTag()).getDay() == day) {
                    return cell;
                }
            }
        }
        throw new AssertionError(month + "/" + day);
    }

    @Test
    public void calendarHandsTheTappedDayToTheListenerOnOk() {
        CalendarDialogFragment dialog = showCalendar(open(Host.class), new Bundle());
        View view = dialog.requireView();
        // Moves back one month. The expected year and month are derived the same way from the
        // current date, so a January start still expects December of the previous year.
        view.findViewById(R.id.ll_previous_page).performClick();
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, -1);
        int year = month.get(java.util.Calendar.YEAR), monthOfYear = month.get(java.util.Calendar.MONTH) + 1;
        assertEquals(year + "年" + monthOfYear + "月",
                ((TextView) view.findViewById(R.id.calender_title)).getText().toString());
        day(view, monthOfYear, 15).performClick();
        view.findViewById(R.id.ok).performClick();
        idle();
        // Calendar.toString gives year, two-digit month and day, so month 3 yields the year
        // followed by 0315; the dialog is dismissed after the listener runs, leaving getDialog
        // null.
        assertEquals(String.format("%d%02d15", year, monthOfYear), chosen.toString());
        assertNull(dialog.getDialog());
    }

    @Test
    public void calendarRefusesADayAfterToday() {
        CalendarDialogFragment dialog = showCalendar(open(Host.class), new Bundle());
        // OK on the following month is refused: the listener gets nothing, and a toast asks for a
        // date no later than today.
        dialog.requireView().findViewById(R.id.ll_next_page).performClick();
        dialog.requireView().findViewById(R.id.ok).performClick();
        idle();
        assertNull(chosen);
        assertEquals("请选择小于或等于今天的日期", toast());
    }

    @Test
    public void calendarWithoutAListenerClosesQuietlyOnAValidDay() {
        CalendarDialogFragment unheard = showCalendar(open(Host.class), new Bundle());
        // With the listener removed, OK on the default selection must raise no toast.
        unheard.setCalendarListener(null);
        unheard.requireView().findViewById(R.id.ok).performClick();
        idle();
        assertNull(toast());
    }

    @Test
    public void calendarRangeModeTakesOnlyARangeWithinItsLimitsAndOkHandsOnBothEnds() {
        Bundle args = new Bundle();
        args.putString("selectMode", "range_mode");
        args.putInt("minSelectRange", 2);
        args.putInt("maxSelectRange", 5);
        // The dialog opens on this day's month, so day() can find month 1 cells.
        args.putString("selectYearMonthDay", "2020-1-15");
        View view = showCalendar(open(Host.class), args).requireView();
        // 10 starts a range, and 20 would span 11 days, over the maximum of 5, so it must not end
        // the range; 12 ends it at 3 days, within 2 to 5.
        for (int d : new int[]{10, 20, 12}) {
            day(view, 1, d).performClick();
        }
        // Only days 10 to 12 carry the black selected background, and the neighbours 9 and 13 have
        // colour 0, so the range is exactly 10 to 12.
        for (int d = 9; d <= 13; d++) {
            assertEquals(d >= 10 && d <= 12 ? 0xFF000000 : 0, ((ColorDrawable) day(view, 1, d).getBackground()).getColor());
        }
        view.findViewById(R.id.ok).performClick();
        // OK hands the range's first day as start and its last as selected.
        assertEquals("20200110", rangeStart.toString());
        assertEquals("20200112", chosen.toString());
    }

    private static final byte[] APK = "a new version".getBytes();

    private static DownloadManagerUtil startDownload(Host host, String savePath) throws Exception {
        // BigInteger with signum 1 keeps the digest positive, and %032x restores leading zeros,
        // giving 32 hex characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK)));
        // savePath is spliced into the JSON text as it is, so callers pass null or a single-quoted
        // string.
        AppUpdate update = new Gson().fromJson("{downloadUrl: 'http://app.server.example/app.apk', savePath: " + savePath + ", md5: '" + md5
                + "', versionName: '2.0', browserDownloadUrl: 'http://app.server.example/download', themeColor: "
                + android.R.color.black + "}", AppUpdate.class);
        DownloadManagerUtil util = new DownloadManagerUtil(host, update, null);
        util.download();
        return util;
    }

    /** The system download's request, if one is queued. */
    private static DownloadManager.Request request(Context context) {
        // Reads the first row of the manager's query and returns the shadow's request for that id,
        // or null when nothing is queued.
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query());
        return cursor.moveToFirst() ? shadowOf(manager).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))) : null;
    }

    /** The system download reports its state. */
    private static void report(Context context, int status, int percent) {
        ShadowDownloadManager.ShadowRequest request = shadowOf(request(context));
        request.setStatus(status);
        // With a total of 100 bytes, bytesSoFar equals the percent, so 40 means 40 percent.
        request.setTotalSize(100);
        request.setBytesSoFar(percent);
        // The downloader observes this URI, as the cancel check at the end of the failure test
        // shows; idling delivers the change on the main looper.
        context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        idle();
    }

    /** Robolectric's download rows, with the sizes readable as ints as the system's cursor has them. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            Cursor requests = super.query(query);
            MatrixCursor rows = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_LOCAL_URI});
            while (requests.moveToNext()) {
                ShadowRequest request = shadowOf(getRequest(requests.getLong(requests.getColumnIndex(DownloadManager.COLUMN_ID))));
                rows.addRow(new Object[]{request.getId(), request.getStatus(), request.getTotalSize(), request.getBytesSoFar(), request.getDestination()});
            }
            return rows;
        }
    }

    @Test
    @Config(shadows = Downloads.class)
    public void downloadShowsProgressAndInstallsAFileWithTheRightMd5() throws Exception {
        Host host = open(Host.class);
        // as on a device, the app's external files lie in the external storage that file_paths.xml names
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        startDownload(host, null);
        DownloadManager.Request request = request(host);
        assertEquals("http://app.server.example/app.apk", shadowOf(request).getUri().toString());
        MaterialDialog downloading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(downloading.isShowing());

        report(host, DownloadManager.STATUS_RUNNING, 40);
        NumberProgressBar bar = downloading.getCustomView().findViewById(R.id.progressBar);
        // A report of 40 out of 100 must set the bar's progress field to 40.
        assertEquals(40, (int) ReflectionHelpers.getField(bar, "progress"));

        // Writes APK at the request's destination, so the file exists with the expected MD5 before
        // success is reported.
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), APK);
        shadowOf(host.getPackageManager()).setCanRequestPackageInstalls(true);
        report(host, DownloadManager.STATUS_SUCCESSFUL, 100);
        // Runs work posted with delays of up to 200 ms, after which the progress dialog must be
        // gone and the install intent started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(downloading.isShowing());
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider authority rather than a file URI.
        assertEquals("com.drabebex.zenborn.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void failedDownloadOffersRetryCancelAndBrowser() throws Exception {
        Host host = open(Host.class);
        // A file already in the Downloads directory that must survive starting a download there.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "photo.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), APK);
        DownloadManagerUtil util = startDownload(host, "'" + Environment.DIRECTORY_DOWNLOADS + "'");
        assertTrue(photo.exists());
        // A failure at 10 percent must open the failure dialog with the version line and remove
        // the queued request.
        report(host, DownloadManager.STATUS_FAILED, 10);
        MaterialDialog failed = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("版本：2.0", ((TextView) failed.getCustomView().findViewById(R.id.version)).getText().toString());
        assertNull(request(host));

        failed.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog downloading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(downloading.isShowing());
        // Cancel drops the request and leaves no observer on the downloads URI.
        downloading.getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(request(host));
        assertTrue(shadowOf(host.getContentResolver()).getContentObservers(Uri.parse("content://downloads/my_downloads")).isEmpty());

        // A second download on the same util fails into the same failure dialog instance, whose
        // neutral button opens browserDownloadUrl.
        util.download();
        report(host, DownloadManager.STATUS_FAILED, 10);
        assertTrue(failed.isShowing());
        failed.getActionButton(DialogAction.NEUTRAL).performClick();
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.server.example/download", browser.getDataString());
    }

    /** The system's answer to the permission request that the screen made. */
    private static void answer(Host host, int result) {
        // The permission request is recorded as an activity started for result with code 42 for
        // the camera alone; receiveResult feeds the names and one result back.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(42, asked.requestCode);
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, names);
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void permissionMethodRunsOnlyOnceGranted() {
        Host host = open(Host.class);
        // Without the permission the body is held back. A denial drops the call, and a later call
        // that is granted runs the body once.
        host.scan();
        assertEquals(0, host.scans);
        answer(host, PackageManager.PERMISSION_DENIED);
        assertEquals(0, host.scans);
        host.scan();
        answer(host, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, host.scans);
    }

    private static okhttp3.Response answer(String json) {
        // A 200 JSON response wrapping the given text, so the converter can be fed without a
        // network.
        return new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url("http://app.service.example/").build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
    }

    @Test
    public void jsonConvertReadsTheTypeItsCallerNames() throws Throwable {
        // The anonymous subclass lets the converter read FollowOnBean from its generic superclass,
        // while the list case names its type through TypeToken.
        FollowOnBean bean = new JsonConvert<FollowOnBean>() { }.convertResponse(answer("{status: '0000'}"));
        assertEquals("0000", bean.getStatus());
        List<FollowOnBean> list = new JsonConvert<List<FollowOnBean>>(new TypeToken<List<FollowOnBean>>() { }.getType())
                .convertResponse(answer("[{status: '00002'}]"));
        assertEquals("00002", list.get(0).getStatus());
    }

    @Test
    public void dialogCallbackShowsItsDialogWhileTheRequestRuns() {
        MaterialDialog dialog = new MaterialDialog.Builder(open(Host.class)).content("…").build();
        // The request reaches the test backend through AppTest's proxy settings. The dialog must
        // show at once and close when the answer arrives, which until waits up to 10 seconds for.
        OkGo.<FollowOnBean>post("http://app.service.example/app_user/followOn").execute(new DialogJsonCallback<FollowOnBean>(dialog) {
            public void onSuccess(FollowOnBean body) { }
            public void onError(com.lzy.okgo.model.Response<FollowOnBean> response, int code, String msg) { }
        });
        assertTrue(dialog.isShowing());
        until(() -> !dialog.isShowing());
    }

    @Test
    public void webViewFromALayoutShowsProgressAndLeavesUnhandledDownloads() {
        XWebView web = new XWebView(open(Host.class), null);
        web.configureSettings();
        android.webkit.WebView inner = (android.webkit.WebView) web.getChildAt(0);
        shadowOf(inner).getWebChromeClient().onProgressChanged(inner, 50);
        // checkActivities makes startActivity throw when nothing resolves the intent, so the
        // unknown-scheme download below must neither throw nor start an activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(inner).getDownloadListener().onDownloadStart("nowhere:app.apk", "", "", "", 0);
        assertNull(next());
    }

    public static class Board extends BasePresenter<Object> { }

    @CreatePresenter(presenter = Board.class)
    public static class Shelf extends FragmentActivity {
        @PresenterVariable
        Board board;
    }

    @Test
    public void nestedPresenterIsInjected() {
        Shelf shelf = open(Shelf.class);
        PresenterProviders.ofActivity(shelf);
        assertTrue(shelf.board != null);
    }
}
