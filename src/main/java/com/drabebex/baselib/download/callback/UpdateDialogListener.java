package com.drabebex.baselib.download.callback;

/**
 * 显示下载对话框
 */
public interface UpdateDialogListener {

    /**
     * 浏览器下载
     */
    void openBrowser();

    /**
     * 通知下载监听
     */
    void notifyDownloadListener();
}
