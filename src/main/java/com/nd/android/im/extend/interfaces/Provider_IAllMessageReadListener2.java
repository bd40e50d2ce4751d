/*
 * Service provider for IAllMessageReadListener2 implementations; provide() returns a fixed list
 * holding one class.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IAllMessageReadListener2 implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IAllMessageReadListener2() {
        // The condition unboxes to false, so nothing prints and the constructor has no run-time
        // effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // A class left out of this list is not returned by this provider.
        return java.util.Arrays.asList(
                com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsAllMsgReadListener.class
        );
    }
}
