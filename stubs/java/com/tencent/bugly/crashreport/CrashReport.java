// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport): the real SDK uploads over the network and
// loads native code at start-up, and a crash-reporting service is not rebuilt. Settings are recorded and
// nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {
    private static boolean developmentDevice;
    private static String appId;
    private static boolean debugMode;
    private static UserStrategy userStrategy;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        debugMode = isDebug;
        userStrategy = strategy;
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
