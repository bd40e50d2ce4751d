/*
 * A take-photo entry in the picker list with no path, media type or URI: all three accessors
 * return null, and CameraTypeBinder draws it as the camera button.
 */
package com.nd.android.sdp.common.photopicker.cameraext;

import android.net.Uri;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class Camera implements IPickerData {

    public Camera() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public MediaType getMediaType() {
        return null;
    }

    @Override
    public Uri getUri() {
        return null;
    }

}
