/*
 * Holds one button for the AI character's dialog, filled from the JSON fields text, style and
 * onclick.
 */
package com.nd.hy.android.lesson.core.ai;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AIButtonItem {
    public static final String TYPE_CLICK_EVENT = "event://";

    @JsonProperty("text")
    public String text;

    @JsonProperty("style")
    public int style;

    @JsonProperty("onclick")
    public String onclick;

    public AIButtonItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
