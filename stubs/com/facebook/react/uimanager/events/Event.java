package com.facebook.react.uimanager.events;

/*
 * Stand-in for React Native's com.facebook.react.uimanager.events.Event: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public abstract class Event<T extends Event> {
    private int mViewTag;
    private long mTimestampMs;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    protected void init(int viewTag) {
        mViewTag = viewTag;
        mTimestampMs = System.currentTimeMillis();
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public final long getTimestampMs() {
        return mTimestampMs;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
