/*
 * Parses decimal text into a long or an int, returning 0 instead of throwing when the text is
 * null, malformed or out of range.
 */
package com.nd.im.contactscache.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class StringUtils {
    private StringUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * A stored "0" and a failed parse both yield 0, so the result cannot tell them apart.
     */
    public static long getLong(String str) {
        long ret = 0;
        try {
            ret = Long.parseLong(str);
        } catch (Exception e) {
            
        }
        return ret;
    }
    
    public static int getInt(String str) {
        int ret = 0;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            
        }
        return ret;
    }
}
