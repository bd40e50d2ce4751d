/*
 * Static helpers for lists and arrays: a null-tolerant emptiness test and unboxing of an Integer
 * array into an int array.
 */
package com.nd.android.coresdk.common.tools;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断集合是否为空
     *
     * @param list 待判断的集合
     * @return true--空/false--非空
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Convert Integer[] to int[]
     * @param array integer[]
     * @return int[]
     */
    public static int[] toPrimitive(Integer[] array) {
        // A null array gives null rather than an empty array, so callers must still null-check the
        // result.
        if (array == null) {
            return null;
        } else if (array.length == 0) {
            return new int[0];
        }
        final int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // A null element throws NullPointerException on unboxing; e.g. {1, null} fails at
            // index 1.
            result[i] = array[i].intValue();
        }
        return result;
    }
}
