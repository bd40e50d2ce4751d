package com.nd.smartcan.datalayer.interfaces;

/**
 * Reader of the data layer's configuration, set on the SdkManager by the application.
 */
public interface IConfigReader {

    /**
     * Returns the configured value for a key, or null when there is none.
     */
    String getValue(String key);
}
