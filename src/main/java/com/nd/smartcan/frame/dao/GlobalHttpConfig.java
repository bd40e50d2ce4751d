package com.nd.smartcan.frame.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Global arguments of the http layer: values such as "UCBaseUrl" or "ContentBaseUrl" that fill the
 * "${key}" macros of every request uri (each is also handed to
 * {@link ClientResource#bindGlobalArgument}). Loaded from /http_config.properties (when present) and
 * bound by the components at start.
 */
public final class GlobalHttpConfig {
    private static final String TAG = "GlobalHttpConfig";
    private static final Map<String, Object> sArguments = new ConcurrentHashMap<String, Object>();

    private GlobalHttpConfig() {
    }

    /**
     * Loads /http_config.properties from the class path into the arguments; a missing file is
     * ignored.
     */
    public static void loadGlobalConfig() {
        InputStream in = GlobalHttpConfig.class.getResourceAsStream("/http_config.properties");
        if (in == null) {
            Logger.i(TAG, "http_config.properties not found , ignore");
            return;
        }
        try {
            Properties properties = new Properties();
            properties.load(in);
            for (String key : properties.stringPropertyNames()) {
                bindArgument(key, properties.getProperty(key));
            }
        } catch (Exception e) {
            Logger.w(TAG, "load http_config.properties failed: " + e.getMessage());
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    /**
     * Binds (or replaces) an argument; a null key or value is ignored.
     */
    public static void bindArgument(String key, Object value) {
        if (key != null && value != null) {
            sArguments.put(key, value);
            ClientResource.bindGlobalArgument(key, value);
        }
    }

    /**
     * The argument's value, null when unbound.
     */
    public static Object getArgument(String key) {
        return key == null ? null : sArguments.get(key);
    }

    /**
     * Removes an argument.
     */
    public static void unBindArgument(String key) {
        if (key != null) {
            sArguments.remove(key);
            ClientResource.bindGlobalArgument(key, null);
        }
    }

    /**
     * The keys bound now.
     */
    public static List<String> getKeys() {
        return new ArrayList<String>(sArguments.keySet());
    }

    /**
     * Replaces every "${key}" of the text with the bound argument; unknown macros stay.
     */
    public static String bindGlobalArguments(String text) {
        if (text == null || !text.contains("${")) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, Object> e : sArguments.entrySet()) {
            result = result.replace("${" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return result;
    }
}
