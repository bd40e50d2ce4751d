package com.nd.sdp.im.imcore.callback;

import android.support.annotation.NonNull;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * Told on which platforms a user is online.
 */
public interface OnQueryUserOnlineInfoListener extends ICommonCallback {

    void onResponse(@NonNull IMOnlineInfo onlineInfo);
}
