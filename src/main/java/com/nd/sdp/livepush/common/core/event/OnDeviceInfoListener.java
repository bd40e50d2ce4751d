package com.nd.sdp.livepush.common.core.event;

import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * Camera and microphone events of the live push kit.
 */
public interface OnDeviceInfoListener {
    void onDeviceInfo(int what, Object data, String msg);

    void onDeviceError(int what, BaseError error);
}
