/*
 * Lists conversation creator classes for the service-loader mechanism through
 * IServiceProvider.provide. It adds the BigConversationCreator, CNFConversationCreator and
 * GRPConversationCreator classes alongside the built-in P2P creator. The type each one registers
 * under comes from its own getConversationType.
 */
package com.nd.android.coresdk.conversation.interfaces;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConversationCreator;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.conversation.impl.conversationCreator.CNFConversationCreator;
import nd.sdp.android.im.core.im.conversation.impl.conversationCreator.GRPConversationCreator;

/**
 * Keep stops code shrinking from removing or renaming this class and its public constructor.
 */
@Keep
public final class Provider_IConversationCreator implements IServiceProvider {
    public Provider_IConversationCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries. To add
        // a creator, add its class to this array.
        return Arrays.asList(new Class[]{
                BigConversationCreator.class,
                CNFConversationCreator.class,
                GRPConversationCreator.class
        });
    }
}
