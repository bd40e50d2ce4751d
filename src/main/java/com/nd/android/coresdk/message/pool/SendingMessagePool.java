/*
 * Tracks messages that are still being sent, keyed by local message ID in the inherited map and
 * also by their nonzero sequence number, so a reply that carries only a sequence can find its
 * message through getSeq. replace fills both indexes, clear empties both, and changeSendStatus
 * ends a send by saving and notifying with the given status and then dropping the entry from both.
 * The shared instance comes from getInstance.
 */
package com.nd.android.coresdk.message.pool;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SendingMessagePool extends AbstractFactory<String, IMMessage> implements Clearable {

    /**
     * Secondary index by sequence number, filled only by replace and emptied by removeMessage and
     * clear.
     */
    private final Map<Long, IMMessage> seqMessages = new ConcurrentHashMap<>();
    private final Object lock = new Object();

    private SendingMessagePool(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static SendingMessagePool getInstance() {
        return Instance.get(SendingMessagePool.class);
    }

    @Override
    public boolean replace(String key, IMMessage value) {
        boolean isReplace = super.replace(key, value);
        long msgSeq = value.getMsgSeq();
        // A zero sequence is never stored, so such a message can be found only by its local ID,
        // and getSeq(0) returns null.
        if (msgSeq != 0L)
        {
            seqMessages.put(msgSeq, value);
        }

        return isReplace;
    }

    public IMMessage getSeq(long seq) {
        ChatLog.d("SendingMessagePool", "getSeq: current size:" + seqMessages.size());
        return seqMessages.get(seq);
    }

    @Override
    public void clear() {
        super.clear();
        seqMessages.clear();
    }

    public void changeSendStatus(IMMessage message, @NonNull IMConversationImpl conversation, int sendStatus) {
        if (message != null) {

            String localKey = message.getLocalMsgID();
            if (localKey != null) {
                // Status 3 runs under the lock, so when two calls arrive for one local ID, only
                // the first finds the pooled message and notifies; the second finds it already
                // removed and returns. Other statuses are handled without the lock.
                if (sendStatus == 3) {
                    synchronized (lock) {
                        final IMMessage messageInPool = mMap.get(localKey);
                        if (messageInPool == null) {
                            ChatLog.d("SendingMessagePool", "notifySuccess: message has already been notified");
                            return;
                        } else {
                            // The server ID and time are copied onto the pooled instance, because
                            // that instance, not the argument, is what gets saved, notified and
                            // marked read.
                            messageInPool.setMsgId(message.getMsgId());
                            messageInPool.setTime(message.getTime());
                            IMSDKMessageUtils.saveAndNotify(messageInPool, conversation, sendStatus);
                            removeMessage(messageInPool);
                            // Only messages flagged to be saved to the database are marked read.
                            if (messageInPool.isSaveDb()) {
                                IMCore.instance.getMessageService().markMessageRead(messageInPool);
                            }
                        }
                    }


                } else {
                    final IMMessage messageInPool = mMap.get(localKey);
                    if (messageInPool != null) {
                        IMSDKMessageUtils.saveAndNotify(messageInPool, conversation, sendStatus);
                        removeMessage(messageInPool);

                    }
                }
            }
        }
    }

    /**
     * Removes the entry from both indexes; for a message whose sequence is 0, the sequence removal
     * finds nothing.
     */
    private void removeMessage(@NonNull IMMessage message) {
        remove(message.getLocalMsgID());
        seqMessages.remove(message.getMsgSeq());
    }
}
