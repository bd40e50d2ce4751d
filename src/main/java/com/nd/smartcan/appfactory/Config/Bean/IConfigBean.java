package com.nd.smartcan.appfactory.Config.Bean;

import android.content.Context;

import java.util.Map;

/**
 * The properties of one configuration entry (a component, service, page or widget).
 */
public interface IConfigBean {
    /**
     * @return the id the entry was looked up by
     */
    String getConfigId();

    /**
     * @return the property as text, or defaultValue when it is absent or null
     */
    String getProperty(String key, String defaultValue);

    /**
     * @return true for "true" (any case) and for a boolean true; defaultValue when absent
     */
    boolean getPropertyBool(String key, boolean defaultValue);

    /**
     * @return the property as a number; defaultValue when absent or not a number
     */
    int getPropertyInt(String key, int defaultValue);

    /**
     * @return a page url property, or defaultValue when it is absent or empty
     */
    com.nd.smartcan.appfactory.vm.PageUri getPropertyPageUri(String key, com.nd.smartcan.appfactory.vm.PageUri defaultValue);

    /**
     * @return the number of items of the list property groupName, 0 when there is none
     */
    int getGroupItemCount(String groupName);

    /**
     * @return the text value key of item index of the list property groupName, or null
     */
    String getProperty(String groupName, int index, String key);

    /**
     * @return the map value key of item index of the list property groupName, or null
     */
    Map<String, Object> getPropertyMap(String groupName, int index, String key);

    /**
     * @return the text value key of the map property groupName, or null
     */
    String getGroupProperty(String groupName, String key);

    /**
     * @return the drawable resource named by the text (a file extension is ignored), 0 when
     * there is none
     */
    int getDrawableId(Context context, String drawableName);

    /**
     * @return the properties as a JSON object text
     */
    String toJsString();
}
