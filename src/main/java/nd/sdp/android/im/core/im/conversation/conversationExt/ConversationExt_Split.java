/*
 * Holds one boolean per conversation, stored under SPLIT_SHOWING both as its key and as the JSON
 * field. It is always valid, whatever the flag, and is deleted together with its conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Split;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation会话扩展属性管理类
 */
public class ConversationExt_Split extends AbstractConversationExt implements IConversationExt_Split {

    @SerializedName("SPLIT_SHOWING")
    private boolean splitShowing = false;

    public ConversationExt_Split() {
        mKey = ("SPLIT_SHOWING");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSplitShowing() {
        return splitShowing;
    }

    @Override
    public ConversationExt_Split setSplitShowing(boolean splitShowing) {
        // Returns this so that calls can be chained.
        this.splitShowing = splitShowing;
        return this;
    }

    @Override
    public boolean isValid() {
        // Even a false flag is valid.
        return true;
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // A missing or non-boolean key falls back to false.
        splitShowing = joDetail.optBoolean("SPLIT_SHOWING", false);
    }

}
