/*
 * Maps one collected event to a row of the CsLogTable table through ORMLite annotations, holding
 * trace name, event name, type, extra info, timestamp and ua behind plain getters and setters.
 * toString renders the row as a JSON-like string, with extendInfo under log_info and a quoted
 * header built from the timestamp, trace, event name and type.
 */
package com.nd.smartcan.content.base.event;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.DateUtil;

@DatabaseTable(tableName = "CsLogTable") public final class EventBean {

    /**
     * The database generates this id, so it is null on a fresh bean; getSaveId unboxes it and
     * therefore must only be called once an id has been assigned.
     */
    @DatabaseField(generatedId = true) private Integer saveId;

    @DatabaseField private String traceName;
    @DatabaseField private String eventName;
    /**
     * 事件类型
     */
    @DatabaseField private String type;
    @DatabaseField private String extendInfo;
    @DatabaseField private long currentTimeMillis;
    @DatabaseField private String ua;

    public EventBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getSaveId() {
        return saveId;
    }

    public void setSaveId(int saveId) {
        this.saveId = saveId;
    }

    public String getTraceName() {
        return traceName;
    }

    public void setTraceName(String traceName) {
        this.traceName = traceName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    @Override
    public String toString() {
        // The header reads as "<formatted time> <raw millis> [trace-event] [type]" inside quotes;
        // extendInfo is joined in unquoted, so the result is valid JSON only when extendInfo
        // itself holds a JSON value.
        String logHeader = String.format("\"%s %d [%s-%s] [%s]\"", DateUtil.getDateFormatString(currentTimeMillis, "yyyy-MM-dd HH:mm:ss:SSSZ"),
                currentTimeMillis, traceName, eventName, type);
        return "{\"log_info\":" + extendInfo + "," + "\"log_header\":" + logHeader + "}";
    }
}
