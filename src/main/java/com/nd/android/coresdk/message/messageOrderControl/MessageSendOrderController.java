/*
 * Keeps in-order messages of one conversation from overlapping. Only the head of a linked chain of
 * OrderedMessage nodes is in flight, and later messages wait behind it. sendNext and deleteMessage
 * move the chain on and send the new head. Messages without the in-order flag skip the chain and
 * are sent at once. Every access to pendingHead happens under lock, and sendDirectly is called
 * while that lock is held.
 */
package com.nd.android.coresdk.message.messageOrderControl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interceptor.InterceptStatus;
import com.nd.android.coresdk.message.interceptor.MessageInterceptor;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MessageSendOrderController {
    private final IMConversationImpl conversation;
    private final Object lock = new Object();
    /**
     * Head of the waiting chain and the message currently being sent; null means nothing is in
     * flight, so the next in-order message goes out immediately.
     */
    private OrderedMessage pendingHead;

    public MessageSendOrderController(@NonNull IMConversationImpl imConversation) {
        conversation = imConversation;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void sendMessage(@NonNull IMMessage message) {
        if (message != null) {
            boolean sendInOrder = message.getConfig().isSendInOrder();
            if (sendInOrder) {
                enqueueMessage(message);
            } else {
                sendDirectly(message);
            }
        }
    }

    /**
     * Advances the chain by one node for any in-order message passed in, without checking that it
     * is the current head, then sends the new head. When the passed message has status 3, the
     * waiting nodes get consecutive times: a message at time 1000 gives the next node 1001 and the
     * one after it 1002.
     */
    public void sendNext(IMMessage message) {
        if (message != null) {
            boolean sendInOrder = message.getConfig().isSendInOrder();
            if (sendInOrder) {
                synchronized (lock) {
                    if (pendingHead != null) {
                        pendingHead = pendingHead.getNext();
                        if (pendingHead != null) {
                            // status 3: the previous message was sent successfully
                            if (message.getStatus() == 3) {
                                long msgTime = message.getTime();
                                pendingHead.shiftTime(msgTime);
                            }
                            sendDirectly(pendingHead.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing the head frees the slot, so the next node is sent at once. Any other match is
     * unlinked further down without touching what is in flight. Unlike sendNext, no times are
     * shifted here.
     */
    public void deleteMessage(IMMessage message) {
        if (message != null) {
            boolean sendInOrder = message.getConfig().isSendInOrder();
            if (sendInOrder) {
                synchronized (lock) {
                    if (pendingHead != null) {
                        if (message.equals(pendingHead.getMessage())) {
                            pendingHead = pendingHead.getNext();
                            if (pendingHead != null) {
                                sendDirectly(pendingHead.getMessage());
                            }
                        } else {
                            pendingHead.removeMessage(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the whole chain, including the in-flight head, without changing or announcing any
     * message status.
     */
    public void clear() {
        synchronized (lock) {
            pendingHead = null;
        }
    }

    /**
     * The first in-order message finds an empty chain and is sent immediately. Later ones are set
     * to status 1, announced, and appended at the tail, where a message already in the chain is
     * skipped.
     */
    private void enqueueMessage(@NonNull IMMessage message) {
        synchronized (lock) {
            OrderedMessage newEntity = new OrderedMessage(message);
            if (pendingHead == null) {
                pendingHead = newEntity;

                sendDirectly(pendingHead.getMessage());
            } else {
                IMSDKMessageUtils.setStatusAndNotify(1, message, conversation);
                pendingHead.appendNext(newEntity);
            }
        }
    }

    /**
     * Uses the body's own sender when it is a BaseBody that supplies one; otherwise upload bodies
     * use TransmitMessageSender and all others use DefaultMessageSender.
     */
    private void sendDirectly(@NonNull IMMessage message) {
        IMessageSender sender = null;

        IMessageBody body = message.getBody();
        if (body instanceof BaseBody) {
            sender = ((BaseBody) body).getSender();
        }

        if (sender == null) {
            if (body instanceof IUploadBody) {
                sender = new TransmitMessageSender();
            } else {
                sender = new DefaultMessageSender();
            }
        }

        // Status 1 is set and announced before the interceptor runs. An intercepted message keeps
        // that status and never reaches the sender.
        IMSDKMessageUtils.setStatusAndNotify(1, message, conversation);
        if (MessageInterceptor.intercept(conversation, message) == InterceptStatus.CONTINUE) {
            sender.sendMessage(message, conversation);
        }
    }
}
