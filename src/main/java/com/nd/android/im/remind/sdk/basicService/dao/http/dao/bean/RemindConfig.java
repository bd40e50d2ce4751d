/*
 * Reads the server's reminder settings: a setting id, free SMS and voice counts, and a default
 * reminder duration and expiry. All values are read-only, since no setters exist. Unknown JSON
 * keys are skipped, and any key that is absent leaves its int at 0.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindConfig {
    @JsonProperty("setting_id")
    private int mSettingId;

    @JsonProperty("free_sms_count")
    private int mFreeSmsCount;

    @JsonProperty("free_voice_count")
    private int mFreeVoviceCount;

    @JsonProperty("default_reminder_duration")
    private int mDefaultReminderDuration;

    @JsonProperty("default_reminder_expired")
    private int mDefaultReminderExpired;

    public RemindConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getSettingId() {
        return mSettingId;
    }

    public int getFreeSmsCount() {
        return mFreeSmsCount;
    }

    public int getFreeVoviceCount() {
        return mFreeVoviceCount;
    }

    public int getDefaultReminderDuration() {
        return mDefaultReminderDuration;
    }

    public int getDefaultReminderExpired() {
        return mDefaultReminderExpired;
    }

}
