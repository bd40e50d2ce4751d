/*
 * Bridges received-message callbacks from the core into the SDK's message pipeline. Online,
 * offline and completion messages are converted with origin 1, 2 and 3 and put in packages into
 * the MessageProcessorFactory consumer with the same number. An empty offline batch ends that
 * stream and records the start inbox id once everything queued has been consumed. Completion
 * batches drive MessageCompleteManager on to the next page. Query results skip the consumers: they
 * are decoded, filtered, deduplicated by replace id and published to CloudMessagePublishSubject
 * with their id and time bounds. The big-conversation callbacks take no action.
 */
package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessagePublishSubject;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.SimpleSubscriber;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.impl.SaveInboxItemAction;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.cnfMessageBody.BaseCNFBody;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.ISysMsgProcessor;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SysMsgProcessorFactory;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.consumer.LastEmptyPackage;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessagePackageOnline;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.consumer.MessageProducerConsumer;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@Service(OnMessageReceivedListener.class)
@Keep
public class OnMessageReceivedListenerImpl implements OnMessageReceivedListener {

    private static final String TAG = "MessageReceivedListener";

    public OnMessageReceivedListenerImpl() {
        // keeps a reference to ImAppFix; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onOnlineMessageReceived(@Nullable IReceivedMessage receivedMessage) {
        if (receivedMessage != null) {
            // If castMessage returns null, the online message is dropped and nothing is queued.
            IMMessage imMessage = castMessage(receivedMessage, 1);
            if (imMessage != null) {
                MessagePackageOnline messagePackage = new MessagePackageOnline("normal");
                messagePackage.addMessage(imMessage);
                MessageProcessorFactory.getInstance().
                        getConsumer(1).put(messagePackage);
            }
        }
    }

