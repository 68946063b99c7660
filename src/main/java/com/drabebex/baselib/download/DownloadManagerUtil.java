/*
 * Drives an in-app update download through the system DownloadManager and carries it through to
 * installation. download or reDownload enqueue the APK request, show a progress dialog and
 * register a DownloadObserver. The observer's inner DownloadHandler shares this object's dialogs,
 * progress bar and downloadId, and turns status messages into progress updates, a failure dialog,
 * or, on success, an MD5 check followed by installation. A failure to enqueue, or an MD5 mismatch,
 * falls back to opening the browser download URL. The dialog helpers cast the context to Activity,
 * so any other kind of Context makes them throw ClassCastException.
 */
package com.drabebex.baselib.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.R;
import com.drabebex.baselib.download.callback.DownloadListener;
import com.drabebex.baselib.download.callback.UpdateDialogListener;
import com.drabebex.baselib.download.ui.NumberProgressBar;
import com.drabebex.baselib.log.LogUtils;
import com.drabebex.baselib.ui.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/**
 * 系统下载组件
 * 更新App（DownloadManager请求下载）
 */
public class DownloadManagerUtil implements UpdateDialogListener {
    /**
     * Update description read throughout: the download and browser URLs, the save path, the
     * expected MD5, the version name, the theme color and the force-update flag.
     */
    AppUpdate appUpdate;
    private DownloadManager downloadManager;
    private Context context;
    /**
     * Id returned by enqueue, used by remove, by query and by the observer; it stays 0 until the
     * first enqueue.
     */
    private long downloadId;
    /**
     * Registered on the downloads content URI by enqueueDownload and unregistered on failure,
     * success or cancel.
     */
    private DownloadObserver downloadObserver;
    /**下载监听*/
    private DownloadListener listener;
    /**
     * Each dialog is built once and reused; dismissDialogs hides all three before another is
     * shown, so at most one is visible.
     */
    private MaterialDialog confirmDialog, downloadingDialog, failedDialog;
    /**
     * Lives inside downloadingDialog and stays null until buildDownloadingDialog runs, which is
     * why the handler null-checks it.
     */
    private NumberProgressBar progressBar;

    public DownloadManagerUtil(Context context, AppUpdate appUpdate, DownloadListener listener) {
        this.context = context;
        this.appUpdate = appUpdate;
        this.listener = listener;
    }

