/*
 * Supplies the single implementation class of the deprecated OnConversationRemovedListener
 * interface to the service-loader mechanism through IServiceProvider.provide.
 */
package com.nd.android.coresdk.conversation.interfaces;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.conversation.ConversationRemovedListenerImpl;

@Keep
public final class Provider_OnConversationRemovedListener implements IServiceProvider {
    public Provider_OnConversationRemovedListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // A fixed-size list with one class. To add another listener, add its class to this array.
        return Arrays.asList(new Class[]{
                ConversationRemovedListenerImpl.class
        });
    }
}
