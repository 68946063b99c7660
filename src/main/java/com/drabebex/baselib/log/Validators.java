/*
 * Blank check treating null and whitespace-only strings alike.
 */
package com.drabebex.baselib.log;

public abstract class Validators {

    /**
     * 字符串是否为空串
     */
    public static boolean isBlank(String input) {
        return null == input || input.trim().length() == 0;
    }
}
