/*
 * Stores a display name for a conversation, read from the JSON key name or set through setName. A
 * name counts as valid only when it is non-empty. Every update refreshes the conversation list
 * without first checking that the conversation exists. Equality and hash both combine the base
 * class result with the name.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Name;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation会话扩展属性管理类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Name extends AbstractConversationExt implements IConversationExt_Name {

    @SerializedName("name")
    private String name;

    public ConversationExt_Name() {
        mKey = ("NAME");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return false;
    }

    @Override
    public String toString() {
        return "ConversationExt_Name:id=" + mConversationId + ",name=" + name;
    }

    @Override
    protected void doAfterUpdate() {
        // Unlike the end time and receipt extensions, this refresh runs even when
        // ConversationManager holds no such conversation.
        Instance.get(ConversationManager.class).triggerChangeList();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationExt_Name)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ConversationExt_Name that = (ConversationExt_Name) o;

        // Two null names are equal, and a null name never equals a non-null one.
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // optString gives an empty string for a missing key, which isValid() treats as having no
        // name.
        name = joDetail.optString("name");
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null name adds 0, so the result is then 31 times the base hash.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
