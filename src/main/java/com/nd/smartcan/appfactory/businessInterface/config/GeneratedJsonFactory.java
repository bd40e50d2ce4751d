package com.nd.smartcan.appfactory.businessInterface.config;

import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration built into the app: each file is a generated class in
 * {@code com.nd.smartcan.appfactory.generate}, named after its path ("/app/app.json" is
 * {@code G_app_app}, "/zh-CN/pages/pages.json" is {@code G_zhCN_pages_pages}). A file whose
 * class is not in the build is absent. Each file is built once and kept.
 */
public class GeneratedJsonFactory implements IJsonFactory {
    private static final String TAG = "GeneratedJsonFactory";
    private static final String PACKAGE = "com.nd.smartcan.appfactory.generate.";

    private final Map<String, Object> mCache = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMapByPath(String path) {
        Object value = get(path);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getListByPath(String path) {
        Object value = get(path);
        return value instanceof List ? (List<Object>) value : null;
    }

    /**
     * @return "G_app_app" for "/app/app.json" or "app\\app.json", null for an empty path
     */
    static String toClassName(String path) {
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        String p = path.trim().replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith(".json")) {
            p = p.substring(0, p.length() - ".json".length());
        }
        return "G_" + p.replace("-", "").replace('/', '_');
    }

    private synchronized Object get(String path) {
        String className = toClassName(path);
        if (className == null) {
            return null;
        }
        if (mCache.containsKey(className)) {
            return mCache.get(className);
        }
        Object value = null;
        try {
            Object creator = Class.forName(PACKAGE + className).newInstance();
            if (creator instanceof IJsonMapCreator) {
                value = ((IJsonMapCreator) creator).createMap();
            } else if (creator instanceof IJsonListCreator) {
                value = ((IJsonListCreator) creator).createList();
            }
        } catch (ClassNotFoundException e) {
            Logger.d(TAG, "no generated configuration for " + path);
        } catch (Exception e) {
            Logger.w(TAG, "cannot build " + path + ": " + e.getMessage());
        }
        mCache.put(className, value);
        return value;
    }
}
