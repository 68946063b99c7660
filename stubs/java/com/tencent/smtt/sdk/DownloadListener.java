// Stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk): the real SDK reaches the network at start-up.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
