package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * A generated configuration file whose root is a JSON object (for example app/app.json, built by
 * {@code generate.G_app_app}).
 */
public interface IJsonMapCreator {
    /**
     * @return a new map on every call
     */
    Map<String, Object> createMap();
}
