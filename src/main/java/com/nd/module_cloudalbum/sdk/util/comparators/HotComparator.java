package com.nd.module_cloudalbum.sdk.util.comparators;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;

import java.util.Comparator;

/**
 * Orders photos hottest first: the most likes, comments and downloads together.
 */
public class HotComparator implements Comparator<PhotoExt> {

    @Override
    public int compare(PhotoExt a, PhotoExt b) {
        return Long.compare(heat(b.getInteraction()), heat(a.getInteraction()));
    }

    private static long heat(PhotoInteraction i) {
        return i == null ? 0 : (long) i.getLike() + i.getComment() + i.getDownload();
    }
}
