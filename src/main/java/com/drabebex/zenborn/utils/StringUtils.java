/*
 * Null-safe blank test in which whitespace-only strings count as blank, via trim.
 */
package com.drabebex.zenborn.utils;

public class StringUtils {

    /**
     * null、"" 或只有空白字符时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
