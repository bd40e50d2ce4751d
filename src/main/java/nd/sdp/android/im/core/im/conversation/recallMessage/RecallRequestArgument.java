/*
 * JSON body for a message recall request, carrying a single conversation message ID.
 */
package nd.sdp.android.im.core.im.conversation.recallMessage;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RecallRequestArgument {
    /**
     * Serialized under the key convmsgid. The accessors are marked JsonIgnore so Jackson emits no
     * second property from them.
     */
    @JsonProperty("convmsgid")
    private long mConvMsgID=0;

    public RecallRequestArgument() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public long getConvMsgID() {
        return mConvMsgID;
    }
    @JsonIgnore
    public void setConvMsgID(long pConvMsgID) {
        mConvMsgID = pConvMsgID;
    }
}
