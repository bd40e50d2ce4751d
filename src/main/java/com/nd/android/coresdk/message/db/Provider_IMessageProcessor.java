/*
 * Supplies the service-loader framework, through IServiceProvider.provide, with the two processor
 * classes MessageReadStatusProcessor and PspEventMessageProcessor as a fixed list. @Keep stops
 * code shrinking from removing the class, which is needed because it is found by name at run time.
 */
package com.nd.android.coresdk.message.db;

import android.support.annotation.Keep;

import com.nd.android.coresdk.conversation.MessageReadStatusProcessor;
import com.nd.module_im.psp.IMRelevant.PspEventMessageProcessor;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IMessageProcessor implements IServiceProvider {

    public Provider_IMessageProcessor() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        return Arrays.asList((Class) MessageReadStatusProcessor.class, PspEventMessageProcessor.class);
    }

}
