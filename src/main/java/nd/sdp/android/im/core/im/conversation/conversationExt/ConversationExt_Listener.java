/*
 * Holds a per-conversation listening flag read from the JSON key listener, where only 1 means
 * listening. Any other value, including the 0 default of a missing key, means not listening.
 * equals compares the conversation id and the flag, and the extension is deleted along with its
 * conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监听, 1为监听, 0为取消
 */
public class ConversationExt_Listener extends AbstractConversationExt implements IConversationExt_Listener {

    private static final String KEY_LISTENER = "listener";
    @SerializedName(KEY_LISTENER)
    @Transient
    private int mListener;


    public ConversationExt_Listener() {
        mKey = ("LISTENER");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public boolean isValid() {
        // This is the same test as isListener: only the value 1 counts.
        return mListener == 1 ? true : false;
    }

    @Override
    public boolean equals(Object o) {
        return (o != null
                && o instanceof ConversationExt_Listener
                && isSaveConversationIdTo(o)
                && ((ConversationExt_Listener) o).mListener == mListener);
    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // optInt returns 0 when the key is missing, which clears the flag.
        mListener = joDetail.optInt(KEY_LISTENER);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getName() + ":id=" + mConversationId + ",value=" + mListener;
    }

    /**
     * 是否是监听的会话
     * @return true 监听的会话 false 非监听的会话
     */
    @Override
    public boolean isListener(){
        return mListener==1 ;
    }

    /**
     * 设置监听标志（不会入库）
     */
    public void setListener(){
        // Apart from reading new JSON through detailFromJson, nothing here sets the flag back to
        // 0.
        this.mListener=1;
    }


}
