package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminding ways the server allows the user beyond the alarm clock (e.g. sms, phone).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportRemindType {

    @JsonProperty("modality")
    private List<String> mTypes = new ArrayList<>();

    public List<String> getTypes() {
        return mTypes;
    }

    /**
     * @return the ways joined by commas, e.g. "sms,phone"
     */
    @Override
    public String toString() {
        return mTypes == null ? "" : TextUtils.join(",", mTypes);
    }
}
