/*
 * Static SharedPreferences access that uses the context and file name from BaseLibConfig.
 */
package com.drabebex.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabebex.baselib.BaseLibConfig;

/**
 * SharedPreferences 工具，文件名取自 BaseLibConfig
 */
public class SpHelpUtils {

    private SpHelpUtils() {
    }

    private static SharedPreferences getSp() {
        BaseLibConfig config = BaseLibConfig.getInstance();
        // Looked up again on each call. BaseLibConfig needs its context and spName set first, or
        // this throws.
        return config.getContext().getSharedPreferences(config.getSpName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Returns "" for a missing key, never null.
        return getSp().getString(key, "");
    }

    public static int getInt(String key) {
        // Returns 0 for a missing key.
        return getSp().getInt(key, 0);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk asynchronously and returns before the write completes.
        getSp().edit().putString(key, value).apply();
    }

    public static void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }
}
