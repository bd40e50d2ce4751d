package com.nd.sdp.ele.android.download.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Task id lists in the forms the manager (List) and the service binder (long[]) use.
 */
public final class ConvertTypeUtil {

    private ConvertTypeUtil() {
    }

    public static long[] convertType(long id) {
        return new long[]{id};
    }

    public static List<Long> convertType(long[] ids) {
        List<Long> list = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                list.add(id);
            }
        }
        return list;
    }

    public static long[] convertType(List<Long> ids) {
        if (ids == null) {
            return new long[0];
        }
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return array;
    }
}
