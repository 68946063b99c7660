/*
 * Static logger that writes to Android's Log with a tag naming the calling class, method and line.
 * Each level has its own flag, all off by default, and null or whitespace-only messages are
 * dropped.
 */
package com.drabebex.baselib.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    // 日志的tag
    public static String tag = "BaseLog";
    public static boolean debugEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean infoEnabled = false;

    public static void debug(String msg) {
        if (debugEnabled) {
            if (!Validators.isBlank(msg)) {
                Log.d(buildTag(getCallerElement()), msg);
            }
        }
    }

    public static void error(String msg) {
        if (errorEnabled) {
            if (!Validators.isBlank(msg)) {
                Log.e(buildTag(getCallerElement()), msg);
            }
        }
    }

    public static void info(String msg) {
        if (infoEnabled) {
            if (!Validators.isBlank(msg)) {
                Log.i(buildTag(getCallerElement()), msg);
            }
        }
    }

    public static void errorWithThrowable(String msg, Throwable throwable) {
        if (errorEnabled) {
            if (!Validators.isBlank(msg)) {
                Log.e(buildTag(getCallerElement()), msg, throwable);
            }
        }
    }

    /**
     * Index 4 skips the stack-capture frames, this helper and the public logging method, landing
     * on their caller; it holds only while this is called directly from those methods.
     */
    private static StackTraceElement getCallerElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String buildTag(StackTraceElement element) {
        String tagStr = "Tag[" + tag + "] %s[%s, %d]";
        String className = element.getClassName();
        return String.format(tagStr, className.substring(className.lastIndexOf(".") + 1),
                element.getMethodName(), element.getLineNumber());
    }

}
