/*
 * Jackson bean for one member's receipt state: the user id from "uid" and the read flag from
 * "read". Unknown fields are ignored, and a missing "read" field leaves the flag false.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息回执详细信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptDetailInfo {

    @JsonProperty("uid")
    private String mUid;

    @JsonProperty("read")
    private boolean mIsRead;

    public ReceiptDetailInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        mIsRead = isRead;
    }
}
