/*
 * Groups the try, complete and learn setting blocks of an activity as nested objects that Jackson
 * builds from try_setting, complete_setting and learn_setting. The class has only getters, so
 * values come from deserialization alone. An absent block reads back as null, so callers must
 * check each block before reading into it.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ActivitySetting implements Serializable {
    @JsonProperty("try_setting")
    private TrySetting trySetting;
    @JsonProperty("complete_setting")
    private CompleteSetting completeSetting;
    @JsonProperty("learn_setting")
    private LearnSetting learnSetting;

    public ActivitySetting() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TrySetting getTrySetting() {
        return trySetting;
    }

    public CompleteSetting getCompleteSetting() {
        return completeSetting;
    }

    public LearnSetting getLearnSetting() {
        return learnSetting;
    }

}
