package com.nd.smartcan.appfactory.businessInterface.utils;

/**
 * The "component" object of a configuration entry: namespace and name.
 */
public class Component {
    public String mNamespace = "";

    public String mName = "";
}
