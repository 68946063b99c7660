package com.drabebex.zenborn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the app (SharedPreferences). The login token lives under "SP_ACOUNT_TOKEN".
 */
public class KvUtils {

    private static final String FILE_NAME = "kv_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 取值，没有时返回 ""
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * 存值，value 为 null 时清除该键
     */
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
