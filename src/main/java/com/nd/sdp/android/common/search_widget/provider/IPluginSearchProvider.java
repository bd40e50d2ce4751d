package com.nd.sdp.android.common.search_widget.provider;

import com.nd.sdp.android.serviceloader.IExtServiceProvider;

/**
 * Hands over the search providers that a plugin carries, from the plugin's class loader.
 */
public interface IPluginSearchProvider extends IExtServiceProvider<ISearchProvider> {
}
