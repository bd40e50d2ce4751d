/*
 * Holds the increase strategy for one org: the org id plus node_update and user_update int flags.
 * It is filled either by Jackson through the no-argument constructor and the annotated fields, or
 * by the three-argument constructor, whose direct use is through createAllUpdateStrategy.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIncreaseStrategy extends BaseResponse {
    /**
     * Missing keys leave this field and both flags at 0.
     */
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("node_update")
    private int mNodeUpdate;
    @JsonProperty("user_update")
    private int mUserUpdate;

    public ResponseIncreaseStrategy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Not marked as a Jackson creator, so parsing uses the no-argument constructor and this one
     * serves only direct construction.
     */
    public ResponseIncreaseStrategy(long orgId, int nodeUpdate, int userUpdate) {
        mOrgId = orgId;
        mNodeUpdate = nodeUpdate;
        mUserUpdate = userUpdate;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public int getNodeUpdate() {
        return mNodeUpdate;
    }

    public int getUserUpdate() {
        return mUserUpdate;
    }

    /**
     * 创建 True True 增量策略
     */
    public static ResponseIncreaseStrategy createAllUpdateStrategy(long orgId) {
        // Sets both flags to 1, so createAllUpdateStrategy(42) gives org 42 with node_update 1 and
        // user_update 1.
        return new ResponseIncreaseStrategy(orgId, 1, 1);
    }
}
