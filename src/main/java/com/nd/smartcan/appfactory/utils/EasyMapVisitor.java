package com.nd.smartcan.appfactory.utils;

import java.util.Map;

/**
 * Walks nested maps by key: {@code new EasyMapVisitor(map).begin().path("component").path("name").getString()}.
 * A missing step makes every later step give null.
 */
public class EasyMapVisitor {
    private final Map<String, Object> mRoot;
    private Object mCurrent;

    public EasyMapVisitor(Map<String, Object> root) {
        mRoot = root;
        mCurrent = root;
    }

    /**
     * Goes back to the root map.
     */
    public EasyMapVisitor begin() {
        mCurrent = mRoot;
        return this;
    }

    /**
     * Steps into the value under key of the current map.
     */
    public EasyMapVisitor path(String key) {
        mCurrent = mCurrent instanceof Map ? ((Map<?, ?>) mCurrent).get(key) : null;
        return this;
    }

    /**
     * @return the current value as text, or null when there is none
     */
    public String getString() {
        return mCurrent == null ? null : String.valueOf(mCurrent);
    }

    /**
     * @return the current value when it is a map, else null
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMap() {
        return mCurrent instanceof Map ? (Map<String, Object>) mCurrent : null;
    }
}
