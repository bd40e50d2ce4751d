package com.nd.android.smartcan.datacollection;

import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes collected events to the {@link EventSave} registered for their event name; events of
 * names without one are only logged. Saving happens on a background thread.
 */
public final class DataCollectionHandler {

    private static final String TAG = "DataCollectionHandler";
    private static final Map<String, EventSave> sSaves = new ConcurrentHashMap<>();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private DataCollectionHandler() {
    }

    public static void addEventSave(String eventName, EventSave save) {
        if (eventName != null && save != null) {
            sSaves.put(eventName, save);
        }
    }

    public static void removeEventSave(String eventName) {
        if (eventName != null) {
            sSaves.remove(eventName);
        }
    }

    static void handle(final EventInfo info) {
        final EventSave save = info.getEventName() == null ? null : sSaves.get(info.getEventName());
        if (save == null) {
            Logger.d(TAG, info.toString());
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Deque<EventInfo> deque = new ArrayDeque<>();
                deque.add(info);
                try {
                    save.save(deque);
                } catch (RuntimeException e) {
                    Logger.w(TAG, "save " + info.getEventName() + ": " + e.getMessage());
                }
            }
        });
    }
}
