/*
 * Service provider for IP2pChatFragmentLifeCycle implementations; provide() returns a fixed list
 * holding one class.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IP2pChatFragmentLifeCycle implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IP2pChatFragmentLifeCycle() {
        // The condition unboxes to false, so nothing is printed.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // The returned list is fixed-size; callers cannot add or remove entries.
        return java.util.Arrays.asList(
                com.nd.im.friend.ui.activity.P2PChatFragmentLifeCycle_Friend.class
        );
    }
}
