package com.nd.android.sdp.common.photopicker.event;

/** Told when a photo of the grid was checked or unchecked; true when the change was handled. */
public interface OnItemCheckListener {
    boolean OnItemCheck();
}
