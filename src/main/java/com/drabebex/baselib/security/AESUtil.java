/*
 * Has only a private constructor, so no other class can create an instance.
 */
package com.drabebex.baselib.security;

public final class AESUtil {
    private AESUtil() {
    }
}
