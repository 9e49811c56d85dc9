/*
 * Hashes a string with MD5 and returns the digest as lowercase hex. computeMd5 fixes the charset
 * to GBK, while computeMd5WithCharset takes the charset as an argument.
 */
package com.zenvinor.sanguo.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    public static synchronized String computeMd5(String content)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return computeMd5WithCharset(content, "gbk");
    }

    public static synchronized String computeMd5WithCharset(String content, String charset)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (content == null) {
            return "";
        }
        if (charset == null) {
            charset = "UTF-8";
        }

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(content.getBytes(charset));
        byte[] output = md.digest();
        content = bytesToHex(output);
        return content;
    }

    private static String bytesToHex(byte[] bytes) {
        String res = "";
        for (int j = 0; j < bytes.length; j++) {

            // Masking with 0xff turns a negative byte into 0..255, so -1 becomes 255 and "ff". A
            // one-digit result such as "a" is padded to "0a", so 16 bytes always give 32
            // characters.
            String str = Integer.toHexString((int) (bytes[j]) & 0xff);
            if (str.length() == 1) {
                res += "0";
            }
            res += str;
        }
        return res;
    }
}
