/*
 * Registers two connect-status listener implementations with the service loader, returned together
 * from provide(). The provider keeps no state and creates no listener instances itself.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.messageComplete.OnConnectStatusChangedListenerImplForComplete;
import com.nd.android.coresdk.transportLayer.listenerImpl.OnConnectStatusChangedListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_OnConnectStatusChangedListener implements IServiceProvider {

    public Provider_OnConnectStatusChangedListener() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Returns a new fixed-size list holding both classes in argument order: the ForComplete
        // variant first, then OnConnectStatusChangedListenerImpl.
        return Arrays.<Class>asList(OnConnectStatusChangedListenerImplForComplete.class, OnConnectStatusChangedListenerImpl.class);
    }
}
