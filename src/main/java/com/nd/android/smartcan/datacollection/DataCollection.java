package com.nd.android.smartcan.datacollection;

import android.content.Context;

import com.nd.android.smartcan.datacollection.help.EventInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects performance and trace records. A record names its event (the channel that stores it,
 * see {@link DataCollectionHandler#addEventSave}) and a trace; start and stop records of a trace
 * give its duration in the stop record's extra text.
 */
public final class DataCollection {

    public static final String TYPE_START = "start";
    public static final String TYPE_STOP = "stop";
    public static final String TYPE_TRACE = "trace";

    private static final Map<String, Long> sStarts = new ConcurrentHashMap<>();

    private DataCollection() {
    }

    public static void startMethodTracing(Context context, String eventName, String traceName, String extendInfo) {
        long now = System.currentTimeMillis();
        sStarts.put(key(eventName, traceName), now);
        DataCollectionHandler.handle(new EventInfo(eventName, traceName, TYPE_START, extendInfo, now));
    }

    /** Records the end of a trace; the extra text gets the time since its start, if known. */
    public static void stopMethodTracing(Context context, String eventName, String traceName, String extendInfo) {
        long now = System.currentTimeMillis();
        Long start = sStarts.remove(key(eventName, traceName));
        String info = start == null ? extendInfo : extendInfo + " cost=" + (now - start);
        DataCollectionHandler.handle(new EventInfo(eventName, traceName, TYPE_STOP, info, now));
    }

    /** Records a single trace point. */
    public static void methodTracing(Context context, String eventName, String traceName, String extendInfo) {
        DataCollectionHandler.handle(new EventInfo(eventName, traceName, TYPE_TRACE, extendInfo,
                System.currentTimeMillis()));
    }

    /** Forgets all started traces. */
    public static void stopAllMethodTracing() {
        sStarts.clear();
    }

    private static String key(String eventName, String traceName) {
        return eventName + "\u0000" + traceName;
    }
}
