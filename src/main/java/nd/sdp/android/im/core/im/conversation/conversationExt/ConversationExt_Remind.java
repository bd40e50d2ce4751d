/*
 * Holds a reminder time for a conversation, stored under the JSON key time and valid only when
 * positive. It does not refresh the conversation list after an update, and it is not deleted with
 * its conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话提醒时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Remind extends AbstractConversationExt implements IConversationExt_Remind {

    @SerializedName("time")
    @Transient
    private long upTime ;

    public ConversationExt_Remind(){
        mKey= ("REMIND");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        // Returning false keeps the reminder when its conversation is removed.
        return false;
    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // A missing key reads as 0, which makes the reminder invalid.
        upTime = joDetail.optLong("time");
    }

    @Override
    public long getUpTime(){
        return upTime;
    }

    @Override
    public void setUpTime(long time){
        // Any value is accepted; a time of 0 or below makes the reminder invalid.
        upTime = time;
    }

    @Override
    public boolean isValid() {
        return upTime>0?true:false;
    }

    @Override
    public boolean equals(Object o) {
        return (o != null
                && o instanceof ConversationExt_Remind
                && isSaveConversationIdTo(o)
                && ((ConversationExt_Remind) o).upTime == upTime);
    }


}
