/*
 * Reads an agreement document from JSON: its main text, language, update time and a list of
 * entries, each with an id, name, type, content URL and link label. Jackson fills the private
 * fields directly, with getter and setter detection off and unknown keys ignored. The nested entry
 * class is bound the same way from the "items" array. Callers reach the entries only through
 * getItems, which hands out a fresh list.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Agreement;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议实体
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgreementInternal implements Agreement {

    /**
     * 协议主体
     */
    @JsonProperty("protocol_content")
    private String mProtocolContent;

    /**
     * 语言
     */
    @JsonProperty("language")
    private String mLanguage;

    /**
     * 更新时间
     */
    @JsonProperty("update_time")
    private long mUpdateTime;

    /**
     * 具体协议条目
     */
    @JsonProperty("items")
    private List<AgreementDetailInternal> mItems;

    public AgreementInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getProtocolContent() {
        return mProtocolContent;
    }

    @Override
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Returns the raw "update_time" number as received, or 0 if the key is absent; no unit
     * conversion happens here.
     */
    @Override
    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Copies into a new list, so callers cannot change mItems, and the element type widens to
     * AgreementDetail. If "items" was absent, an empty list is returned.
     */
    @Override
    public List<AgreementDetail> getItems() {
        if (mItems == null) {
            return new ArrayList<AgreementDetail>();
        }
        // The copy is shallow: the list is new, but each element is the same
        // AgreementDetailInternal instance held in mItems.
        return new ArrayList<AgreementDetail>(mItems);
    }

    /**
     * One agreement entry. The Jackson annotations are repeated here because class annotations do
     * not carry over to a nested class, so binding stays field-only with unknown keys skipped.
     */
    @JsonAutoDetect(
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE
    )
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AgreementDetailInternal implements AgreementDetail {

        /**
         * 协议条目id
         */
        @JsonProperty("ag_id")
        private long mAgId;

        /**
         * 协议条目名称
         */
        @JsonProperty("ag_name")
        private String mAgName;

        /**
         * 协议条目类型
         */
        @JsonProperty("ag_type")
        private int mAgType;

        /**
         * 协议条目内容url
         */
        @JsonProperty("ag_content_url")
        private String mAgContentUrl;

        /**
         * 协议条目超链接名称
         */
        @JsonProperty("hyperlink")
        private String mHyperlink;

        public AgreementDetailInternal() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public long getAgId() {
            return mAgId;
        }

        @Override
        public String getAgName() {
            return mAgName;
        }

        /**
         * Returns the "ag_type" code unmapped, or 0 when the key is absent.
         */
        @Override
        public int getAgType() {
            return mAgType;
        }

        @Override
        public String getAgContentUrl() {
            return mAgContentUrl;
        }

        @Override
        public String getHyperlink() {
            return mHyperlink;
        }

    }

}
