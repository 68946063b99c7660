/*
 * Static holder for the application context, used by helpers that take no Context.
 */
package com.drabebex.baselib.utils;

import android.content.Context;

/**
 * 保存全局 Application 上下文，供不带 Context 参数的工具类使用
 */
public class CommonUtils {

    private static Context context;

    private CommonUtils() {
    }

    public static void init(Context context) {
        // Needs a non-null argument; getContext returns null until init has run.
        CommonUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
