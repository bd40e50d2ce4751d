package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A video of a remind, with its preview image.
 */
public class AlarmContentVideo extends BaseFileContent {

    @JsonProperty("dura")
    private int mDuration;

    @JsonProperty("width")
    private int mWidth;

    @JsonProperty("height")
    private int mHeight;

    @JsonProperty("preview")
    private AlarmContentImage mPreview;

    public AlarmContentVideo() {
        super("video");
    }

    public int getDuration() {
        return mDuration;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public AlarmContentImage getPreview() {
        return mPreview;
    }
}
