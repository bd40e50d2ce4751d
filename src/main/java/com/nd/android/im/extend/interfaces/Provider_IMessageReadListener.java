/*
 * Service provider for IMessageReadListener implementations; provide() returns a fixed list
 * holding one class.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IMessageReadListener implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IMessageReadListener() {
        // Boolean.FALSE unboxes to false, so the constructor has no run-time effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // A class omitted from this list is not returned by this provider.
        return java.util.Arrays.asList(
                com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsMsgReadListener.class
        );
    }
}
