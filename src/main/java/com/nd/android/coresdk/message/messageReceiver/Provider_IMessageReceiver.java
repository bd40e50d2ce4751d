/*
 * Service provider that returns four message receiver classes in the order written. It only names
 * the classes and creates no instances.
 */
package com.nd.android.coresdk.message.messageReceiver;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConversationMessageReceiver;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.imCore.messageReceiver.CNFMessageReceiver;
import nd.sdp.android.im.core.im.imCore.messageReceiver.GroupMessageReceiver;
import nd.sdp.android.im.sdk.psp.PspMessageReceiver;

@Keep
public final class Provider_IMessageReceiver implements IServiceProvider{

    public Provider_IMessageReceiver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Arrays.asList returns a list that cannot grow or shrink, so callers cannot add or remove
     * entries.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{PspMessageReceiver.class,
                BigConversationMessageReceiver.class,
                GroupMessageReceiver.class,
                CNFMessageReceiver.class});
    }
}
