// Stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk): the real QbSdk queries a config host and downloads
// the X5 core over the network. No core is fetched here, so initialisation reports the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean isDownloadWithoutWifi) {
    }

    /**
     * Reports the core as initialised and the X5 view as not available (false).
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
