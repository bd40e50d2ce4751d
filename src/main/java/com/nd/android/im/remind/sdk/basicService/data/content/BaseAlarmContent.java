package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * One item of a remind's content (text, image, audio, file or video), told apart on the wire by
 * its "type".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = AlarmContentText.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = AlarmContentText.class, name = "text"),
        @JsonSubTypes.Type(value = AlarmContentImage.class, name = "image"),
        @JsonSubTypes.Type(value = AlarmContentAudio.class, name = "audio"),
        @JsonSubTypes.Type(value = AlarmContentFile.class, name = "file"),
        @JsonSubTypes.Type(value = AlarmContentVideo.class, name = "video")})
public abstract class BaseAlarmContent implements Serializable {

    @JsonProperty("mime")
    protected String mMime;

    @JsonProperty("type")
    protected String mType;

    protected BaseAlarmContent(String pType) {
        mType = pType;
    }

    public String getMime() {
        return mMime;
    }

    public String getType() {
        return mType;
    }
}
