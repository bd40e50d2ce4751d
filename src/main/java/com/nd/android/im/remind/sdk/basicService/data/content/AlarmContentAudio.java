package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A voice note of a remind.
 */
public class AlarmContentAudio extends BaseFileContent {

    @JsonProperty("dura")
    private int mDuration;

    public AlarmContentAudio() {
        super("audio");
    }

    /**
     * @return the length in seconds
     */
    public int getDuration() {
        return mDuration;
    }
}
