package com.nd.cloudatlas.data;

/**
 * A reported error (type 1 by the app, 2 uncaught) with its message; a row of table error.
 */
public class Error {
    private long _id;
    private String appVer;
    private int type;
    private long time;
    private String timeFormat;
    private String msg;
    private String valueMapStr;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getValueMapStr() {
        return valueMapStr;
    }

    public void setValueMapStr(String valueMapStr) {
        this.valueMapStr = valueMapStr;
    }
}
