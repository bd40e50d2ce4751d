/*
 * Callbacks from the camera controls: ScreenMenu reports size changes here, and FacingMenu resets
 * pinch zoom when the lens flips.
 */
package com.nd.sdp.android.common.ndcamera.impl;

public interface CameraFunctionListener {
    void changeScreenSize(int size);
    void setPinchValue(boolean isChange, boolean listener, float minZoom);
    void takePictures();
    void setVideoTime(long duration);
    void recordShort(long duration);
    void recordStart();
    void recordEnd(long duration);
}
