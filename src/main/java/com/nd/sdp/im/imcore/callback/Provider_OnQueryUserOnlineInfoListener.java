/*
 * Registers OnQueryUserOnlineInfoListenerImpl with the service loader by returning its class from
 * provide(). The provider keeps no state.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.Keep;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnQueryUserOnlineInfoListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_OnQueryUserOnlineInfoListener implements IServiceProvider {

    public Provider_OnQueryUserOnlineInfoListener() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Builds a new fixed-size one-element list on each call; add or remove throws
        // UnsupportedOperationException.
        return Arrays.<Class>asList(OnQueryUserOnlineInfoListenerImpl.class);
    }
}
