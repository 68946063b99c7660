// Stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk): the real SDK reaches the network at start-up.
// Syncing writes the system WebView's cookies to storage.
package com.tencent.smtt.sdk;

public class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
