/*
 * Hashes strings with MD5 into lowercase hex, and signs a string by hashing it with a suffix from
 * the native helper appended.
 */
package com.zallemex.framework.util;

import com.jni.encode.JniEncodeHelper;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * md5摘要算法
     */
    public static String md5(String msg) {
        String result = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under another charset.
            byte[] source = msg.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(source);

            byte[] temp = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : temp) {
                int i = b & 0xff;
                // Single-digit bytes are padded, so 0x0a becomes "0a" and the output always has 32
                // characters.
                if (i < 0x10)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
            }
            result = sb.toString();
        } catch (Exception e) {
            // After a failure, null is returned.
            Logger.logError("md5 e[" + e + "]");
        }

        return result;
    }

    /**
     * 基于MD5的数字签名
     */
    public static String md5Signed(String secret) {
        JniEncodeHelper jni = new JniEncodeHelper();
        String tempSecret = secret + jni.k();
        return md5(tempSecret);
    }

}
