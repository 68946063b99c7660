package com.drabebex.baselib.download.callback;

/**
 * 下载回调
 */
public interface DownloadListener {

    /**
     * 开始下载
     */
    void onStart();


    /**
     * 结束
     */
    void onFinish();

}
