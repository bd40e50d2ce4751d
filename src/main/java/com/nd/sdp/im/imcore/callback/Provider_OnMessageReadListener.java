/*
 * Registers two message-read listener classes with the service loader through provide(). One comes
 * from the conversation SDK package and one from the core transport layer.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.Keep;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnMessageReadListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.im.conversation.MessageReadListenerImpl;

@Keep
public final class Provider_OnMessageReadListener implements IServiceProvider {

    public Provider_OnMessageReadListener() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Returns a new fixed-size list in argument order: MessageReadListenerImpl first, then
        // OnMessageReadListenerImpl.
        return Arrays.<Class>asList(MessageReadListenerImpl.class, OnMessageReadListenerImpl.class);
    }
}
