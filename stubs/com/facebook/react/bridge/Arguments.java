package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for React Native's com.facebook.react.bridge.Arguments: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /**
     * Map backed by a java HashMap.
     */
    public static class JavaOnlyMap implements WritableMap {
        private final Map<String, Object> mMap = new HashMap<String, Object>();

        public Map<String, Object> toHashMap() {
            return mMap;
        }

        @Override
        public boolean hasKey(String name) {
            return mMap.containsKey(name);
        }

        @Override
        public boolean isNull(String name) {
            return mMap.get(name) == null;
        }

        @Override
        public boolean getBoolean(String name) {
            return (Boolean) mMap.get(name);
        }

        @Override
        public double getDouble(String name) {
            return ((Number) mMap.get(name)).doubleValue();
        }

        @Override
        public int getInt(String name) {
            return ((Number) mMap.get(name)).intValue();
        }

        @Override
        public String getString(String name) {
            return (String) mMap.get(name);
        }

        @Override
        public void putNull(String key) {
            mMap.put(key, null);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            mMap.put(key, value);
        }

        @Override
        public void putDouble(String key, double value) {
            mMap.put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            mMap.put(key, value);
        }

        @Override
        public void putString(String key, String value) {
            mMap.put(key, value);
        }

        @Override
        public void putArray(String key, WritableArray value) {
            mMap.put(key, value);
        }

        @Override
        public void putMap(String key, WritableMap value) {
            mMap.put(key, value);
        }

        @Override
        public String toString() {
            return mMap.toString();
        }
    }

    /**
     * Array backed by a java ArrayList.
     */
    public static class JavaOnlyArray implements WritableArray {
        private final List<Object> mList = new ArrayList<Object>();

        public List<Object> toArrayList() {
            return mList;
        }

        @Override
        public int size() {
            return mList.size();
        }

        @Override
        public void pushNull() {
            mList.add(null);
        }

        @Override
        public void pushBoolean(boolean value) {
            mList.add(value);
        }

        @Override
        public void pushDouble(double value) {
            mList.add(value);
        }

        @Override
        public void pushInt(int value) {
            mList.add(value);
        }

        @Override
        public void pushString(String value) {
            mList.add(value);
        }

        @Override
        public void pushMap(WritableMap map) {
            mList.add(map);
        }

        @Override
        public String toString() {
            return mList.toString();
        }
    }
}
