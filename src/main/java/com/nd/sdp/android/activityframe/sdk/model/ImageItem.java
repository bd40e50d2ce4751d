/*
 * One image entry holding only a src string from the src key, null when the key is absent;
 * DocumentPlayerVo keeps a list of these entries.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ImageItem implements Serializable {
    @JsonProperty("src")
    private String src;

    public ImageItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSrc() {
        return src;
    }
}
