/*
 * Hashes text with MD5 and writes the digest as hex; encrypt, hash and encodePassword are plain
 * aliases of md5.
 */
package com.evlatra.qiyunlogistics.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest sent to the server: MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
 * Logins and payments send md5(md5(password) + random code).
 */
public class CryptoUtil {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The encoding is fixed to UTF-8 so the digest does not depend on the device's default
            // charset.
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // High nibble first. Masking after the shift drops the sign bits, so byte -1
                // (0xFF) gives 'f','f' and byte 10 gives '0','a'; every byte stays at two digits.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String encodePassword(String text) {
        return md5(text);
    }
}
