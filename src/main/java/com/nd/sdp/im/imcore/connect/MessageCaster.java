/*
 * Adapts transport-layer messages into IReceivedMessage views. Arrive messages are wrapped
 * directly. Conversation messages are first copied field by field into a new SDPArriveMessage by
 * toArriveMessage, optionally stamped with a conversation id, type and owner uid, and then
 * wrapped. The wrapper forwards most getters to the arrive message. It returns fixed values for
 * sequence, resend count, local message id, content type, feedback and private receivers.
 */
package com.nd.sdp.im.imcore.connect;

import android.support.annotation.NonNull;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

class MessageCaster {
    MessageCaster() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * No copy is made, so later changes to arriveMessage show through the returned view.
     */
    static IReceivedMessage wrapArriveMessage(IArriveMessage arriveMessage) {
        return new TempMessage(arriveMessage);
    }

    /**
     * Conversation id, type and owner uid are not set on the copy, so the view reports whatever a
     * new SDPArriveMessage holds for them.
     */
    static IReceivedMessage wrapConvMessage(SDPConvMessage msg) {
        SDPArriveMessage arriveMessage = toArriveMessage(msg);

        return new TempMessage(arriveMessage);
    }

    /**
     * Builds the same copy as wrapConvMessage, then fills in the conversation id, type and owner
     * uid passed by the caller, since the conversation message itself does not supply them here.
     */
    static IReceivedMessage wrapConvMessageWithInfo(SDPConvMessage msg, String convId, int convType, long ownerUid) {
        SDPArriveMessage arriveMessage = toArriveMessage(msg);
        arriveMessage.setConversationId(convId);
        arriveMessage.setConvType(convType);
        arriveMessage.setOwnerUid(ownerUid);
        arriveMessage.setQosFlag(msg.getQosFlag());

        return new TempMessage(arriveMessage);
    }

    /**
     * Maps conversation-message fields onto a fresh arrive message. The conversation message id
     * becomes the msg id, and the send uid becomes the sender URI. Fields not set here, such as
     * inbox msg id, msg seq, and the read and listen flags, keep the new object's defaults.
     */
    @NonNull
    private static SDPArriveMessage toArriveMessage(SDPConvMessage msg) {
        SDPArriveMessage arriveMessage = new SDPArriveMessage();
        arriveMessage.setTime(msg.getMsgTime());
        arriveMessage.setMsgId(msg.getConvMsgID());
        arriveMessage.setContent(msg.getContent());
        arriveMessage.setSenderUri(msg.getSendUid());
        arriveMessage.setRecall(msg.isRecall());
        arriveMessage.setPlatformType(msg.getPlatformType());
        arriveMessage.setQosFlag(msg.getQosFlag());
        arriveMessage.setFlag(msg.getFlag());
        arriveMessage.setAttrs(msg.getAttrs());
        return arriveMessage;
    }


    /**
     * 接收消息的中转
     */
    private static class TempMessage implements IReceivedMessage {
        /**
         * Backing message; every forwarding getter reads it on each call, and only toString checks
         * it for null.
         */
        private IArriveMessage arriveMessage;

        TempMessage(IArriveMessage arriveMessage) {
            this.arriveMessage = arriveMessage;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getSendContent() {
            return arriveMessage.getContent();
        }

        @Override
        public long getMsgId() {
            return arriveMessage.getMsgId();
        }

        @Override
        public long getTime() {
            return arriveMessage.getTime();
        }

        @Override
        public String getConversationId() {
            return arriveMessage.getConversationId();
        }

        /**
         * Always 0; the arrive message's sequence is exposed through getMsgSeq instead.
         */
        @Override
        public int getSeq() {
            return 0;
        }

        @Override
        public long getInboxMsgId() {
            return arriveMessage.getInboxMsgId();
        }

        /**
         * Resend state is not tracked for wrapped messages: the count is always 0, and
         * setResendAndSave below ignores its argument.
         */
        @Override
        public int getResend() {
            return 0;
        }

        @Override
        public void setResendAndSave(int resend) {
        }

        @Override
        public int getQosFlag() {
            return arriveMessage.getQosFlag();
        }

        /**
         * Local id and content type are always null for wrapped messages, so callers must handle
         * null from both getters.
         */
        @Override
        public String getLocalMsgID() {
            return null;
        }

        @Override
        public String getContentType() {
            return null;
        }

        /**
         * Always false, so wrapped messages never ask for feedback.
         */
        @Override
        public boolean isNeedFeedback() {
            return false;
        }

        @Override
        public long getMsgSeq() {
            return arriveMessage.getMsgSeq();
        }

        @Override
        public int getConversationType() {
            return arriveMessage.getConvType();
        }

        @Override
        public int getFlag() {
            return arriveMessage.getFlag();
        }

        /**
         * Returns a new empty list on each call, so a caller may modify it without affecting other
         * calls.
         */
        @Override
        public List<String> getPrivateReceivers() {
            return new ArrayList<>();
        }

        @Override
        public String getAttrs() {
            return arriveMessage.getAttrs();
        }

        @Override
        public String getSender() {
            return arriveMessage.getSenderUri();
        }

        @Override
        public boolean isRead() {
            return  arriveMessage.isRead();
        }

        @Override
        public boolean isRecall() {
            return  arriveMessage.isRecall();
        }

        @Override
        public int getPlatformType() {
            return arriveMessage.getPlatformType();
        }

        @Override
        public boolean isListen() {
            return arriveMessage.isListen();
        }

        @Override
        public long getOwnerUid() {
            return arriveMessage.getOwnerUid();
        }

        @Override
        public String toString() {
            return arriveMessage == null? "arrive msg is null" : arriveMessage.toString();
        }
    }
}
