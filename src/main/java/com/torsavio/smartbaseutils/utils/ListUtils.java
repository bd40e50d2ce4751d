package com.torsavio.smartbaseutils.utils;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
