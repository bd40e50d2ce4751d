package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;

import java.util.List;

/**
 * Where components publish and find shared data providers, by name or by filter.
 */
public interface IDataCenter {
    void addKvDataProvider(KvDataProviderBase provider);

    void addListDataProvider(ListDataProviderBase provider);

    IKvDataProvider getKvProvider(String providerName);

    @Deprecated
    IKvDataProvider getKvProvider(String providerName, String packName);

    IListDataProvider getListProvider(String providerName);

    @Deprecated
    IListDataProvider getListProvider(String providerName, String packName);

    List<IKvDataProvider> queryKvProviderByFilter(String filter);

    @Deprecated
    List<IKvDataProvider> queryKvProviderByFilter(String filter, String packName);

    List<IListDataProvider> queryListProviderByFilter(String filter);

    @Deprecated
    List<IListDataProvider> queryListProviderByFilter(String filter, String packName);
}
