package com.nd.smartcan.appfactory.businessInterface.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The "properties" object of a configuration entry.
 */
public class Properties {
    public Map<String, Object> mProperties = new HashMap<>();
}
