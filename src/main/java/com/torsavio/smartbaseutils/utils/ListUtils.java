package com.torsavio.smartbaseutils.utils;

import java.util.Collection;

/**
 * Null-safe list checks.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
