// Stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk): the real SDK reaches the network at start-up.
// Called by the stand-in WebView from the system WebView's chrome client; does nothing by default.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
