/*
 * Service-loader provider that names two implementation classes: MessageResender and
 * MessageCompleteListenerForPsp.
 */
package com.nd.android.coresdk.message.messageComplete;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.MessageResender;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.psp.MessageCompleteListenerForPsp;

@Keep
public final class Provider_MessageCompleteListener implements IServiceProvider {
    public Provider_MessageCompleteListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Each call builds a new fixed-size list, so callers can read it but cannot add or remove
        // entries.
        return Arrays.asList(new Class[]{MessageResender.class, MessageCompleteListenerForPsp.class});
    }
}
