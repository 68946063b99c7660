/*
 * Declares only a private constructor, so other classes cannot instantiate it.
 */
package com.drabebex.baselib.security;

public class CryptoUtils {
    private CryptoUtils() {
    }
}
