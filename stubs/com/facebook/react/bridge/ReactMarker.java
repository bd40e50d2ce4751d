package com.facebook.react.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for React Native's com.facebook.react.bridge.ReactMarker: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ReactMarker {

    public interface MarkerListener {
        void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
    }

    private static final List<MarkerListener> sListeners = new CopyOnWriteArrayList<MarkerListener>();

    public static void addListener(MarkerListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(MarkerListener listener) {
        sListeners.remove(listener);
    }

    public static void logMarker(ReactMarkerConstants name) {
        logMarker(name, null, 0);
    }

    public static void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
        for (MarkerListener listener : sListeners) {
            listener.logMarker(name, tag, instanceKey);
        }
    }
}
