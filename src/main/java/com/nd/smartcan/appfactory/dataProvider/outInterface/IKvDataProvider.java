package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * A named key-value data source that components share through the data center.
 */
public interface IKvDataProvider {
    String getProviderName();

    /**
     * @return the filters the provider can be found by, may be null
     */
    List<String> getProviderFilter();

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;

    void addObserver(String key, IKvDataObserver observer);

    void addObserver(List<String> keys, IKvDataObserver observer);

    void removeObserver(IKvDataObserver observer);

    void onDestroy();
}
