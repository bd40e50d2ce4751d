/*
 * Carries the outcome of a sensitive-word check so it can travel through an Android Parcel. It
 * holds the mode applied, whether sensitive text was found and whether submission should be
 * blocked, a message, a highlight tag and two string maps. writeToParcel and the Parcel
 * constructor must handle fields in the same fixed order, which differs from declaration order.
 * CREATOR connects that constructor to the Parcelable machinery.
 */
package com.nd.module_texteditor.framework.censor.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.module_texteditor.framework.censor.mode.CensorModeDef;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class CensorResult implements Parcelable {
    /** 敏感词处理模式 */
    private String censorMode;
    /** 替换后文本 */
    private Map<String, String> textMap;
    /** 包含敏感词信息 */
    private boolean isContainSensitive;
    /** 是否进行拦截处理, true 表示拦截 */
    private boolean shouldIntercept;
    /** 包含敏感词后展示的提示信息 */
    private String errorMessage;
    /** 需要使用的高亮标签名 */
    private String highlightTag;
    /** 替换过敏感词的结果 */
    private Map<String, String> replaceTextMap;

    public String getCensorMode() {
        return censorMode;
    }

    public void setCensorMode(@CensorModeDef String censorMode) {
        this.censorMode = censorMode;
    }

    public Map<String, String> getTextMap() {
        return textMap;
    }

    public void setTextMap(Map<String, String> textMap) {
        this.textMap = textMap;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getHighlightTag() {
        return highlightTag;
    }

    public void setHighlightTag(String highlightTag) {
        this.highlightTag = highlightTag;
    }

    public boolean isShouldIntercept() {
        return shouldIntercept;
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    public boolean isContainSensitive() {
        return isContainSensitive;
    }

    public void setContainSensitive(boolean containSensitive) {
        isContainSensitive = containSensitive;
    }

    public Map<String, String> getReplaceTextMap() {
        return replaceTextMap;
    }

    public void setReplaceTextMap(Map<String, String> replaceTextMap) {
        this.replaceTextMap = replaceTextMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.censorMode);
        // A null map is written as count 0 with no entries, so after a round trip it comes back as
        // an empty map, not null.
        dest.writeInt(this.textMap == null ? 0 : this.textMap.size());
        for (Map.Entry<String, String> entry : (this.textMap == null ? new HashMap<String, String>() : this.textMap).entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.errorMessage);
        dest.writeString(this.highlightTag);
        // Booleans go out as one byte each, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.shouldIntercept ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isContainSensitive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replaceTextMap == null ? 0 : this.replaceTextMap.size());
        for (Map.Entry<String, String> entry : (this.replaceTextMap == null ? new HashMap<String, String>() : this.replaceTextMap).entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public CensorResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote: mode, textMap, errorMessage, highlightTag,
     * shouldIntercept, isContainSensitive, replaceTextMap. A new field has to be added at the same
     * position in both methods, or every later read is shifted onto the wrong data.
     */
    protected CensorResult(Parcel in) {
        this.censorMode = in.readString();
        int textMapSize = in.readInt();
        // Sized from the count just read. With a count of 0 the loop is skipped and the map stays
        // empty; a repeated key overwrites the earlier entry.
        this.textMap = new HashMap<String, String>(textMapSize);
        for (int i = 0; i < textMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.textMap.put(key, value);
        }
        this.errorMessage = in.readString();
        this.highlightTag = in.readString();
        this.shouldIntercept = in.readByte() != 0;
        this.isContainSensitive = in.readByte() != 0;
        int replaceTextMapSize = in.readInt();
        this.replaceTextMap = new HashMap<String, String>(replaceTextMapSize);
        for (int i = 0; i < replaceTextMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.replaceTextMap.put(key, value);
        }
    }

    /**
     * Required by Parcelable to rebuild instances. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CensorResult> CREATOR = new Parcelable.Creator<CensorResult>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public CensorResult createFromParcel(Parcel source) {
            return new CensorResult(source);
        }

        @Override
        public CensorResult[] newArray(int size) {
            return new CensorResult[size];
        }
    };
}
