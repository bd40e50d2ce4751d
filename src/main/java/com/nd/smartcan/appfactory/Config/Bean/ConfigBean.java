package com.nd.smartcan.appfactory.Config.Bean;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An {@link IConfigBean} over a property map read from the generated configuration.
 */
public class ConfigBean implements IConfigBean {
    private static final String TAG = "ConfigBean";

    private final String mConfigId;
    private final Map<String, Object> mProperties;

    public ConfigBean(String configId, Map<String, Object> properties) {
        this(configId, properties, null);
    }

    /**
     * @param injections the "native-injections" of the entry; the bean keeps only the properties
     */
    public ConfigBean(String configId, Map<String, Object> properties, Map<String, Object> injections) {
        mConfigId = configId;
        mProperties = properties == null ? new HashMap<String, Object>() : properties;
    }

    @Override
    public String getConfigId() {
        return mConfigId;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        Object value = mProperties.get(key);
        return value == null || TextUtils.isEmpty(String.valueOf(value)) ? defaultValue : String.valueOf(value);
    }

    @Override
    public boolean getPropertyBool(String key, boolean defaultValue) {
        Object value = mProperties.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null || TextUtils.isEmpty(String.valueOf(value).trim())) {
            return defaultValue;
        }
        return "true".equalsIgnoreCase(String.valueOf(value).trim());
    }

    @Override
    public int getPropertyInt(String key, int defaultValue) {
        Object value = mProperties.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            Logger.w(TAG, mConfigId + " property " + key + " is not a number: " + value);
            return defaultValue;
        }
    }

    @Override
    public com.nd.smartcan.appfactory.vm.PageUri getPropertyPageUri(String key, com.nd.smartcan.appfactory.vm.PageUri defaultValue) {
        String value = getProperty(key, null);
        return TextUtils.isEmpty(value) ? defaultValue : new com.nd.smartcan.appfactory.vm.PageUri(value);
    }

    @Override
    public int getGroupItemCount(String groupName) {
        Object group = mProperties.get(groupName);
        return group instanceof List ? ((List<?>) group).size() : 0;
    }

    @Override
    public String getProperty(String groupName, int index, String key) {
        Map<String, Object> item = getGroupItem(groupName, index);
        Object value = item == null ? null : item.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getPropertyMap(String groupName, int index, String key) {
        Map<String, Object> item = getGroupItem(groupName, index);
        Object value = item == null ? null : item.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @Override
    public String getGroupProperty(String groupName, String key) {
        Object group = mProperties.get(groupName);
        Object value = group instanceof Map ? ((Map<?, ?>) group).get(key) : null;
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getDrawableId(Context context, String drawableName) {
        if (context == null || TextUtils.isEmpty(drawableName)) {
            return 0;
        }
        String name = drawableName.trim();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getGroupItem(String groupName, int index) {
        Object group = mProperties.get(groupName);
        if (group instanceof List) {
            List<Object> items = (List<Object>) group;
            if (index >= 0 && index < items.size() && items.get(index) instanceof Map) {
                return (Map<String, Object>) items.get(index);
            }
        }
        return null;
    }

    @Override
    public String toJsString() {
        return new JSONObject(mProperties).toString();
    }
}
