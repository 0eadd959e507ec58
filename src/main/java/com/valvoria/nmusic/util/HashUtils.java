/*
 * Hashes text with MD5 and writes the digest out as hexadecimal text.
 */
package com.valvoria.nmusic.util;

import java.security.MessageDigest;

/**
 * Hex digests of text.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits, so
                // the 16 digest bytes give exactly 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text reaching getBytes, is rethrown wrapped in an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
