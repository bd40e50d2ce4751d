/*
 * Holds the reminder fields shared by the request and response shapes: business code, sender, one
 * or many receivers, delivery modalities, title, content items, strategies, priority, extension
 * settings and three timestamps. Jackson reads and writes the annotated fields by their JSON names
 * and skips unknown keys. Most accessors are marked ignored so they add no extra properties.
 * Timestamps pass through a server-time serializer and deserializer pair, and callers see them as
 * longs. The single receiver and the receivers list are linked, because reading the list falls
 * back to the single id when the list is empty.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer.ServerTimeDeserializer;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer.ServerTimeSerializer;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * See Also RemindRequestBean
 * 备忘提醒请求服务器格式
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseRemindBean implements Serializable {

    /**
     * Stays null until it is set. When reading JSON, Jackson builds it as a RemindExtBean.
     */
    @JsonProperty("ext")
    @JsonDeserialize(contentAs = RemindExtBean.class)
    private RemindExtBean mRemindExtBean;

    @JsonProperty("biz")
    protected String mBizCode = "";

    @JsonProperty("sender")
    protected long mSender = 0;

    /**
     * A value of 0 means unset. getReceivers uses this id only when the receivers list is empty.
     */
    @JsonProperty("receiver")
    protected long mReceiver = 0;

    @JsonProperty("receivers")
    protected List<String> mReceivers = new ArrayList<>();

    @JsonProperty("modality")
    @JsonDeserialize(contentAs = String.class)
    protected List<String> mRemindType = new ArrayList<>();

    @JsonProperty("title")
    protected String mTitle = "";

    @JsonProperty("content")
    protected List<BaseAlarmContent> mContents = new ArrayList<>();

    @JsonProperty("strategy")
    protected List<BaseRemindStrategy> mStrategies = new ArrayList<>();

    /**
     * The custom serializer pair converts the server's time format to and from this long, which
     * stays 0 until set; the update and remind times below follow the same rule.
     */
    @JsonProperty("create_time")
    @JsonDeserialize(using = ServerTimeDeserializer.class)
    @JsonSerialize(using = ServerTimeSerializer.class)
    protected long mCreateTime = 0;

    @JsonProperty("update_time")
    @JsonDeserialize(using = ServerTimeDeserializer.class)
    @JsonSerialize(using = ServerTimeSerializer.class)
    protected long mUpdateTime = 0;

    @JsonProperty("remind_time")
    @JsonDeserialize(using = ServerTimeDeserializer.class)
    @JsonSerialize(using = ServerTimeSerializer.class)
    protected long mRemindTime = 0;

    @JsonProperty("priority")
    private int mPriority;

    /**
     * The guarded block never runs, because Boolean.FALSE unboxes to false; it only refers to the
     * ImAppFix class.
     */
    public BaseRemindBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setPriority(int pPriority) {
        mPriority = pPriority;
    }

    @JsonIgnore
    public int getPriority() {
        return mPriority;
    }

    @JsonIgnore
    public RemindExtBean getRemindExtBean() {
        return mRemindExtBean;
    }

    @JsonIgnore
    public void setRemindExtBean(RemindExtBean remindExtBean) {
        mRemindExtBean = remindExtBean;
    }

    @JsonIgnore
    public long getSender() {
        return mSender;
    }

    @JsonIgnore
    public void setSender(long pSender) {
        mSender = pSender;
    }

    @JsonIgnore
    public long getReceiver() {
        return mReceiver;
    }

    @JsonIgnore
    public void setReceiver(long pReceiver) {
        mReceiver = pReceiver;
    }

    @JsonIgnore
    @NonNull
    public List<String> getRemindType() {
        // Returns a copy, so changing the result leaves the bean's modalities untouched. A null
        // field yields a new empty list, which is why the result can be marked NonNull.
        if (mRemindType == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(mRemindType);
        }
    }

    @JsonIgnore
    public void setRemindType(List<String> pRemindType) {
        mRemindType = pRemindType;
    }

    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    @JsonIgnore
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    @JsonIgnore
    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    @JsonIgnore
    public void setContents(List<BaseAlarmContent> pContents) {
        mContents = pContents;
    }

    @JsonIgnore
    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    @JsonIgnore
    public void setStrategies(List<BaseRemindStrategy> pStrategies) {
        mStrategies = pStrategies;
    }

    @JsonIgnore
    public String getBizCode() {
        return mBizCode;
    }

    @JsonIgnore
    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    @JsonIgnore
    public long getCreateTime() {
        return mCreateTime;
    }

    @JsonIgnore
    public void setCreateTime(long pCreateTime) {
        mCreateTime = pCreateTime;
    }

    @JsonIgnore
    public long getUpdateTime() {
        return mUpdateTime;
    }

    @JsonIgnore
    public void setUpdateTime(long pUpdateTime) {
        mUpdateTime = pUpdateTime;
    }

    @JsonIgnore
    public long getRemindTime() {
        return mRemindTime;
    }

    @JsonIgnore
    public void setRemindTime(long pRemindTime) {
        mRemindTime = pRemindTime;
    }

    /**
     * Picks out only the text content items and keeps their order. It returns null, not an empty
     * list, when the contents are null or empty, but an empty list when there are contents and
     * none of them is text.
     */
    @JsonIgnore
    public List<AlarmContentText> getContentText() {
        List<AlarmContentText> alarmContentTexts = null;
        if (getContents() != null && getContents().size() > 0) {
            alarmContentTexts = new ArrayList<>();
            for (BaseAlarmContent content : getContents()) {
                if (content instanceof AlarmContentText) {
                    alarmContentTexts.add((AlarmContentText) content);
                }
            }
        }
        return alarmContentTexts;
    }

    /**
     * Complement of getContentText: it returns every item that is not text and follows the same
     * null-versus-empty rule.
     */
    @JsonIgnore
    public List<BaseAlarmContent> getContentOthers() {
        List<BaseAlarmContent> baseAlarmContents = null;
        if (getContents() != null && getContents().size() > 0) {
            baseAlarmContents = new ArrayList<>();
            for (BaseAlarmContent content : getContents()) {
                if (!(content instanceof AlarmContentText)) {
                    baseAlarmContents.add(content);
                }
            }
        }
        return baseAlarmContents;
    }

    /**
     * Returns the live list, not a copy, and creates the list if the field is null.
     */
    @JsonIgnore
    public List<String> getReceivers() {
        if (mReceivers == null) {
            this.mReceivers = new ArrayList<>();
        }
        // When the list is empty and a single receiver is set, that id is appended as a decimal
        // string. For example, mReceiver 42 with no list yields ["42"], and the entry stays in the
        // list afterwards.
        if (mReceivers.isEmpty() && mReceiver != 0) {
            mReceivers.add(mReceiver + "");
        }
        return mReceivers;
    }

    public void setReceivers(List<String> pReceivers) {
        // A null argument leaves the current receivers unchanged.
        if (pReceivers == null) {
            return;
        }
        if (mReceivers == null) {
            this.mReceivers = new ArrayList<>();
        }
        // Copying first matters because getReceivers hands out the live list. Passing that list
        // back here would otherwise be emptied by clear before addAll reads it.
        List<String> receivers = new ArrayList<>(pReceivers);
        mReceivers.clear();
        mReceivers.addAll(receivers);
    }
}
