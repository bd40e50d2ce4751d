package com.nd.android.backpacksystem.sdk.bean;

import java.io.Serializable;

/**
 * An electronic ticket as its detail page shows it: the ticket item, its code, type title, icon
 * and note, when it is valid and when it came.
 */
public class ElectronicTicketInfo implements Serializable {

    private final int itemId;
    private final String logType;
    private final String iconPath;
    private final String code;
    private final String title;
    private final long beginTime;
    private final long expireTime;
    private final int expireEnable;
    private final String note;
    private final long logTime;

    public ElectronicTicketInfo(int itemId, String logType, String iconPath, String code, String title, long beginTime,
                                long expireTime, int expireEnable, String note, long logTime) {
        this.itemId = itemId;
        this.logType = logType;
        this.iconPath = iconPath;
        this.code = code;
        this.title = title;
        this.beginTime = beginTime;
        this.expireTime = expireTime;
        this.expireEnable = expireEnable;
        this.note = note;
        this.logTime = logTime;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLogType() {
        return logType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getExpireEnable() {
        return expireEnable;
    }

    public String getNote() {
        return note;
    }

    public long getLogTime() {
        return logTime;
    }
}
