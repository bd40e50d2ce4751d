package com.facebook.react.uimanager.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for React Native's com.facebook.react.uimanager.events.EventDispatcher: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class EventDispatcher {
    private final List<RCTEventEmitter> mReceivers = new CopyOnWriteArrayList<RCTEventEmitter>();

    /**
     * Receives every event dispatched from now on (JavaScript's role in the real framework).
     */
    public void addReceiver(RCTEventEmitter receiver) {
        mReceivers.add(receiver);
    }

    public void dispatchEvent(Event event) {
        for (RCTEventEmitter receiver : mReceivers) {
            event.dispatch(receiver);
        }
    }
}
