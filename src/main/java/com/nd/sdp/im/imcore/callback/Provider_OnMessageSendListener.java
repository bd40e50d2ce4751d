/*
 * Registers two message-send listener classes with the service loader through provide(). One is
 * the big-conversation listener and one is the core transport-layer listener.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.Keep;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnMessageSendListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConvMessageSendListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_OnMessageSendListener implements IServiceProvider {

    public Provider_OnMessageSendListener() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Returns a new fixed-size list in argument order: BigConvMessageSendListener first, then
        // OnMessageSendListenerImpl.
        return Arrays.<Class>asList(BigConvMessageSendListener.class, OnMessageSendListenerImpl.class);
    }
}
