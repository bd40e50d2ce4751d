package com.nd.android.sdp.common.photopicker.event;

import com.nd.android.sdp.common.photopicker.entity.Photo;

/** Told when a thumbnail of the chosen-photos bar is closed (taken out of the choice). */
public interface OnPreviewCloseListener {
    void onClose(Photo photo);
}
