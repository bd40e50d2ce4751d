/*
 * JSON body for the recommendation option, with one integer "status" field. It is sent by enable
 * and disable and parsed back by isEnable.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RecommendStatus {

    /**
     * Mapped to the JSON key "status". 1 stands for enabled, and the DAO treats every other value
     * as disabled.
     */
    @JsonProperty("status")
    private int mStatus = 0;

    public RecommendStatus() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int pStatus) {
        mStatus = pStatus;
    }
}
