/*
 * One forwarded message as exchanged in JSON: sender, message id, conversation id, send time,
 * content and an optional custom type, each mapped to a snake_case property. Unknown JSON
 * properties are ignored on read. Fields start as empty strings or 0. Setters accept null, and
 * equals and hashCode both handle null strings.
 */
package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageBean implements Serializable{
    /**发送者ID*/
    @JsonProperty("sender")
    private String sender = "";
    /**消息ID*/
    @JsonProperty("msg_id")
    private long msgId = 0;
    /**消息的会话ID*/
    @JsonProperty("conv_id")
    private String conversationId = "";
    /**消息发送时间*/
    @JsonProperty("time")
    private long time = 0;
    /**消息内容*/
    @JsonProperty("content")
    private String content = "";
    /**消息的自定以类型， 默认为空。*/
    @JsonProperty("custom_type")
    private String customType = "";

    public ForwardMessageBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    /**
     * Two beans are equal when all six fields match. Strings compare by content, and a null string
     * equals only another null. Any subclass instance, such as ForwardMessageItem, passes the
     * instanceof check and is compared by the same six fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForwardMessageBean)) {
            return false;
        }
        ForwardMessageBean obj = (ForwardMessageBean) other;

        return ((msgId == obj.msgId) &&
                (time == obj.time) &&
                (sender != null ? sender.equals(obj.sender) : obj.sender == null) &&
                (conversationId != null ? conversationId.equals(obj.conversationId) : obj.conversationId == null) &&
                (content != null ? content.equals(obj.content) : obj.content == null) &&
                (customType != null ? customType.equals(obj.customType) : obj.customType == null));
    }

    /**
     * Combines the same six fields as equals with the multiply-by-31 scheme, so equal beans hash
     * alike, and a null string contributes 0. Each long is folded to an int by XORing its high 32
     * bits into its low 32 bits. For example, msgId 2^32+1 gives low bits 1 XOR high bits 1, which
     * is 0.
     */
    @Override
    public int hashCode() {
        int result = sender != null ? sender.hashCode() : 0;
        result = 31 * result + (int) (msgId ^ (msgId >>> 32));
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (customType != null ? customType.hashCode() : 0);
        return result;
    }
}
