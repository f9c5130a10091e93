/*
 * Computes MD5 digests with MessageDigest and renders them as upper-case hex; DeviceIdHelper uses
 * md5Hex to hash the ANDROID_ID. Null or empty input yields null from both md5 and md5Hex, because
 * the digest step skips it and the hex step passes the null on.
 */
package com.daldarel.adhub.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    public static String DES_TRANSFORMATION = "DES/ECB/NoPadding";

    public static String DESEDE_TRANSFORMATION = "DESede/ECB/NoPadding";

    public static String AES_TRANSFORMATION = "AES/ECB/NoPadding";

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5Hex(String str) {
        // Encodes with the platform default charset. A null string throws before any hashing takes
        // place.
        return md5Hex(str.getBytes());
    }

    public static String md5Hex(byte[] bts) {
        byte[] btResult = md5(bts);
        return bytesToHex(btResult);
    }

    private static byte[] digest(byte[] source, String algorithm) {
        byte[] result = null;
        // Null or empty input, and an unavailable algorithm, all give null rather than a digest.
        if (source != null && source.length > 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(source);
                result = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static byte[] md5(final byte[] source) {
        return digest(source, "MD5");
    }

    private static String bytesToHex(final byte[] bytes) {
        String result = null;
        if (bytes != null && bytes.length > 0) {
            int len = bytes.length;
            // Each byte needs two hex characters, so the 16 MD5 bytes become 32 characters.
            char[] chars = new char[len << 1];
            int index = 0;
            for (byte aByte : bytes) {
                // Masking after the shift drops the sign bits of negative bytes. The byte 0xAB
                // (-85) becomes int 0xFFFFFFAB, which shifts to 0x0FFFFFFA and masks to 0xA; the
                // low nibble then gives 0xB, so the pair is "AB".
                chars[index++] = HEX_DIGITS[aByte >>> 4 & 0xf];
                chars[index++] = HEX_DIGITS[aByte & 0xf];
            }
            result = new String(chars);
        }
        return result;
    }
}
