package com.drabebex.baselib.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Returns a fresh MessageDigest on each call, because instances hold state and are not shared
     * between threads. A missing MD5 provider surfaces as an unchecked exception.
     */
    static MessageDigest getMd5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calculate md5 hash of a string in hex form
     */
    public static String hexDigestString(String s) {
        // get the string md5 bytes
        byte[] digested = digestString(s);

        // convert to hex
        return toHexString(digested);

    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first. The 16 MD5 bytes give 32 chars,
     * byte -1 (0xff) gives "ff", and an empty array gives "".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The mask keeps four bits, so negative bytes still index 0-15.
            builder.append("0123456789abcdef".charAt((b >>> 4) & 0xf));
            builder.append("0123456789abcdef".charAt(b & 0xf));
        }
        return builder.toString();
    }

    /**
     * Calculate md5 digest of a byte array.
     */
    public static byte[] digestBytes(byte[] bytes) {
        // get the md5 bytes
        return getMd5Digest().digest(bytes);
    }

    /**
     * Calculate md5 digest of a string.
     */
    public static byte[] digestString(String s) {
        // getBytes() uses the platform default charset, so non-ASCII text hashes according to that
        // charset. A null s throws NullPointerException.
        return digestBytes(s.getBytes());
    }

}
