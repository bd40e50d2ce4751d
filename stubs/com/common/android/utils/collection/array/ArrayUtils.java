package com.common.android.utils.collection.array;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the common Android utils library's array helpers (not served by any registry):
 * only the conversion the school-life section task calls.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** The values of the array as a list, in order; null gives an empty list. */
    public static List<Long> toList(long[] array) {
        List<Long> list = new ArrayList<>();
        if (array != null) {
            for (long value : array) {
                list.add(value);
            }
        }
        return list;
    }
}
