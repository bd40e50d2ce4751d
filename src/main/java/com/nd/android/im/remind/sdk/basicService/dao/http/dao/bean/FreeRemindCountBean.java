/*
 * Reads the free-quota response: used and free counts for SMS and voice reminders. The counts are
 * read-only, since no setters exist, so only Jackson fills the fields, and any absent key leaves
 * its count at 0. isValid gives a quick check on the free counts.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 备忘免费额度查询接口
 */
public class FreeRemindCountBean {
    @JsonProperty("sms_used_count")
    private int mUsedSmsCount;
    @JsonProperty("sms_free_count")
    private int mFreeSmsCount;
    @JsonProperty("voice_used_count")
    private int mUsedPhoneCount;
    @JsonProperty("voice_free_count")
    private int mFreePhoneCount;

    public FreeRemindCountBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getUsedSmsCount() {
        return mUsedSmsCount;
    }

    public int getFreeSmsCount() {
        return mFreeSmsCount;
    }

    public int getUsedPhoneCount() {
        return mUsedPhoneCount;
    }

    public int getFreePhoneCount() {
        return mFreePhoneCount;
    }

    @Override
    public String toString() {
        return "FreeRemindCountBean{" +
                "mUsedSmsCount=" + mUsedSmsCount +
                ", mFreeSmsCount=" + mFreeSmsCount +
                ", mUsedPhoneCount=" + mUsedPhoneCount +
                ", mFreePhoneCount=" + mFreePhoneCount +
                '}';
    }

    public boolean isValid() {
        // True only when both free counts are above zero; the used counts play no part. For
        // example, 5 free SMS and 0 free voice gives false.
        if (mFreePhoneCount > 0 && mFreeSmsCount> 0) {
            return true;
        } else {
            return false;
        }
    }
}
