/*
 * Records one message that mentions the current user: its message id and its sender uid, which
 * Gson maps to msg_id and sender_uid. Identity rests on the message id alone, so two records with
 * the same id but different senders are equal and hash alike.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * AT消息信息管理类
 */
public final class AtMeInfo {
    public static final String KEY_MSG_ID = "msg_id";
    public static final String KEY_SENDER_ID = "sender_uid";

    @SerializedName(KEY_MSG_ID)
    private long mMessageId;

    @SerializedName(KEY_SENDER_ID)
    private String mSenderUid;

    public AtMeInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getMessageId() {
        return mMessageId;
    }

    public void setMessageId(long messageId) {
        this.mMessageId = messageId;
    }

    public String getSenderUid() {
        return mSenderUid;
    }

    public void setSenderUid(String senderUid) {
        this.mSenderUid = senderUid;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof AtMeInfo){
            AtMeInfo atInfo = (AtMeInfo)o;
            if(atInfo.mMessageId == mMessageId){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Casting the long to int keeps only the low 32 bits, so 1 and 4294967297 both hash to 1;
        // equal ids still always give equal hashes.
        return (int)mMessageId;
    }

    @Override
    public String toString() {
        // For example, id 5 from sender u1 prints as [AtMeInfo:msgId=5,sender=u1].
        return new StringBuilder("[AtMeInfo:")
                .append("msgId=").append(mMessageId)
                .append(",sender=").append(mSenderUid)
                .append("]").toString();
    }
}
