/*
 * Forwarded-message bean extended with a lazily decoded IMessage and an upload-success flag, both
 * hidden from JSON. An item can be built from a plain bean by copying its six fields. getMessage
 * decodes the content on first use, but only when the custom type is empty.
 */
package com.nd.android.coresdk.message.forward;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ForwardMessageItem extends ForwardMessageBean implements Serializable{
    @JsonIgnore
    private IMessage message = null;
    /**
     * Starts true; only setIsUploadSuccess changes it.
     */
    @JsonIgnore
    private boolean uploadSuccess = true;

    public ForwardMessageItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Copies the six bean fields one by one; message and uploadSuccess keep their defaults of null
     * and true.
     */
    @JsonIgnore
    public ForwardMessageItem(@NonNull ForwardMessageBean object) {
        setContent(object.getContent());
        setTime(object.getTime());
        setMsgId(object.getMsgId());
        setCustomType(object.getCustomType());
        setConversationId(object.getConversationId());
        setSender(object.getSender());
    }

    @JsonIgnore
    public void setMessage(IMessage message) {
        this.message = message;
    }

    @JsonIgnore
    public IMessage getMessage() {
        // Caches the decoded message. With a non-empty custom type nothing is decoded, so the
        // result stays null unless setMessage supplied one. If decoding returns null, the next
        // call tries again.
        if ((message == null) && TextUtils.isEmpty(getCustomType())){
            message = MessageDecoder.parseChatContent(getContent(),
                    getSender(),
                    getMsgId(),
                    getTime(),
                    0L,
                    getConversationId(),
                    true,
                    0);
        }
        return message;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Requires another ForwardMessageItem, then compares only the six bean fields, so the
        // message and the upload flag affect neither equality nor the hash.
        if (!(other instanceof ForwardMessageItem)) {
            return false;
        }

        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @JsonIgnore
    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    @JsonIgnore
    public void setIsUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }
}
