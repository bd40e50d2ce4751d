/*
 * Service-loader provider listing PluginBinderFetcher as its only implementation class. @Keep
 * stops code shrinking from removing or renaming this class.
 */
package com.nd.sdp.android.plugin.capability;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.PluginBinderFetcher;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IBinderFetcher implements IServiceProvider {
    public Provider_IBinderFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Arrays.asList returns a fixed-size list, so more classes must be added to this argument
     * list.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                (Class) PluginBinderFetcher.class
        );
    }
}
