/*
 * Registers two core-error listener classes with the service loader, returned from provide(). The
 * classes are TenantErrorObserver and OnCoreErrorListenerImpl.
 */
package com.nd.sdp.im.imcore.callback;

import android.support.annotation.Keep;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnCoreErrorListenerImpl;
import com.nd.module_im.im.exception.TenantErrorObserver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_OnCoreErrorListener implements IServiceProvider {

    public Provider_OnCoreErrorListener() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Returns a new fixed-size list in argument order: TenantErrorObserver first, then
        // OnCoreErrorListenerImpl.
        return Arrays.<Class>asList(TenantErrorObserver.class, OnCoreErrorListenerImpl.class);
    }
}
