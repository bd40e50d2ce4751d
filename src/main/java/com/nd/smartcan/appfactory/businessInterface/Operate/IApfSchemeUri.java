package com.nd.smartcan.appfactory.businessInterface.Operate;

/**
 * The page a custom scheme link asked for, kept until the main page is ready to open it.
 */
public interface IApfSchemeUri {
    void setSchemePage(String schemePage);

    String getSchemePage();

    void clear();
}
