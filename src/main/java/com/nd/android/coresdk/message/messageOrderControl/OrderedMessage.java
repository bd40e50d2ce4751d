/*
 * Singly linked node of the in-order send chain, holding one message and its successor. Appending,
 * time shifting and removal walk the chain recursively from the node they are called on, so each
 * takes one call per node behind it.
 */
package com.nd.android.coresdk.message.messageOrderControl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OrderedMessage {
    private IMMessage message;
    private OrderedMessage next;

    OrderedMessage(@NonNull IMMessage message) {
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The message is compared against every node's message on the way to the tail, so a message
     * already queued is only logged and never added twice.
     */
    synchronized void appendNext(OrderedMessage orderedMessage) {

        if (orderedMessage.getMessage().equals(message)) {

            ChatLog.w("sendDebug", "repeat:" + orderedMessage.getMessage().getLocalMsgID());

        } else {

            if (next == null) {
                next = orderedMessage;
            } else {
                next.appendNext(orderedMessage);
            }
        }
    }

    @NonNull
    public IMMessage getMessage() {
        return message;
    }

    @Nullable
    public OrderedMessage getNext() {
        return next;
    }

    void shiftTime(long prevMsgTime) {
        final long msgTime = prevMsgTime + 1;
        message.setTime(msgTime);
        if (next != null) {
            next.shiftTime(msgTime);
        }
    }

    /**
     * Looks only at nodes after this one, since the controller handles the head itself; only the
     * first match is unlinked.
     */
    void removeMessage(IMMessage iMMessage) {
        if (next != null) {
            if (next.getMessage().equals(iMMessage)) {
                next = next.getNext();
            } else {
                next.removeMessage(iMMessage);
            }
        }
    }
}
