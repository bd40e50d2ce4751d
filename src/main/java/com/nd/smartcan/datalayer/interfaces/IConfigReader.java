package com.nd.smartcan.datalayer.interfaces;

/**
 * Reader of the data layer's configuration, set on the SdkManager by the application; each
 * reader defines what it reads.
 */
public interface IConfigReader {
}
