package com.drabebex.baselib.utils;

/**
 * Null-tolerant string helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 转为 ""
     */
    public static String valueOf(Object obj) {
        // Any non-null object goes through String.valueOf, e.g. 5 gives "5".
        return obj == null ? "" : String.valueOf(obj);
    }
}
