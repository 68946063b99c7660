package com.drabebex.baselib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process inspection helper.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list can be null, which returns false.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // The process with this pid is compared by name: a secondary process such as
                    // "pkg:remote" differs from the package name, so it returns false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // Also reached when no listed process has the current pid.
        return false;
    }
}
