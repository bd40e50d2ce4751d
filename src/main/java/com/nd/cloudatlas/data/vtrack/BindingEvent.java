package com.nd.cloudatlas.data.vtrack;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.List;

/**
 * A visual tracking binding: the event (name, code, type) raised when the view at {@code path} of
 * the activity is used.
 */
public class BindingEvent {
    private String activityName;
    private String eventName;
    private String eventCode;
    private String eventType;
    private List<PathElement> path;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public List<PathElement> getPath() {
        return path;
    }

    public void setPath(List<PathElement> path) {
        this.path = path;
    }

    /** The path as a JSON array text ("[]" when there is none). */
    public String getPathString() {
        JSONArray array = new JSONArray();
        if (path != null) {
            for (PathElement element : path) {
                array.put(element.toJSONObject());
            }
        }
        return array.toString();
    }

    /** A binding can be stored only with an activity, a code, a type and a path. */
    public boolean isLegal() {
        return !TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(eventCode)
                && !TextUtils.isEmpty(eventType) && path != null && !path.isEmpty();
    }

    @Override
    public String toString() {
        return "BindingEvent{activity=" + activityName + ", name=" + eventName + ", code=" + eventCode
                + ", type=" + eventType + ", path=" + getPathString() + "}";
    }
}
