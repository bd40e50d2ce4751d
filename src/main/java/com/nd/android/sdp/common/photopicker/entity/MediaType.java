/*
 * Gives each media kind a fixed integer code, the form Photo stores. getMediaType maps a code back
 * by scanning all four constants and falls back to NONE: 3 gives VIDEO, and 7 gives NONE.
 */
package com.nd.android.sdp.common.photopicker.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum MediaType {
    NONE(0), IMAGE(1), AUDIO(2), VIDEO(3);
    private int mValue;
    MediaType(int value) {
        mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public int getValue() {
        return mValue;
    }

    /** 按数值查找类型，找不到时返回NONE */
    public static MediaType getMediaType(int value) {
        for (MediaType mediaType : values()) {
            if (mediaType.mValue == value) {
                return mediaType;
            }
        }
        return NONE;
    }

}
