/*
 * One video source entry with format, src and label strings read from the keys of the same names;
 * VideoPlayerVo keeps a list of these under src_list. Each string is null when its key is absent,
 * and the class has only getters.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class VideoPlayerItem implements Serializable {
    @JsonProperty("format")
    private String format;
    @JsonProperty("src")
    private String src;
    @JsonProperty("label")
    private String label;

    public VideoPlayerItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSrc() {
        return src;
    }

    public String getFormat() {
        return format;
    }

    public String getLabel() {
        return label;
    }
}
