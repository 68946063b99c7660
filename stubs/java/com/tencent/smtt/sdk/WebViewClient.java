// Stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk): the real SDK reaches the network at start-up.
// Called by the stand-in WebView from the system WebView's client; every method does nothing by default.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {

    public void onLoadResource(WebView view, String url) {
    }

    /**
     * False lets the WebView load the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * Null lets the WebView fetch the resource itself; the stand-in WebView never asks, as the app's client
     * only returns the default.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }
}
