/*
 * Watches DownloadManager content and, on each change, reads the status and byte counts of one
 * download id. It forwards them to the given Handler as messages whose what is the DownloadManager
 * status code. RUNNING also carries percent progress in arg1. SUCCESSFUL and FAILED are forwarded
 * at most once per observer through the notified flag, because change callbacks can keep arriving
 * after the download has ended.
 */
package com.drabebex.baselib.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.drabebex.baselib.log.LogUtils;

/**
 * 监听下载进度变化
 */
public class DownloadObserver extends ContentObserver {

    private Context context;
    private long downloadId;
    private Handler handler;
    /**
     * Set after the first terminal status, so repeated callbacks do not deliver success or failure
     * twice.
     */
    private boolean notified = false;

    public DownloadObserver(Handler handler, Context context, long downloadId) {
        // Passing the handler to super makes onChange run on that handler's thread.
        super(handler);
        this.handler = handler;
        this.context = context;
        this.downloadId = downloadId;
    }

    private void queryProgress(){
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(query);
        // On a fresh cursor moveToNext moves to the first row; when the download has no row,
        // nothing is sent.
        if (cursor != null && cursor.moveToNext()) {
            int state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int size = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int download = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Long arithmetic avoids int overflow for files over about 21 MB. For example,
            // 5,242,880 of 10,485,760 bytes gives 50. A size of 0 gives 0 instead of dividing by
            // zero.
            int progress = size == 0 ? 0 : (int) (download * 100L / size);
            LogUtils.debug("download======当前进度"+progress);
            switch (state) {
                case DownloadManager.STATUS_PAUSED: {
                    LogUtils.debug("download======STATUS_PAUSED");
                    handler.sendEmptyMessage(DownloadManager.STATUS_PAUSED);

                    break;
                }
                case DownloadManager.STATUS_PENDING: {
                    LogUtils.debug("download======STATUS_PENDING");
                    handler.sendEmptyMessage(DownloadManager.STATUS_PENDING);
                    break;
                }
                case DownloadManager.STATUS_RUNNING: {
                    LogUtils.debug("download======STATUS_RUNNING");
                    // Only RUNNING carries a payload; the other states are sent as empty messages.
                    Message message = new Message();
                    message.what = DownloadManager.STATUS_RUNNING;
                    message.arg1 = progress;    //获取为int类型
                    handler.sendMessage(message);
                    break;
                }
                case DownloadManager.STATUS_SUCCESSFUL: {
                    if (!notified) {
                        //完成
                        LogUtils.debug("download======STATUS_SUCCESSFUL");
                        handler.sendEmptyMessage(DownloadManager.STATUS_SUCCESSFUL);
                    }
                    notified = true;
                    break;
                }
                case DownloadManager.STATUS_FAILED: {
                    if (!notified) {
                        LogUtils.debug("download======STATUS_FAILED");
                        handler.sendEmptyMessage(DownloadManager.STATUS_FAILED);
                    }
                    notified = true;
                    break;
                }
                default:
                    LogUtils.debug("download======default");
            }
            // The cursor is closed on both branches once its single row has been read.
            cursor.close();
            LogUtils.debug("cursor======close");
        } else {
            if (cursor != null) {
                cursor.close();
            }
            LogUtils.debug("cursor======null");
        }
    }


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Every change notification triggers a fresh query; selfChange itself is not used.
        queryProgress();
    }
}
