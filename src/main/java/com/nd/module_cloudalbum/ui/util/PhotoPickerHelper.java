package com.nd.module_cloudalbum.ui.util;

import com.nd.android.sdp.common.photopicker.PickerConfig;

/**
 * The photo picker settings of the album's uploads: pictures only, with the camera, the original
 * size offered, up to the given number of pictures.
 */
public final class PhotoPickerHelper {

    private PhotoPickerHelper() {
    }

    public static PickerConfig buildPicker(int maxCount) {
        return new PickerConfig.Builder()
                .setShowCamera(true)
                .setVideo(false)
                .setNeedOriginal(true)
                .setMaxCount(maxCount)
                .build();
    }
}
