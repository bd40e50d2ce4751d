package com.nd.android.im.remind.sdk.basicService.data.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A file attached to a remind.
 */
public class AlarmContentFile extends BaseFileContent {

    @JsonProperty("name")
    private String mName;

    public AlarmContentFile() {
        super("file");
    }

    public String getName() {
        return mName;
    }
}
