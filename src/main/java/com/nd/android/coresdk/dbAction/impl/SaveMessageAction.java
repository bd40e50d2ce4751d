/*
 * Wraps a received message as a deferred action that saves it through
 * MessageDbOperator.saveMessageOnReceived. Actions are equal when their messages are equal or
 * share a non-empty replace id. combine merges two such actions so that only one message is saved
 * for them.
 */
package com.nd.android.coresdk.dbAction.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SaveMessageAction implements IDbAction {

    /**
     * Not final because combine swaps in the merged message.
     */
    private IMMessage message;

    public SaveMessageAction(IMMessage message) {
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void execute() throws DbException {
        MessageDbOperator.saveMessageOnReceived(this.message);
    }

    /**
     * Non-SaveMessageAction arguments are ignored. With an empty replace id on the other message,
     * this message is kept unchanged. Otherwise the later-timed message wins, and a tie keeps this
     * one. Example: this has time 100 and that has time 200, so that becomes larger. If this
     * message's body is a BoxMessageBody whose isNeedReplaceTime is false, that message takes time
     * 100 and this message id before replacing this one.
     */
    public void combine(IDbAction action) {
        if (action instanceof SaveMessageAction) {
            SaveMessageAction that = (SaveMessageAction) action;
            IMMessage thatMessage = that.message;

            String tag = "MessageCompleteManagerP";

            IMLogger.i(tag, "combine: this=" + this + ",that=" + action);

            if (TextUtils.isEmpty(thatMessage.getReplaceId())) {
                return;
            }

            IMMessage larger;
            IMMessage smaller;
            if (thatMessage.getTime() > this.message.getTime()) {
                larger = thatMessage;
                smaller = this.message;
            } else {
                larger = this.message;
                smaller = thatMessage;
            }

            boolean bReplaceByLarger = false;
            // Only a BoxMessageBody on the older message can pass its time and id on; any other
            // body lets the newer message keep its own.
            if (smaller.getBody() instanceof BoxMessageBody) {
                BoxMessageBody body = (BoxMessageBody) smaller.getBody();
                bReplaceByLarger = !body.isNeedReplaceTime();
            }
            if (bReplaceByLarger) {
                larger.setTime(smaller.getTime());
                larger.setMsgId(smaller.getMsgId());
            }

            this.message = larger;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SaveMessageAction that = (SaveMessageAction) o;

        // Actions also count as equal when they share a non-empty replace id. hashCode uses the
        // replace id in that case, so such pairs land in the same hash bucket.
        if (message.equals(that.message)) {
            return true;
        }

        if (!TextUtils.isEmpty(message.getReplaceId())) {
            return message.getReplaceId().equals(that.message.getReplaceId());
        }

        return false;

    }

    @Override
    public int hashCode() {
        // Must agree with equals: equal replace ids give equal hashes. Without a replace id, the
        // message's own hash is used.
        if (!TextUtils.isEmpty(message.getReplaceId())) {
            return message.getReplaceId().hashCode();
        }
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "SaveMessageAction{" +
                "replaceId =" + message.getReplaceId() + "," +
                "inboxId = " + message.getInboxMsgId() +
                '}';
    }
}
