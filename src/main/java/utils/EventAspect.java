package utils;

import android.content.Context;

import com.nd.android.smartcan.datacollection.DataCollection;

import java.util.Map;

/**
 * Usage statistics of the social modules: sessions, pages and events, recorded through
 * {@link DataCollection} under the event name "statistics".
 */
public final class EventAspect {

    private static final String EVENT = "statistics";

    private EventAspect() {
    }

    public static void beginSession(Context context) {
        DataCollection.startMethodTracing(context, EVENT, "session", "");
    }

    public static void endSession(Context context) {
        DataCollection.stopMethodTracing(context, EVENT, "session", "");
    }

    public static void startPage(Context context, String pageName) {
        DataCollection.startMethodTracing(context, EVENT, "page:" + pageName, "");
    }

    public static void endPage(Context context, String pageName) {
        DataCollection.stopMethodTracing(context, EVENT, "page:" + pageName, "");
    }

    /** Records an event with optional data. */
    public static void statisticsEvent(Context context, String eventId, Map<String, ?> data) {
        DataCollection.methodTracing(context, EVENT, "event:" + eventId, data == null ? "" : data.toString());
    }
}
