package com.nd.apm.utils;

import android.support.annotation.Keep;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small collection and date helpers of the APM code.
 */
@Keep
public final class CommonUtils {

    private CommonUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when both lists hold equal elements, in any order (both null or both empty count as
     * equal).
     */
    public static boolean isEquals(List<?> a, List<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        if (a.size() != b.size()) {
            return false;
        }
        List<Object> rest = new ArrayList<Object>(b);
        for (Object item : a) {
            if (!rest.remove(item)) {
                return false;
            }
        }
        return true;
    }

    /** Formats a time in milliseconds with the given pattern. */
    public static String millisToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
