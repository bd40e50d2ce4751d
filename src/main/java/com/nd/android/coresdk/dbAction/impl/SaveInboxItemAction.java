/*
 * Wraps one received message as a deferred database action that records an inbox item for it;
 * IMSDKMessageUtils.ackAndAddToInbox queues it through the message processor factory. The action
 * writes only when the message has a positive inbox id. Equality and hash follow the wrapped
 * message. combine only logs, so merging an equal action changes nothing.
 */
package com.nd.android.coresdk.dbAction.impl;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageComplete.InboxDbOperator;
import com.nd.android.coresdk.message.messageComplete.InboxItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class SaveInboxItemAction implements IDbAction {
    private final IMMessage message;

    public SaveInboxItemAction(IMMessage message) {
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void combine(IDbAction action) {
        // Only logs both actions; this action keeps its own message and the other action is
        // dropped.
        Logger.d("MessageCompleteManagerP", "combine: this=" + this + ",that=" + action);
    }

    @Override
    public void execute() throws DbException {
        // A zero or negative inbox id skips the write entirely, so such an action completes
        // without saving anything.
        if (message.getInboxMsgId() > 0) {
            InboxItem inboxItem = new InboxItem();
            // Keeps only the high 32 bits of the packed message time, e.g. (5L << 32) | 7 gives 5.
            inboxItem.setMsgTime(message.getTime() >> 32);
            inboxItem.setInboxId(message.getInboxMsgId());
            inboxItem.setTag("message origin:" + message.getMessageOrigin());
            InboxDbOperator.saveInboxItemWithoutTransaction(inboxItem);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SaveInboxItemAction that = (SaveInboxItemAction) o;

        return message.equals(that.message);

    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "SaveInboxItemAction:[" + message.getInboxMsgId() + "]";
    }
}
