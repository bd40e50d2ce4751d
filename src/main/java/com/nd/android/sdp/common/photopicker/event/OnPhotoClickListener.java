package com.nd.android.sdp.common.photopicker.event;

import android.view.View;

/** Told when a photo of the grid is clicked (to see it large); the position counts the camera cell when it shows. */
public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
