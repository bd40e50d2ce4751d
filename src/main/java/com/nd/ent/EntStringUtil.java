package com.nd.ent;

/**
 * 字符串辅助。
 */
public final class EntStringUtil {

    private EntStringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
