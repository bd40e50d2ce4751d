/*
 * Carries the reminder extension block, a duration and an expiry, which the remind beans send and
 * read under their ext key. It is Serializable so it can travel inside the Serializable
 * BaseRemindBean. Unknown JSON keys are skipped.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 提醒拓展
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindExtBean implements Serializable{
    @JsonProperty("reminder_duration")
    private int mReminderDuration;
    @JsonProperty("reminder_expired")
    private int mReminderExpired;

    public RemindExtBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets both values directly, for callers building the block by hand.
     */
    public RemindExtBean(int reminderDuration, int reminderExpired) {
        mReminderDuration = reminderDuration;
        mReminderExpired = reminderExpired;
    }

    public void setReminderDuration(int reminderDuration) {
        mReminderDuration = reminderDuration;
    }

    public void setReminderExpired(int reminderExpired) {
        mReminderExpired = reminderExpired;
    }

    @JsonIgnore
    public int getReminderDuration() {
        return mReminderDuration;
    }

    @JsonIgnore
    public int getReminderExpired() {
        return mReminderExpired;
    }

    public boolean isValid() {
        // True only when both values are non-zero, so negative values also pass. For example, (30,
        // -1) gives true while (30, 0) gives false.
        if (mReminderDuration != 0 && mReminderExpired != 0) {
            return true;
        } else {
            return false;
        }
    }
}
