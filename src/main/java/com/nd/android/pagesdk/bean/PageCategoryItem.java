package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An entry of a page category: its id and name, what opening it does (type "web": a web
 * address, "cmp": a component page, "self": the app's own handling) and where it goes, its
 * addition; and what the page shows with it (unread count, last message, tip).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageCategoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** What opening an entry does. */
    public enum TargetType {
        WEB("web"), CMP("cmp"), SELF("self"), UNKNOWN("unknown");

        private final String mType;

        TargetType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }

        /** The target type of the entry type text (any case); UNKNOWN for others and null. */
        public static TargetType getTargetType(String type) {
            for (TargetType t : values()) {
                if (t.mType.equalsIgnoreCase(type)) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    @JsonProperty("item_id")
    private String itemId;
    @JsonProperty("item_name")
    private String itemName;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("type")
    private String type;
    @JsonProperty("target_uri")
    private String targetUri;
    @JsonProperty("addition")
    private String addition;
    @JsonIgnore
    private TargetType targetType;
    @JsonIgnore
    private transient Object extObj;
    @JsonIgnore
    private int what;
    @JsonIgnore
    private int msgCount;
    @JsonIgnore
    private String remark;
    @JsonIgnore
    private int showTip;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }

    public String getAddition() {
        return addition;
    }

    /** The target type set from the entry type (see {@link TargetType#getTargetType}). */
    @JsonIgnore
    public TargetType getTargetType() {
        return targetType;
    }

    @JsonIgnore
    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }

    /** What the page keeps with the entry (e.g. how it matches the entry's address). */
    @JsonIgnore
    public Object getExtObj() {
        return extObj;
    }

    @JsonIgnore
    public void setExtObj(Object extObj) {
        this.extObj = extObj;
    }

    /** The entry's message code in the page. */
    @JsonIgnore
    public int getWhat() {
        return what;
    }

    @JsonIgnore
    public void setWhat(int what) {
        this.what = what;
    }

    @JsonIgnore
    public int getMsgCount() {
        return msgCount;
    }

    @JsonIgnore
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    @JsonIgnore
    public String getRemark() {
        return remark;
    }

    @JsonIgnore
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** 1 when the entry shows a tip. */
    @JsonIgnore
    public int getShowTip() {
        return showTip;
    }

    @JsonIgnore
    public void setShowTip(int showTip) {
        this.showTip = showTip;
    }
}