    /**停止正在下载的任务，同时删除下载到一半的文件*/
    private void removeDownloadTask() {
        // Fetched lazily because this can run before enqueueDownload has assigned the field.
        if(downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if(downloadId == -1) {
            return;
        }

        // DownloadManager.remove cancels the task and deletes its partial file; exceptions are
        // swallowed so callers such as the failure path still go on.
        try {
            downloadManager.remove(downloadId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialogs(){
        // The isFinishing check avoids touching windows of an Activity that is being torn down.
        if (confirmDialog != null && confirmDialog.isShowing() && !((Activity)context).isFinishing()){
            confirmDialog.dismiss();
        }
        if (downloadingDialog != null && downloadingDialog.isShowing() && !((Activity)context).isFinishing()){
            downloadingDialog.dismiss();
        }
        if (failedDialog != null && failedDialog.isShowing() && !((Activity)context).isFinishing()){
            failedDialog.dismiss();
        }
    }

    private void openDownloadUrlInBrowser() {
        try {
            Intent intent = new Intent();
            // The browser fallback uses its own URL, separate from the one handed to
            // DownloadManager.
            Uri uri = Uri.parse(appUpdate.getBrowserDownloadUrl());
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            context.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
            // If no app handles the VIEW intent, startActivity throws and the user gets this toast
            // instead.
            ToastUtil.showShortToast(context,"无法通过浏览器下载！");
        }

    }

    /**
     * 下载完成之后
     */
    private void handleDownloadComplete() {
        // Dialogs go first so that neither the installer nor the browser opens under the progress
        // dialog.
        dismissDialogs();
        File file = getDownloadedFile();
        if(file != null) {
            try {
                // An empty expected MD5 also fails verification, so an update without an MD5
                // always goes to the browser rather than the installer.
                if (verifyFileMd5(appUpdate.getMd5(), file)) {
                    installApk(file);
                }else {
                    ToastUtil.showShortToast(context,"为了安全性和更好的体验，为你推荐浏览器下载更新！");
                    openDownloadUrlInBrowser();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            LogUtils.debug("downloadManagerdownload failed");
        }
    }

    /**
     * Receives messages whose what is a DownloadManager status code and whose arg1 is percent
     * progress for RUNNING. It is created in enqueueDownload, so it runs on that thread's looper.
     */
    class DownloadHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DownloadManager.STATUS_PENDING: {
                    break;
                }
                case DownloadManager.STATUS_RUNNING: {
                    if(progressBar != null) {
                        progressBar.setProgress(msg.arg1);
                    }
                    break;
                }
                case DownloadManager.STATUS_FAILED: {
                    // Drops the failed task and its partial file, then stops observing so later
                    // change callbacks cannot reach the handler.
                    removeDownloadTask();
                    if(downloadObserver != null) {
                        context.getContentResolver().unregisterContentObserver(downloadObserver);
                    }
                    showFailedDialog();
                    break;
                }
                case DownloadManager.STATUS_SUCCESSFUL: {
                    if(progressBar != null) {
                        progressBar.setProgress(100);
                    }
                    if(downloadObserver != null) {
                        context.getContentResolver().unregisterContentObserver(downloadObserver);
                    }
                    // handleDownloadComplete runs 200 ms later, after the bar has been set to 100.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleDownloadComplete();
                        }
                    },200);
                    break;
                }
                case DownloadManager.STATUS_PAUSED: {
                    break;
                }


            }
        }
    }

    private String getAppLabel() {
        try {
            // labelRes is 0 when the label is not a resource; getString then throws and the method
            // falls back to the default title.
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "下载";
    }



    /**下载失败*/
    private void showFailedDialog() {
        if (context == null) {
            return;
        }
        // Built only on first use; later calls reuse the same dialog.
        if (failedDialog == null) {
            buildFailedDialog();
        }
        dismissDialogs();
        // Shown only when it is not already showing and the Activity is still alive.
        if (failedDialog != null && !failedDialog.isShowing() && !((Activity)context).isFinishing()){
            failedDialog.show();
        }
    }

    /**正在下载...*/
    private void showDownloadingDialog() {
        if (context == null) {
            return;
        }
        if (downloadingDialog == null) {
            buildDownloadingDialog();
        }

        dismissDialogs();
        if (downloadingDialog != null && !downloadingDialog.isShowing() && !((Activity) context).isFinishing()){
            downloadingDialog.show();
        }
    }

    /**
     * Retry entry point used by the failure dialog; enqueueDownload removes the previous task
     * before starting again.
     */
    public void reDownload() {
        enqueueDownload(appUpdate);
    }

    /**请求系统下载*/
    private void enqueueDownload(AppUpdate appUpdate) {
        try {
            // Removes any earlier task for downloadId first, so a retry does not leave two
            // downloads running.
            removeDownloadTask();
            // A null URL throws NullPointerException, which lands in the catch below and opens the
            // browser.
            Uri resource = Uri.parse(Objects.requireNonNull(appUpdate.getDownloadUrl()));
            DownloadManager.Request request = new DownloadManager.Request(resource);
            // The system notification appears only on completion; progress is shown by the dialog
            // instead.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            // With no save path the file goes to the app's external Downloads directory; otherwise
            // it goes to the public directory of that name. Both use the name packageName +
            // ".apk", e.g. "com.example.app.apk".
            if (TextUtils.isEmpty(appUpdate.getSavePath())) {
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, context.getPackageName() + ".apk");
            }else {
                request.setDestinationInExternalPublicDir(appUpdate.getSavePath(), context.getPackageName() + ".apk");
            }
            // 指定公共目录时只删除其中上次下载的安装包，目录里的其他文件不动
            if (!TextUtils.isEmpty(appUpdate.getSavePath())) {
                deleteRecursively(new File(Environment.getExternalStoragePublicDirectory(appUpdate.getSavePath()), context.getPackageName() + ".apk"));
            }
            request.setTitle(getAppLabel());
            request.setDescription("正在下载中...");
            request.setMimeType("application/vnd.android.package-archive");
            // Fetched again unconditionally, so enqueue always uses a live service reference.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = downloadManager.enqueue(request);
            showDownloadingDialog();
            //监听下载进度
            downloadObserver = new DownloadObserver(new DownloadHandler(), context, downloadId);
            // notifyForDescendants is true, so a change to any row under my_downloads fires
            // onChange; the observer then narrows its query by id.
            context.getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
        }catch (Exception e) {
            // Any failure while building or enqueuing the request falls back to the browser
            // download.
            e.printStackTrace();
            openDownloadUrlInBrowser();
        }
    }

