/*
 * Service provider for INameDecorator implementations; provide() returns a fixed list holding one
 * decorator class.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_INameDecorator implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_INameDecorator() {
        // The condition unboxes to false, so this print never executes.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // A decorator left out of this list is not returned by this provider.
        return java.util.Arrays.asList(
                nd.sdp.android.im.group_level.imple.GroupLevelDecorator.class
        );
    }
}