    /**
     * 转发接口[离线]
     */
    @Override
    public void onOfflineMessagesReceived(@NonNull List<IReceivedMessage> serverMessageBeanList, long
            startInboxId) {
        TransportLogUtils.UploadLogI("MessageCompleteManager", "onOfflineMessagesReceived: " +
                serverMessageBeanList.size() + ", thread:" + Thread.currentThread());
        // Consumer 2 carries the offline stream. It is fetched before the size check because both
        // branches put into it.
        final MessageProducerConsumer instance = MessageProcessorFactory.getInstance().
                getConsumer(2);
        final int size = serverMessageBeanList.size();
        // An empty list ends offline delivery. A LastEmptyPackage is queued behind all earlier
        // offline packages, partner read cursors are requested in one batch, and the start inbox
        // id is stored only once the consumer reports that everything is consumed.
        if (size == 0) {
            //服务端表示本人消息未读游标已经同步完成，现在等待消息处理完成
            instance.put(new LastEmptyPackage("_offline"));
            Instance.get(ConversationManager.class).getPartnerReadCursorBatch();
            // take(1) keeps only the first emission, so the start inbox id is stored once per
            // empty batch even if the observable emits again.
            instance.getAllConsumedObservable().take(1).subscribe(new SimpleSubscriber<Boolean>() {
                {
                    // keeps a reference to ImAppFix; never runs
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onNext(Boolean obj) {
                    //本地已经处理完毕
                    MessageCompleteManager.INSTANCE.setStartInboxId(startInboxId);
                }
            });
        }
        else {

            // A non-empty batch that arrives after the last package was put is only logged as an
            // error, and the batch is still queued below.
            if (instance.hasPutLastPackage()) {
                TransportLogUtils.UploadLogE("MessageCompleteManager", "onOfflineMessagesReceived " +
                        "consumer already finished, size:" + size + "thread:" + Thread.currentThread());
            }

            MessagePackage messagePackage = new MessagePackage("_offline");
            for (IReceivedMessage receivedMessage : serverMessageBeanList) {
                // Every message in the batch goes into one package, whatever castMessage returns
                // for it.
                messagePackage.addMessage(castMessage(receivedMessage, 2));
            }
            instance.put(messagePackage);
        }
    }

    /**
     * 历史消息传回数据类
     */
    @Override
    public void onCompleteMessagesReceived(@Nullable List<IReceivedMessage> receivedMessageList) {

        // A null list means the completion request failed, and handling stops at notifyFailed. An
        // empty list is treated as a success instead.
        if (receivedMessageList == null) {
            MessageCompleteManager.INSTANCE.notifyFailed();
            return;
        }
        // minMsgId starts at Long.MAX_VALUE and minTime at 0, so an empty batch passes exactly
        // these two values to continueCompleteMessages.
        long minMsgId = Long.MAX_VALUE;
        long minTime = 0;
        final int size = receivedMessageList.size();
        TransportLogUtils.UploadLogI("MessageCompleteManagerE", "onCompleteMessagesReceived: " +
                size + ", thread:" + Thread.currentThread());
        if (size == 0) {
            MessageCompleteManager.INSTANCE.continueCompleteMessages(minMsgId, minTime);
        }
        else {
            //success
            MessagePackage messagePackage = new MessagePackage("onCompleteMessagesReceived");
            for (int i = 0; i < size; i++) {
                IReceivedMessage receivedMessage = receivedMessageList.get(i);
                long msgId = receivedMessage.getInboxMsgId();
                long time = receivedMessage.getTime();
                // This tracks the smallest inbox message id and the time of that same message, not
                // the smallest time. For example, id 50 at time 900 and id 40 at time 950 give
                // minMsgId 40 and minTime 950.
                if (minMsgId > msgId) {
                    minMsgId = msgId;
                    minTime = time;
                }
                IMMessage imMessage = castMessage(receivedMessage, 3);
                if (imMessage != null) {
                    // Messages with a BaseCNFBody are not queued as chat messages. They enter the
                    // package as a SaveInboxItemAction instead.
                    if (imMessage.getBody() instanceof BaseCNFBody) {
                        TransportLogUtils.UploadLogI(TAG,
                                "onCompleteMessagesReceived: a cnf message:" + imMessage.getBody().getContent());
                        messagePackage.addAction(new SaveInboxItemAction(imMessage));
                    }
                    else {
                        messagePackage.addMessage(imMessage);
                    }
                }
            }
            // Consumer 3 carries the completion stream. As on the offline path, a batch that
            // arrives after the last package is logged but still put.
            final MessageProducerConsumer instance = MessageProcessorFactory.getInstance().
                    getConsumer(3);
            if (instance.hasPutLastPackage()) {
                TransportLogUtils.UploadLogE("MessageCompleteManager", "onCompleteMessagesReceived " +
                        "consumer already finished, size:" + receivedMessageList.size() + "thread:" + Thread.currentThread());
            }
            instance.put(messagePackage);
            // The next page is requested right after queuing, without waiting for the consumer to
            // finish this package, and it passes on the smallest id and that message's time.
            MessageCompleteManager.INSTANCE.continueCompleteMessages(minMsgId, minTime);
        }
    }

    @Override
    public void onBigConvOnlineMessageReceived(@NonNull String convId,
                                               int bigTeamGroupId,
                                               List<IReceivedMessage> serverMessageList) {
    }

    @Override
    public void onBigConvOfflineMessagesReceived(@NonNull String convId,
                                                 int bigTeamGroupId,
                                                 @Nullable List<IReceivedMessage> serverMessageList,
                                                 long startInboxId) {

    }

    /**
     * 转发接口[消息查询回调]
     *
     * @param serverMessageBeanList 返回消息列表
     * @param conversationId        查询的conversationId
     */
    @Override
    public void onQueryMessagesReceived(@NonNull List<IReceivedMessage> serverMessageBeanList, final String
            conversationId) {
        // If the conversation cannot be found, the reply is only logged and nothing is published,
        // so no history result is sent for that conversation id.
        IMConversationImpl iimConversation = (IMConversationImpl)Instance.get(ConversationManager.class).getConversation(conversationId);
        if (iimConversation == null) {
            TransportLogUtils.UploadLogI("chatLog", "onGetConvMessageResponse can't find conversation:" + conversationId);
        } else {
            List<IReceivedMessage> serverMessageList = serverMessageBeanList;
            // An empty server reply still publishes a result, with messages set to null and the id
            // and time bounds not set here.
            if (serverMessageList.isEmpty()) {
                TransportLogUtils.UploadLogI("chatLog", "onGetConvMessageResponse success but no data response:"
                        + conversationId);
                CloudMessage.QueryHistoryResult queryHistoryResult = new CloudMessage.QueryHistoryResult();
                queryHistoryResult.messages = null;
                queryHistoryResult.conversationId = conversationId;
                CloudMessagePublishSubject.INSTANCE.onGetHistoryMessageResult(queryHistoryResult);
            } else {
                //filter
                ArrayList<IMMessage> chatMessages = new ArrayList<>();
                long minMsgId = Long.MAX_VALUE;
                long maxMsgId = -1;
                long minTime = Long.MAX_VALUE;
                // The conversation's entity group value is read once and passed to the decoder for
                // every message in this reply.
                int groupValue = iimConversation.getBean().getEntityGroupValue();
                for (IReceivedMessage serverMessage : serverMessageList) {
                    final long msgId = serverMessage.getMsgId();
                    final String fromUid = serverMessage.getSender();
                    final long mTime = serverMessage.getTime();
                    final String jsonContent = serverMessage.getSendContent();

                    // Bounds are updated before any filtering, so recalled, burn, unsaved, CNF and
                    // unstored system messages still widen them. With ids 10, 12 and 11, where 12
                    // is recalled, maxMsgId is 12 although only 10 and 11 can be published. Unlike
                    // the completion path, minTime is the smallest time in the reply, whichever
                    // message it belongs to.
                    maxMsgId = Math.max(maxMsgId, msgId);
                    minMsgId = Math.min(minMsgId, msgId);
                    minTime = Math.min(minTime, mTime);
                    if (serverMessage.isRecall()) {
                        continue;
                    }
                    IMMessage chatMessage = MessageDecoder.parseChatContent(jsonContent, fromUid, msgId, mTime,
                            0L, conversationId, false, groupValue, serverMessage.getFlag(), serverMessage.getAttrs());
                    if (chatMessage != null) {
                        if (chatMessage.isBurn()) { // 阅后即焚暂时不支持搜索
                            continue;
                        }
                        if (!chatMessage.isSaveDb()) {
                            continue;
                        }
                        // Origin 5 is set only on this query path, unlike the 1, 2 and 3 that the
                        // callbacks above pass to castMessage.
                        chatMessage.setMessageOrigin(5);
                        IMessageBody body = chatMessage.getBody();
                        if (body instanceof BaseCNFBody) {
                            continue;
                        }

                        // A system message is kept only when SysMsgProcessorFactory yields a
                        // processor for it and that processor reports needStore.
                        if (body instanceof SystemMessageBody) {
                            ISysMsgProcessor processor = SysMsgProcessorFactory.getInstance()
                                    .generateProcessor(chatMessage, ((SystemMessageBody) body));
                            if (processor == null || !processor.needStore()) {
                                continue;
                            }
                        }

                        chatMessage.addExtValue("FROM_SEARCH", "true", false);
                        // At most one message is kept per non-empty replace id. A message with a
                        // higher msgId replaces the earlier entry, and one with an equal or lower
                        // msgId is dropped, so both id 20 then 18 and id 18 then 20 keep 20. The
                        // winner is appended at the end, so the list follows the order in which
                        // messages were accepted.
                        IMMessage oldMessage = getExistReplaceMessage(chatMessage.getReplaceId(), chatMessages);
                        if (oldMessage != null) {
                            //结果排重，尽量保证来着服务端的replace消息在chatMessages只有一个元素
                            if (chatMessage.getMsgId() <= oldMessage.getMsgId()) {
                                continue;
                            } else {
                                chatMessages.remove(oldMessage);
                            }
                        }

                        chatMessages.add(chatMessage);
                    }
                }
                CloudMessage.QueryHistoryResult queryHistoryResult = new CloudMessage.QueryHistoryResult();
                queryHistoryResult.maxMsgId = maxMsgId;
                queryHistoryResult.minMsgId = minMsgId;
                queryHistoryResult.minTime = minTime;
                // A fresh list is filled from chatMessages. It may be empty when every message was
                // filtered out, but it is never null, unlike the empty-reply case above.
                queryHistoryResult.messages = new ArrayList();
                queryHistoryResult.messages.addAll(chatMessages);
                queryHistoryResult.conversationId = conversationId;

                CloudMessagePublishSubject.INSTANCE.onGetHistoryMessageResult(queryHistoryResult);
            }
        }
    }

    /**
     * Does a linear scan and returns the first message with an equal replace id. A null or empty
     * replaceId returns null, so such messages are never deduplicated.
     */
    private IMMessage getExistReplaceMessage(String replaceId, ArrayList<IMMessage> messages) {
        if (messages == null || messages.isEmpty() || TextUtils.isEmpty(replaceId)) {
            return null;
        }
        for (IMMessage message : messages) {
            if (replaceId.equals(message.getReplaceId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Every receive callback converts through IMSDKMessageUtils.castMessage. The origin argument
     * is 1 for online, 2 for offline and 3 for completion messages.
     */
    private IMMessage castMessage(IReceivedMessage message, int origin) {
        return IMSDKMessageUtils.castMessage(message, origin);
    }
}
