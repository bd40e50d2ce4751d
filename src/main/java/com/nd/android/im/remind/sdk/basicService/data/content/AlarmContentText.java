package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

/**
 * The text of a remind.
 */
public class AlarmContentText extends BaseAlarmContent {

    @JsonProperty("content")
    private String mContent;

    /**
     * JSON a business adds to the text (e.g. the link to its detail page).
     */
    @JsonProperty("extension")
    private String mExtension;

    public AlarmContentText() {
        super("text");
        mMime = RemindContentMime.TEXT.getValue();
    }

    public AlarmContentText(String pContent) {
        this();
        mContent = pContent;
    }

    public String getContent() {
        return mContent;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String pExtension) {
        mExtension = pExtension;
    }
}
