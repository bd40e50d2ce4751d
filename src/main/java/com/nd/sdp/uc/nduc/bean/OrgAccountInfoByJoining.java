/*
 * Extends the organization account record with the state of a join application: a numeric apply
 * status and an application id. Both fields serialize along with the inherited ones.
 */
package com.nd.sdp.uc.nduc.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

public class OrgAccountInfoByJoining extends OrgAccountInfo {
    private int mApplyStatus;
    private String mApplicationId;

    public OrgAccountInfoByJoining() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getApplyStatus() {
        return mApplyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        mApplyStatus = applyStatus;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public void setApplicationId(String applicationId) {
        mApplicationId = applicationId;
    }
}
