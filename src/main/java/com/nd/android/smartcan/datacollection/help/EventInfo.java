package com.nd.android.smartcan.datacollection.help;

/**
 * One collected event: the event (channel) name, the trace name, the kind of record
 * ("start", "stop" or "trace"), extra text and the time it was taken.
 */
public class EventInfo {

    private final String eventName;
    private final String traceName;
    private final String type;
    private final String extendInfo;
    private final long currentTimeMillis;

    public EventInfo(String eventName, String traceName, String type, String extendInfo, long currentTimeMillis) {
        this.eventName = eventName;
        this.traceName = traceName;
        this.type = type;
        this.extendInfo = extendInfo;
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getEventName() {
        return eventName;
    }

    public String getTraceName() {
        return traceName;
    }

    public String getType() {
        return type;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    @Override
    public String toString() {
        return eventName + "/" + traceName + " " + type + " " + extendInfo;
    }
}
