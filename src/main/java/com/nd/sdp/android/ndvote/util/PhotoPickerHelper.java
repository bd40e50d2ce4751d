/*
 * Starts the shared photo picker from a fragment, set up to pick a single image.
 */
package com.nd.sdp.android.ndvote.util;

import android.support.v4.app.Fragment;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Photo picker helper
 */
public class PhotoPickerHelper {
    public PhotoPickerHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Start photo picker activity
     */
    public static void startPhotoPickerForOne(Fragment fragment, int requestCode) {
        // Allows one image, shows the camera entry, excludes video and the original-size option,
        // and labels the done button with the vote confirm string. The fragment and requestCode
        // are passed through to PhotoPickerManger.
        PickerConfig picker = new PickerConfig.Builder()
                .setMaxCount(1)
                .setNeedOriginal(false)
                .setSelectImagesOriginal(false)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.ndvote_confirm)
                .build();
        PhotoPickerManger.startPhotoPicker(fragment, requestCode, picker);
    }
}
