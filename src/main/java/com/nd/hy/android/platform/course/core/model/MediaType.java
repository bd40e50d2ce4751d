/*
 * Integer constants for the kind of media shown: 1 for a photo, 2 for a video and 3 for a
 * panoramic tour.
 */
package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class MediaType {

    /**
     * 图片
     */
    public static final int PHOTO = 1;
    /**
     * 视频
     */
    public static final int VIDEO = 2;
    /**
     * vr 全景
     */
    public static final int TOUR = 3;

    public MediaType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
