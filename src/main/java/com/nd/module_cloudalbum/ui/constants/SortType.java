/*
 * Maps integer codes to a sort mode and the comparator that orders photos for that mode.
 */
package com.nd.module_cloudalbum.ui.constants;

import com.nd.module_cloudalbum.sdk.util.comparators.HotComparator;
import com.nd.module_cloudalbum.sdk.util.comparators.TimeComparator;

import java.util.Comparator;

public enum SortType {
    ByTime(1, new TimeComparator()),
    ByHot(2, new HotComparator());

    private final int mValue;
    /**
     * Each constant creates one comparator instance, and every caller of getComparator shares it.
     */
    private final Comparator mComparator;

    SortType(int value, Comparator comparator) {
        this.mValue = value;
        mComparator = comparator;
    }

    /**
     * Any code other than 1 falls back to ByHot, so fromInt(0), fromInt(-1) and fromInt(3) all
     * return the same constant as fromInt(2).
     */
    public static SortType fromInt(int value) {
        switch (value) {
            case 1:
                return ByTime;
            case 2:
                return ByHot;
            default:
                return ByHot;
        }
    }

    public Comparator getComparator() {
        return mComparator;
    }

}
