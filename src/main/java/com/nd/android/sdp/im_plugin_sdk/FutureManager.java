package com.nd.android.sdp.im_plugin_sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM plugins' functions: a plugin's implementation class is found by its name and made once;
 * a plugin that is not in the app gives null.
 */
public final class FutureManager {

    public static final FutureManager INSTANCE = new FutureManager();

    private final Map<String, Object> mFunctions = new ConcurrentHashMap<>();

    private FutureManager() {
    }

    /**
     * The function of the plugin whose implementation class is {@code className}, when that
     * class is there and implements {@code type}; else null.
     */
    public Object getFunction(Class<?> type, String className) {
        if (type == null || className == null) {
            return null;
        }
        Object function = mFunctions.get(className);
        if (function != null) {
            return type.isInstance(function) ? function : null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            if (!type.isAssignableFrom(clazz)) {
                return null;
            }
            function = clazz.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            return null;
        }
        mFunctions.put(className, function);
        return function;
    }
}
