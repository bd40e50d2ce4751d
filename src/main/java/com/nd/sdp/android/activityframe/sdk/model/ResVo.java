/*
 * Ties an ActivityVo to its tenant, activity, context and activity instance ids, each read from
 * the matching snake_case key, and exposes only getters. activity_id and context_id appear both
 * here and inside the nested activity. Each copy is parsed on its own, so the two copies differ
 * whenever the JSON holds different values.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ResVo implements Serializable {
    @JsonProperty("activity")
    private ActivityVo activityVo;

    @JsonProperty("tenant_id")
    private String tenantId;
    @JsonProperty("activity_id")
    private String activityId;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("activity_instance_id")
    private String activityInstanceId;

    public ResVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public ActivityVo getActivityVo() {
        return activityVo;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getContextId() {
        return contextId;
    }


}
