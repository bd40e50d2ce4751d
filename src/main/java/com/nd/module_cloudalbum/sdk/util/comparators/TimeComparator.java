package com.nd.module_cloudalbum.sdk.util.comparators;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.Comparator;

/**
 * Orders photos newest first (the service's creation time, "yyyy-MM-dd'T'HH:mm:ss..." strings, which
 * sort as they read; a photo without one goes last).
 */
public class TimeComparator implements Comparator<PhotoExt> {

    @Override
    public int compare(PhotoExt a, PhotoExt b) {
        String ta = a.getPhoto() == null ? null : a.getPhoto().getCreateTime();
        String tb = b.getPhoto() == null ? null : b.getPhoto().getCreateTime();
        if (ta == null || tb == null) {
            return ta == null ? (tb == null ? 0 : 1) : -1;
        }
        return tb.compareTo(ta);
    }
}
