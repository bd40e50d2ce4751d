/*
 * Camera controller contract that the menus drive. FacingMenu calls resetAutoFoucs and then
 * toggleFacing, whose returned Facing decides whether the flash menu is shown. FlashMenu calls
 * setFlash and ScreenMenu calls setScreenSize. It also declares lifecycle hooks, the view and
 * config to bind, zoom, codec, listener registration, picture capture, and video start and stop
 * into a given file.
 */
package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.camera.CameraListener;
import com.nd.sdp.android.common.ndcamera.camera.CameraView;
import com.nd.sdp.android.common.ndcamera.camera.CameraZoomCallback;
import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;
import com.nd.sdp.android.common.ndcamera.parameter.SessionType;
import com.nd.sdp.android.common.ndcamera.parameter.VideoCodec;

import java.io.File;

public interface ICamera {
    void onStart();

    void onStop();

    void onDestory();

    void setCameraView(CameraView cameraView);

    void setCameraConfig(CameraConfig cameraConfig);

    CameraConfig getCameraConfig();

    void setSessionType(SessionType sessionType);

    void setZoomValue(float zoomValue);

    void setZoomCallback(CameraZoomCallback zoomCallback);

    void setScreenSize(int size);

    void addCameraListener(CameraListener cameraListener);

    void removeCameraListener(CameraListener cameraListener);

    void setVideoCodec(VideoCodec videoCodec);

    void capturePicture();

    void startVideo(File videoFile);

    void stopVideo();

    void setFlash(Flash flash);

    Facing toggleFacing();

    void resetAutoFoucs();
}
