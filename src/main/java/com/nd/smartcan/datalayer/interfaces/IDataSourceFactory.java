package com.nd.smartcan.datalayer.interfaces;

import java.util.Map;

/**
 * Creates the data-layer handle for one data source definition.
 */
public interface IDataSourceFactory {

    /**
     * Returns a data layer for the given definition (type, api, mode ...).
     */
    IDataLayer dataSource(Map<String, Object> define);
}
