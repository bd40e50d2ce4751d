package com.nd.sdp.networkmonitor.base;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.rest.RestNetworkMonitorPlugin;

import java.util.Arrays;
import java.util.Collection;

/**
 * Lists the {@link INetworkMonitorPlugin} implementations (the classes marked
 * {@code @Service(INetworkMonitorPlugin.class)}) for the service loader.
 */
@Keep
public final class Provider_INetworkMonitorPlugin implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                new Class[]{ApmHttpNetworkMonitorPlugin.class, RestNetworkMonitorPlugin.class}
        );
    }
}
