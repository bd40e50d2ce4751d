package com.nd.sdp.hyacinthpush.core;

import android.content.Context;

/**
 * A device push channel (a vendor push service). Plugins are found through the service loader;
 * {@link com.nd.sdp.hyacinthpush.HyacinthPushSDK} uses the first one the device supports and the
 * plugin reports what it receives through {@link HyacinthPushBus}.
 */
public abstract class BasePushPlugin {

    /**
     * Short name of the channel, for example "fcm".
     */
    public abstract String getSdkName();

    /**
     * Whether the channel works on this device.
     */
    public abstract boolean isSupportPush(Context context);

    public abstract void registerPush(Context context);

    public abstract void unregisterPush(Context context);

    public void pausePush(Context context) {
    }

    public void resumePush(Context context) {
    }
}
