package com.torsavio.smartbaseutils.utils.coder;

/**
 * MD5 as 32 lower-case hex characters.
 */
public final class MD5 {

    private MD5() {
    }

    public static String getMD5Str32(byte[] bytes) {
        return com.nd.smartcan.commons.util.security.MD5.getMD5(bytes);
    }
}
