// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport): the real SDK uploads over the network and
// loads native code at start-up, and a crash-reporting service is not rebuilt. Settings are accepted and
// nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
