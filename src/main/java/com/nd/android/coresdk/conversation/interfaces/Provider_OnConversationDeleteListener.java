/*
 * Supplies the classes that implement OnConversationDeleteListener, here exactly one, to the
 * service-loader mechanism through IServiceProvider.provide.
 */
package com.nd.android.coresdk.conversation.interfaces;

import android.support.annotation.Keep;

import com.nd.module_im.im.viewmodel.RectConvFactoryOnConversationDeleteListener;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_OnConversationDeleteListener implements IServiceProvider {
    public Provider_OnConversationDeleteListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // A fixed-size list with one class. To add another delete listener, add its class to this
        // array.
        return Arrays.asList(new Class[]{
                RectConvFactoryOnConversationDeleteListener.class
        });
    }
}
