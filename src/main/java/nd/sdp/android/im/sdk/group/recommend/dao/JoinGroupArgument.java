/*
 * Request body for joining a recommended group. Jackson serializes it with a single "rid" field
 * that carries the recommendation id.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class JoinGroupArgument {

    /**
     * Serialized under the JSON key "rid", whatever the Java field is called.
     */
    @JsonProperty("rid")
    private long mRid = 0;

    public JoinGroupArgument() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getRid() {
        return mRid;
    }

    public void setRid(long pRid) {
        mRid = pRid;
    }
}
