/*
 * Turns a string into a lowercase hex digest, with sha256 and md5 as two static helpers. Input
 * bytes use the platform default charset, so the same text can hash differently under different
 * charsets.
 */
package com.zalnerix.booking2.commons;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hashbeable {

    public static String sha256(final String text) throws NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("SHA256");
        byte[] digest = md.digest(text.getBytes());
        final StringBuilder hexString = new StringBuilder();
        for (int index = 0; index < digest.length; index++) {
            int num = digest[index] & 0xFF;
            // Adding 256 forces three hex digits, and dropping the first keeps two with a leading
            // zero: byte 0x0A gives 266, then "10a", then "0a".
            final String hex = Integer.toString(num + 256, 16).substring(1);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static String md5(final String text) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            final StringBuilder stringBuilder = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                String hex = Integer.toHexString(b & 0xff);
                while (hex.length() < 2) hex = "0" + hex;
                stringBuilder.append(hex);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
