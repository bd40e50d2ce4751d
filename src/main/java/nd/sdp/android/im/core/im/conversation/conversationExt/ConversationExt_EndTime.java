/*
 * Keeps a conversation's end time together with the id of the message that set it. resetEndTime
 * refuses values that come from an older message. isValid() checks only for a positive time, while
 * the static isValid(long) also needs the time to be later than the server clock.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation会话 结束时间
 */
public class ConversationExt_EndTime extends AbstractConversationExt implements IConversationExt_EndTime {


    public static final String KEY_END_TIME = "end_time";
    @SerializedName(KEY_END_TIME)
    @Transient
    @NonNull
    private long endTime;

    @SerializedName("msg_id")
    @Transient
    @NonNull
    private long msgId;

    public ConversationExt_EndTime(){
        mKey =("END_TIME");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return false;
    }

    @Override
    protected void doAfterUpdate() {
        // No refresh happens when ConversationManager no longer holds the conversation.
        if (Instance.get(ConversationManager.class).getConversation(mConversationId) != null) {
            Instance.get(ConversationManager.class).triggerChangeList();

        }
    }


    @Override
    public String toString() {
        return "ConversationExt_EndTime:id=" + mConversationId + ",time=" + endTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public boolean isValid() {
        return endTime>0;
    }

    /**
     * True only when endTime is later than the server time in milliseconds: with a server time of
     * 1000 seconds, 1000001 gives 1000001 - 1000000 + 1 = 2 and passes, while 1000000 gives 1 and
     * fails.
     */
    public static boolean isValid(long endTime) {
        //        ServiceTime服务器的当前时间,按照秒返回,端上计算要乘1000
        return endTime>0 && (endTime - IMServerTimeUtil.getInstance().computeServerTime() * 1000L + 1)>1;
    }

    /**
     * A msgId smaller than the stored one is rejected and nothing changes; an equal one is
     * accepted and overwrites. With 5 stored, 4 returns false, while 5 or 6 returns true.
     */
    public boolean resetEndTime(long endTime, long msgId) {
        if (this.msgId > msgId) {
            return false;
        } else {
            this.endTime = endTime;
            this.msgId = msgId;
            return true;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o == null || !(o instanceof ConversationExt_EndTime)) {
            return false;
        } else {
            // Equality depends only on the conversation id, and so does hashCode.
            return isSaveConversationIdTo(o);
        }
    }

    @Override
    public int hashCode() {
        return String.valueOf(mConversationId).hashCode();
    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // optLong gives 0 for a missing key, which makes isValid() false.
        endTime = joDetail.optLong(KEY_END_TIME);
        msgId = joDetail.optLong("msg_id");
    }
}
