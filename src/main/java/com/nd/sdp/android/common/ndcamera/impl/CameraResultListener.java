/*
 * Receives the outcome of a capture: a finished video or picture, each described by a
 * CameraPreviewBuilder, or a CameraException on failure.
 */
package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.camera.CameraException;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewBuilder;

public interface CameraResultListener {
    void onVideoTaken(CameraPreviewBuilder cameraPreviewBuilder);

    void onCameraError(CameraException exception);

    void onPictureTaken(CameraPreviewBuilder cameraPreviewBuilder);
}