    @Override
    public void openBrowser() {
        openDownloadUrlInBrowser();
    }

    @Override
    public void notifyDownloadListener(){
        // The listener is optional; without one the force-update cancel buttons do nothing.
        if (listener != null){
            listener.onStart();
        }
    }

    /**
     * Looks up the local URI of downloadId in DownloadManager and returns it as a File, or returns
     * null when there is no row for that id.
     */
    public File getDownloadedFile() {
        if(downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if(downloadId == -1) {
            return null;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        // 在Query中添加过滤条件
        Cursor cursor = downloadManager.query(query.setFilterById(downloadId));
        if (cursor != null && cursor.moveToFirst()) {
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            // Uri.getPath strips the file scheme and leaves the absolute path.
            File downloadedFile = new File(Uri.parse(localUri).getPath());
            cursor.close();
            return downloadedFile;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    //创建下载失败的对话框
    public void buildFailedDialog() {
        if (failedDialog != null){
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The custom view carries the title and the formatted version name; the three buttons map
        // to retry, cancel and browser.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_failed, null, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.down_failed_tip);
        ((TextView) view.findViewById(R.id.version)).setText(String.format(context.getResources().getString(R.string.down_version),appUpdate.getVersionName()));
        builder.positiveText(R.string.down_ok);
        builder.negativeText(R.string.down_cancel);
        builder.neutralText(R.string.down_browser);
        // Not cancelable, so the user has to pick one of the three buttons.
        builder.cancelable(false);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                reDownload();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // When forceUpdate is 1, cancel keeps the download and only calls
                // listener.onStart; otherwise it removes the task and stops observing.
                if (1 == appUpdate.getForceUpdate()){
                    notifyDownloadListener();
                }else {
                    cancelDownload();
                }
            }
        });
        builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                openBrowser();
            }
        });
        builder.customView(view, false);
        failedDialog = builder.build();
    }

    //创建正在下载的对话框
    public void buildDownloadingDialog() {
        if (downloadingDialog != null){
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_downloading, null, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.down_loading);
        // Kept in a field so DownloadHandler can update it while the dialog is open.
        progressBar = view.findViewById(R.id.progressBar);
        // getThemeColor is a color resource id, resolved through ContextCompat.
        progressBar.setReachedBarColor(ContextCompat.getColor(context, appUpdate.getThemeColor()));
        progressBar.setProgressTextColor(ContextCompat.getColor(context, appUpdate.getThemeColor()));
        // A maximum of 100 matches the percent values the observer sends.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        builder.cancelable(false);
        builder.negativeText(R.string.down_cancel);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Same force-update rule as the failure dialog's cancel button.
                if (1 == appUpdate.getForceUpdate()){
                    notifyDownloadListener();
                }else {
                    cancelDownload();
                }
            }
        });
        builder.customView(view, false);
        downloadingDialog = builder.build();
    }

    /**
     * Starts the first download; the same path as reDownload.
     */
    public void download() {
        enqueueDownload(appUpdate);
    }

    /**
     * 获取文件MD5
     *
     * @param file 文件
     * @return MD5, 长度16字节
     */
    public static byte[] computeMd5(File file) {
        if(file == null) {
            return null;
        }
        DigestInputStream digestInputStream = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digestInputStream = new DigestInputStream(fileInputStream, md5);
            byte[] buffer = new byte[256 * 1024];
            while (true) {
                // read returns -1 at the end of the stream; the loop exists only to push every
                // byte through the digest.
                if (!(digestInputStream.read(buffer) > 0)) {
                    break;
                }
            }
            md5 = digestInputStream.getMessageDigest();
            return md5.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the digest stream also closes the wrapped FileInputStream.
            if (digestInputStream != null) {
                try {
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * 获取文件MD5, 32字节 HEX
     *
     * @param file 文件
     * @return MD5, 长度32字节
     */
    public static String computeMd5Hex(File file) {
        // A null digest becomes an empty string, which verifyFileMd5 treats as a mismatch.
        return bytesToHex(computeMd5(file));
    }

    /**
     * 安装应用
     */
    private void installApk(File file) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later, when the app may not request package installs, the installer
                    // is not launched and listener.onFinish is called instead.
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        listener.onFinish();
                        return;
                    }
                }
                // The authority packageName + ".fileprovider" must match the provider declared in
                // the manifest, or getUriForFile throws and the toast below is shown.
                Uri contentUri = FileProvider.getUriForFile(
                        context.getApplicationContext(),
                        context.getPackageName() + ".fileprovider",
                        file);

                install.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
            // NEW_TASK allows starting the installer from a non-Activity context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(context,"请点击通知栏下载完成的应用完成安装！");
        }
    }

    /**
     * 递归删除文件夹下所有文件
     */
    private void deleteRecursively(File rootFile) {
        // Depth-first: children are deleted before their directory, since File.delete fails on a
        // non-empty directory. Here it is only ever given the single APK file.
        if (!rootFile.exists()) {
            return;
        }
        if (rootFile.isDirectory()) {
            File[] children = rootFile.listFiles();
            assert children != null;
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        rootFile.delete();
    }

    /**
     * 停止正在下载的任务，同时删除下载到一半的文件
     */
    public void cancelDownload() {
        // Stops the task and the progress callbacks; the dialogs are left as they are.
        removeDownloadTask();
        if (downloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * MD5校验
     *
     * @param md5   原md5
     * @param apk   文件
     * @return 是否相等
     */
    private boolean verifyFileMd5(String md5, File apk) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }

        // computeMd5Hex yields uppercase hex, e.g. 32 characters for an MD5.
        String currentMd5 = computeMd5Hex(apk);
        if (TextUtils.isEmpty(currentMd5)) {
            return false;
        }
        // A case-insensitive compare lets a lowercase expected MD5 match the uppercase output.
        return md5.equalsIgnoreCase(currentMd5);
    }


    private static final char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * byte数组转Hex字符串
     *
     * @param bytes byte数组
     * @return hex字符串
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        int length = bytes.length;
        if (length <= 0) {
            return "";
        }

        // Two characters per byte: a 16-byte MD5 gives 32 characters.
        char[] out = new char[length << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < length; i++) {
            // Masking with 0xF0 drops the sign extension of negative bytes: byte 0xAB (-85) gives
            // (0xF0 & 0xAB) >> 4 = 0xA, then 0x0F & 0xAB = 0xB, so the output is "AB".
            out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >> 4];
            out[j++] = HEX_DIGITS[0x0F & bytes[i]];
        }

        return new String(out);
    }
}
