package com.nd.sdp.android.im.push.sdk.callback;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The push callbacks marked {@code @Service(IIMPushCallback.class)}: the SDK's default one (device
 * token binding, notifications without a uri) and the app's (push events, notifications that open
 * their uri through NaviActivity).
 */
@Keep
public final class Provider_IIMPushCallback implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.<Class>asList(
                com.nd.sdp.android.im.push.callback.DefaultIMPushCallback.class,
                com.nd.sdp.android.im.push.SdpIMPushCallback.class
        );
    }
}
