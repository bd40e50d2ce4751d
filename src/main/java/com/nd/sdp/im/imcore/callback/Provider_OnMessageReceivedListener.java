/*
 * Registers two implementations of the message-received callback with the service loader through
 * provide(). One is the big-conversation listener and one is the core transport-layer listener;
 * the provider keeps no state.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.Keep;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnMessageReceivedListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConvMessageReceivedListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_OnMessageReceivedListener implements IServiceProvider {

    public Provider_OnMessageReceivedListener() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Returns a new fixed-size list in argument order: BigConvMessageReceivedListener first,
        // then OnMessageReceivedListenerImpl.
        return Arrays.<Class>asList(BigConvMessageReceivedListener.class, OnMessageReceivedListenerImpl.class);
    }
}
