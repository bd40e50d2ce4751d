/*
 * Image player data with a single src string read from the src key. There is no setter, so the
 * value comes only from deserialization and is null when the key is absent.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ImagePlayerVo implements Serializable {
    @JsonProperty("src")
    private String src;

    public ImagePlayerVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSrc() {
        return src;
    }

}
