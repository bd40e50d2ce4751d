/*
 * Holds content URI prefixes for media items of external storage, for images and for video.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 图片库常量类
 */
public class PhotoPickerConst {
    public static final String IMAGE_CONTENT_PREFIX = "content://media/external/images/media/";
    public static final String VIDEO_CONTENT_PREFIX = "content://media/external/video/media/";
}
