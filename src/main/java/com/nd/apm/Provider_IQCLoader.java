/*
 * Lists the monitoring module classes handed to the service-loader framework for IQCLoader: load
 * cost, database, network, block and crash loaders.
 */
package com.nd.apm;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.anrmonitor.BlockLoader;
import com.nd.sdp.crashmonitor.CrashLoader;
import com.nd.sdp.databasemonitor.DatabaseLoader;
import com.nd.sdp.loadercostmonitor.LoadCostLoader;
import com.nd.sdp.networkmonitor.NetworkLoader;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IQCLoader implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Returns a fixed-size list in this order. A new monitor must be added here to be
        // provided, and it must implement IQCLoader.
        return Arrays.asList(
                LoadCostLoader.class,
                DatabaseLoader.class,
                NetworkLoader.class,
                BlockLoader.class,
                CrashLoader.class
        );
    }
}
