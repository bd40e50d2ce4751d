/*
 * Receives the CameraResultModel produced when a video result is ready.
 */
package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.config.CameraResultModel;

public interface ResultCallBack {
    void callVideoResult(CameraResultModel videoResult);
}
