/*
 * Marks a conversation as pinned with a positive time under the JSON key time; a time of 0 or less
 * means not pinned. After an update it looks up the conversation. When that conversation has no
 * last message and is no longer pinned, it resets the last message time to 0, runs checkDraft and
 * saves the conversation, then refreshes the list. Equality compares the conversation id and the
 * time.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation置顶标志
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Up extends AbstractConversationExt implements IConversationExt_Up {

    @SerializedName("time")
    @Transient
    private long upTime ;

    public ConversationExt_Up(){
        mKey= ("UP");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public long getUpTime(){
        return upTime;
    }

    @Override
    public void setUpTime(long time){
        upTime = time;
    }

    @Override
    public boolean isValid() {
        return upTime>0?true:false;
    }

    @Override
    public boolean equals(Object o) {
        return (o != null
                && o instanceof ConversationExt_Up
                && isSaveConversationIdTo(o)
                && ((ConversationExt_Up) o).upTime == upTime);

    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // A missing key reads as 0, which means not pinned.
        upTime = joDetail.optLong("time");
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
        // Nothing happens, not even a list refresh, when the conversation cannot be found.
        ConversationImpl impl = IMSDKConversationUtils.getConversation(mConversationId);
        if (impl != null) {
            ConversationBean bean = impl.getBean();
            // Example: a conversation pinned with time 500 and no messages, then unpinned with
            // time 0, passes both tests and gets a last message time of 0. If it still had a last
            // message id, its time would stay.
            if(TextUtils.isEmpty(bean.getLastMsgId()) && !isValid()) {
                bean.setLastMsgTime(0);
                impl.checkDraft();
                impl.update();

            }
            Instance.get(ConversationManager.class).triggerChangeList();
        }
    }

    @Override
    public String toString() {
        return "ConversationExt_Up:id=" + mConversationId + ",time=" + upTime;
    }
}
