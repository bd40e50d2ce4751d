package com.nd.smartcan.appfactory.businessInterface;

/**
 * Lets a host choose the configuration folder (the language prefix) instead of the app language.
 */
public interface IGetAsertsStrategy {
    String getLocalConfig();
}
