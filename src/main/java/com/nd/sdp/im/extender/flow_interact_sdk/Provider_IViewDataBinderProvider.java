/*
 * Registers GroupViewBinderProvider with the service loader by returning its class from provide().
 * The provider itself keeps no state and builds no instances.
 */
package com.nd.sdp.im.extender.flow_interact_sdk;

import android.support.annotation.Keep;

import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder.GroupViewBinderProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IViewDataBinderProvider implements IServiceProvider {

    public Provider_IViewDataBinderProvider() {
        if (ImAppFix.class == null) {
            // never true; only keeps a reference to ImAppFix
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Builds a new one-element list on each call. The list is fixed-size, so adding or
        // removing throws UnsupportedOperationException.
        return Arrays.<Class>asList(GroupViewBinderProvider.class);
    }
}
