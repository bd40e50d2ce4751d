/*
 * Shared receive path for incoming messages. A subclass maps each message to its conversation; the
 * base class then marks own messages read where needed, queues an inbox item, and checks the
 * database for an existing copy. A new message is stored, passed to its conversation and, when it
 * is meant for the database, to the dispatcher, and then acked. A message that already exists
 * locally is acked and added to the inbox through IMSDKMessageUtils instead of being delivered
 * again. Nothing happens when the subclass finds no conversation.
 */
package com.nd.android.coresdk.message.messageReceiver;

import android.support.annotation.Keep;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.dbAction.impl.SaveInboxItemAction;
import com.nd.android.coresdk.dbAction.impl.SaveMessageAction;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.transportLayer.request.IMAckPoster;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public abstract class AbstractMessageReceiver implements IMessageReceiver {

    public AbstractMessageReceiver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceiveMessage(IMMessage msg) {
        if (msg != null) {
            IIMConversation iConv = getConversation(msg);
            if (iConv != null) {
                setRead(msg, iConv);
                // Read before the inbox and database steps, so saveMessageOnReceived gets the
                // local id the message had on arrival.
                String orgLocalMsgId = msg.getLocalMsgID();
                // 整理离线消息
                processInbox(msg);
                // 保存到数据库，本地已存在该消息时返回true
                if (!processMessageDb(msg, (IMConversationImpl) iConv,
                        orgLocalMsgId)) {
                    // 通知会话类收到消息
                    getConversationImpl(iConv).onMessageReceived(msg);
                    // 通知服务收到消息
                    if (msg.isSaveDb()) {
                        MessageDispatcher.instance.onMessageReceived(msg);
                    }
                    // 发送确认收到消息
                    IMAckPoster.INSTANCE.ackMessage(msg);
                }
            }
        }
    }

    /**
     * 如果消息需要存储，存储消息
     *
     * @param msg
     * @return true: 本地已存在该消息，无需再通知
     */
    private boolean processMessageDb(IMMessage msg, IMConversationImpl iConv,
                             String orgLocalMsgId) {
        // Every early return yields true, which skips delivery. The method falls through to false
        // both after saving and when the message is not meant for the database.
        boolean bOnMsgUpdate = true;

        if (msg.isSaveDb()) {

            String filterSql = AbandonConditionBuilder.getAbandonString(msg);

            // 1.有本地数据库消息
            if (MessageDbOperator.isAbandon(filterSql)) {
                IMSDKMessageUtils.ackAndAddToInbox(msg,
                        "exist local message on " + getClass().getSimpleName());
                return bOnMsgUpdate;
            }

            // 2.特殊应用场景下自己发的消息
            if (msg.isFromSelf() && msg.getPlatformType() == 3) {
                // 通过msgSeq查询是否重复，需要msgSeq>0
                if (msg.getMsgSeq() > 0) {
                    String conversationId = msg.getConversationId();
                    long msgSeq = msg.getMsgSeq();
                    IMMessage storedMessage = MessageDbOperator.getMessageByMsgSeq(conversationId, msgSeq);
                    if (storedMessage != null) {
                        int status = storedMessage.getStatus();
                        if (status == 1
                                || status == 2) {

                            long time = msg.getTime();
                            storedMessage.setTime(time);

                            storedMessage.setMsgId(msg.getMsgId());

                            IMSDKMessageUtils.setStatusAndNotify(3, storedMessage, iConv);
                        }
                        IMSDKMessageUtils.ackAndAddToInbox(msg,
                                "exist local message on " + getClass().getSimpleName());
                        return bOnMsgUpdate;
                    }
                }
            }

            // 3.保存消息
            {
                saveMessageOnReceived(msg, orgLocalMsgId);
            }
        } else {
            IMLogger.i("AbstractMessageReceiver", "processMessageDb isSaveDb()==false msg:" + msg.getDebugString());
        }

        return false;
    }

    /**
     * Subclasses may override this. The base version queues a SaveMessageAction and also writes
     * the message to the search database.
     */
    protected void saveMessageOnReceived(IMMessage msg, String orgLocalMsgId) {
        MessageProcessorFactory.getInstance().addAction(msg, new SaveMessageAction(msg));

        MessageSearchDb.saveMessage(msg);
    }

    /**
     * 插入离线提醒，如果有的话
     *
     * @param msg
     */
    private void processInbox(IMMessage msg) {
        // Queued for every message that has a conversation, before the duplicate check, so
        // duplicates reach this action as well.
        SaveInboxItemAction action = new SaveInboxItemAction(msg);
        MessageProcessorFactory.getInstance().addAction(msg, action);
    }

    /**
     * Only own messages are marked read: those with platform type 3, or those whose conversation's
     * chatter URI differs from the literal compared here.
     */
    private void setRead(IMMessage msg, IIMConversation iConv) {
        if (msg.isFromSelf()
                && (msg.getPlatformType() == 3 || !"281474976720003"
                .equals(iConv.getChatterURI()))) {
            // 如果是特殊协议转发消息，也要设为已读，外加判断是否后台直接推送
            msg.setRead(true);
        }
    }

    protected abstract IIMConversation getConversation(IMMessage msg);

    private IMConversationImpl getConversationImpl(IIMConversation iConv) {
        IMConversationImpl iConvImpl = (IMConversationImpl) iConv;

        return iConvImpl;
    }

}
