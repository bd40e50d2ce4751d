/*
 * Tracks the read receipt of a conversation: the newest message id seen and a read time, both read
 * from JSON by detailFromJson. setMsgId only moves the id forward, whereas setReadTime always
 * overwrites, so the two can be set out of step. A receipt is valid once msgId is positive, and
 * equality uses the conversation id and msgId. After an update, the list refreshes only if
 * ConversationManager still holds the conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话回执信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Receipt extends AbstractConversationExt implements IConversationExt_Receipt {


    @SerializedName("msgId")
    @Transient
    private long msgId ;

    @SerializedName("read_time")
    @Transient
    private long readTime ;

    public ConversationExt_Receipt(){
        mKey =("RECEIPT");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid() {
        return msgId>0?true:false;
    }

    @Override
    public boolean equals(Object o) {
        return (o != null
                && o instanceof ConversationExt_Receipt
                && isSaveConversationIdTo(o)
                && ((ConversationExt_Receipt) o).msgId == msgId);
    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // The key here is msgId in camel case, unlike the msg_id key that the end time extension
        // reads.
        msgId = joDetail.optLong("msgId");
        readTime = joDetail.optLong("read_time");
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return false;
    }


    @Override
    protected void doAfterUpdate() {
        if (Instance.get(ConversationManager.class).getConversation(mConversationId) != null) {
            Instance.get(ConversationManager.class).triggerChangeList();

        }
    }

    @Override
    public String toString() {
        return "ConversationExt_Receipt:id=" + mConversationId + ",msgId="
                + msgId + ",readTime=" + readTime;
    }

    public boolean setMsgId(@NonNull long msgId) {
        // Only strictly larger ids are accepted: with 10 stored, 10 and 9 return false and change
        // nothing, while 11 is stored and returns true.
        if (msgId <= this.msgId) {
            return false;
        } else {
            this.msgId = msgId;
            return true;
        }

    }

    @Override
    public long getMsgId() {
        return this.msgId;
    }

    @Override
    public long getReadTime() {
        return this.readTime;
    }

    public void setReadTime(@NonNull long readTime) {
        // There is no ordering check here, unlike setMsgId, so an older time replaces a newer one.
        this.readTime = readTime;
    }

}
