/*
 * Records whether a conversation is muted, as noDisturb 1 or 0, along with a uri and the time of
 * the last change. setNoDisturb stamps the device clock on each change, while initData,
 * setModifyTime and detailFromJson take the time as given. Only the conversation id and the mute
 * value take part in equals; uri and modifyTime do not.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation扩展属性管理类
 *
 */
public class ConversationExt_NoDisturb extends AbstractConversationExt implements IConversationExt_NoDisturb {


    @SerializedName("uri")
    @Transient
    private String uri;

    @SerializedName("no_disturb")
    @Transient
    private int noDisturb;// 1为免打扰,0为没有免打扰

    @SerializedName("modify_time")
    @Transient
    private long modifyTime;


    public ConversationExt_NoDisturb() {
        mKey = ("NO_DISTURB");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isValid() {
        // Any value other than 1 is invalid, including a missing key read as 0.
        return noDisturb == 1 ? true : false;
    }

    @Override
    public boolean isNoDisturb() {
        return noDisturb == 1;
    }

    @Override
    public void setNoDisturb(boolean value) {
        this.noDisturb = value?1:0;
        // modifyTime is in milliseconds from System.currentTimeMillis, which is the local clock
        // rather than a server one.
        this.modifyTime = System.currentTimeMillis();

    }

    /**
     * There is no range check: a noDisturb of 2 is stored as is and reads as not muted.
     */
    public void initData(String uri, int noDisturb, long modifyTime){
        this.uri=uri;
        this.noDisturb=noDisturb;
        this.modifyTime=modifyTime;
    }

    public void setModifyTime(long time){
        this.modifyTime=time;
    }

    public void setUri(String uri){
        this.uri=uri;
    }

    @Override
    public boolean equals(Object o) {
        return (o != null
                && o instanceof ConversationExt_NoDisturb
                && isSaveConversationIdTo(o)
                && ((ConversationExt_NoDisturb) o).noDisturb == noDisturb);
    }

    @Override
    void detailFromJson(JSONObject joDetail) throws JSONException {
        // Missing keys leave uri empty and both numbers at 0.
        this.uri = joDetail.optString("uri");
        this.noDisturb = joDetail.optInt("no_disturb");
        this.modifyTime = joDetail.optLong("modify_time");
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
    public String toString() {
        return "ConversationExt_NoDisturb:id=" + mConversationId + ",value=" + noDisturb;
    }

}
