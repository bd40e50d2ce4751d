package com.nd.sdp.android.im.push.sdk.callback;

/**
 * What the push SDK tells the app's push handlers (found through the service loader, or added with
 * {@code SdpPushCompatSDK.addIIMPushCallback}). Called on the main thread.
 */
public interface IIMPushCallback {

    /** The device token the push server gave this device. */
    void onPushDeviceToken(String token);

    void onPushMessage(IMPushMessage message);

    /** The connection to the push server came up ({@code true}) or went down. */
    void onPushStatus(boolean isConnected);

    /** The push SDK stopped. */
    void onPushShutdown();
}
