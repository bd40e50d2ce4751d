package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.component.ProviderInfo;

import java.util.List;

/**
 * The data providers that the component configuration declares.
 */
public interface IApfDataPrivate {
    /**
     * @return the declaration of the provider, or null
     */
    ProviderInfo getProvider(String providerName);

    /**
     * @return the providers declared with the filter, empty when there are none
     */
    List<ProviderInfo> getProviderByFilter(String filterName);
}
