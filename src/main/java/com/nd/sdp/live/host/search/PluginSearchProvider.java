/*
 * Registered through @Service as the IPluginSearchProvider for the video-live plugin. Its only job
 * is to hand the search widget the ISearchProvider implementations that java.util.ServiceLoader
 * finds through a given class loader.
 */
package com.nd.sdp.live.host.search;

import com.nd.sdp.android.common.search_widget.provider.IPluginSearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.plugin.pinfo.PluginService;
import com.nd.sdp.android.plugin.pinfo.PluginServiceV2;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.ServiceLoader;

@Service(value = IPluginSearchProvider.class)
@PluginServiceV2(pluginName = "com.nd.sdp.component.videolive")
@PluginService(pluginName = "com.nd.sdp.component.videolive.plugin")
public class PluginSearchProvider implements IPluginSearchProvider {

    public PluginSearchProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Iterator<ISearchProvider> iterator(ClassLoader classLoader) {
        // Uses the caller's class loader rather than this class's own, so it discovers providers
        // declared on that loader. ServiceLoader creates each provider only as the iterator
        // reaches it.
        return ServiceLoader.load(ISearchProvider.class, classLoader).iterator();
    }

}
