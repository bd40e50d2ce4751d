package com.nd.smartcan.core.restful;

/**
 * Typed reads from a JSON object answer.
 */
public interface IDataItem {

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    double getDouble(String key, double defaultValue);

    String getString(String key, String defaultValue);

    Object getObject(String key);
}
