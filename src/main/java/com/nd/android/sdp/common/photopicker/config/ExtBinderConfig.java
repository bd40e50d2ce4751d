/*
 * Holds constants for the camera extension: the request code used when launching capture, and the
 * result extra key that carries the captured image path.
 */
package com.nd.android.sdp.common.photopicker.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 扩展ItemBinder的一些配置
 */
public class ExtBinderConfig {

    public ExtBinderConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /** 拍照的reqeustCode */
    public static final int REQUEST_TAKE_PHOTO_EXT = 2;
    /** 拍照结果Extra中图片路径的Key */
    public static final String RESULT_CAPTURE_IMAGE_PATH = "captureImagePath";
}
