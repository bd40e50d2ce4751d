package com.nd.cloudatlas.data;

/**
 * A custom event: its id, who and when, and its values as a JSON map text; a row of table event.
 */
public class Event {
    private long _id;
    private String id;
    private String appVer;
    private String userId;
    private long time;
    private String timeFormat;
    private String valueMapStr;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getValueMapStr() {
        return valueMapStr;
    }

    public void setValueMapStr(String valueMapStr) {
        this.valueMapStr = valueMapStr;
    }
}
