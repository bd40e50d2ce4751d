/*
 * Service-loader provider listing PluginServiceFetcher as its only implementation class. @Keep
 * stops code shrinking from removing or renaming this class.
 */
package com.nd.sdp.android.plugin.capability;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.PluginServiceFetcher;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IServiceFetcher implements IServiceProvider {
    public Provider_IServiceFetcher() {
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
                (Class) PluginServiceFetcher.class
        );
    }
}
