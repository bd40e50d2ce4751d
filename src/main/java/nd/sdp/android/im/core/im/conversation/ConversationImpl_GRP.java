/*
 * Group conversation wrapper around an IMConversationImpl_GRP that exposes receipt streams and
 * sends read marks and receipt queries to the core layer through GroupCoreLayerOperator. Receipt
 * summaries come from the wrapped conversation's subject. Receipt details for one message are
 * fetched from GetGroupReceiptDetailDao each time a subscriber subscribes. Marking read updates
 * the wrapped conversation first and then reports @-me messages as delivered. Receipt summary
 * requests go out only for self-sent messages that pass the header or flag checks.
 */
package nd.sdp.android.im.core.im.conversation;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.dao.GetGroupReceiptDetailDao;
import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptDetail;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.conversation.ReceiptDetailInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能：群会话对象实现
 */
public class ConversationImpl_GRP extends ConversationImpl<IMConversationImpl_GRP>
        implements IConversation_GRP {

    public ConversationImpl_GRP(IMConversationImpl_GRP conversation) {
        super(conversation);
        // The extension manager is the same object as the wrapped conversation's, so ext changes
        // made here, such as the delete in setAllMessagesRead, also apply to the wrapped
        // conversation.
        this.mExtManager = conversation.mExtManager;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<GroupReceiptSummary>> getReceiptSummaryObservable() {
        // Nothing is requested here; this only hands out a read-only view of the wrapped
        // conversation's receipt subject.
        return mConversation.mReceiptSubject.asObservable();
    }

    @Override
    public Observable<List<ReceiptDetailInfo>> getReceiptDetailObservable(long msgId) {
        // Every stream starts with an empty list, so subscribers get a first emission at once.
        // When msgId is below 1 that empty list is the whole result; for example msgId 0 emits one
        // empty list and then completes.
        List<ReceiptDetailInfo> messages = new ArrayList<>();
        Observable<List<ReceiptDetailInfo>> confirmObs = Observable.just(messages);
        if (msgId >= 1) {
            // The DAO query is deferred until subscription and repeats for each subscriber, on
            // whichever thread subscribes.
            Observable<List<ReceiptDetailInfo>> receiptMsgObs = Observable
                    .create(new Observable.OnSubscribe<List<ReceiptDetailInfo>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Subscriber<? super List<ReceiptDetailInfo>> subscriber) {
                            try {
                                GroupReceiptDetail groupReceiptDetail = new GetGroupReceiptDetailDao(getConversationId(),
                                        msgId).get();
                                // A null detail becomes an error, and onCompleted is not called
                                // after it.
                                if (groupReceiptDetail == null) {
                                    subscriber.onError(new Throwable("get receipt detail fail"));
                                }else {
                                    subscriber.onNext(groupReceiptDetail.getDetailInfoList());
                                    subscriber.onCompleted();
                                }
                            } catch (ProxyException e) {
                                e.printStackTrace();
                                // The ProxyException goes to onError, so the merged stream ends in
                                // an error after the empty list has already been emitted.
                                subscriber.onError(e);
                            }
                        }
                    });
            // merge subscribes to the empty-list source first. On success a subscriber therefore
            // sees two lists: the empty one, then the fetched details.
            confirmObs = Observable.merge(confirmObs, receiptMsgObs);
        }
        return confirmObs;
    }

    @Override
    public void queryMessageReceiptSummary(ISDPMessage message) {
        // Only self-sent messages whose @ header holds at least one uid lead to a request;
        // anything else returns without effect.
        if (message != null
                && message.isFromSelf()) {
            MessageHeader_At header = message.getHeader(MessageHeader_At.class);
            if (header != null
                    && header.getAtUids() != null
                    && header.getAtUids().length > 0){
                // A request is sent for this single message id and nothing is returned to the
                // caller.
                GroupCoreLayerOperator.getConvMsgReceiptSummary(getConversationId(),
                        new long[]{message.getMsgId()});
            }
        }
    }

    @Override
    public boolean setAllMessagesRead() {
        // The server is notified only when the wrapped conversation reports a change. The method
        // also returns false when no @ ext exists, even if the wrapped conversation has just been
        // marked read.
        if (mConversation.setAllMessagesRead()) {
            IConversationExt ext = mExtManager
                    .getExtraInfo(IConversationExt_At.class);
            if (ext != null) {
                // 将@我的消息的已读信息通知服务器
                List<AtMeInfo> atMeInfos = ((ConversationExt_At)ext).getAtMsgList();
                List<ConvMsgInfo> convMsgInfos = new ArrayList<>();
                for (AtMeInfo atMeInfo : atMeInfos) {
                    ConvMsgInfo convMsgInfo = new ConvMsgInfo(atMeInfo.getMessageId(),
                            atMeInfo.getSenderUid());
                    convMsgInfos.add(convMsgInfo);
                }
                // An empty @ list skips the network call, but the ext is still deleted below.
                if (!convMsgInfos.isEmpty()) {
                    GroupCoreLayerOperator.markDeliveredConvMessage(getConversationId(), convMsgInfos);
                }
                // Deleting the @ ext clears the @-me state, so an immediate second call finds no
                // ext and returns false.
                mExtManager.delete(ext);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMessageRead(ISDPMessage message) {
        if (message != null) {
            // The cast requires an SDPMessageImpl; any other ISDPMessage implementation throws
            // ClassCastException here.
            SDPMessageImpl msg = (SDPMessageImpl) message;
            // The local read mark is always applied. Only @-me messages are also reported to the
            // server, one message per call.
            mConversation.setMessageRead(msg.getMessage());

            MessageHeader_At header = message.getHeader(MessageHeader_At.class);
            if (header != null && header.isAtMe()) {
                List<ConvMsgInfo> convMsgInfos = new ArrayList<>();
                ConvMsgInfo convMsgInfo = new ConvMsgInfo(message.getMsgId(),
                        message.getSender());
                convMsgInfos.add(convMsgInfo);
                GroupCoreLayerOperator.markDeliveredConvMessage(getConversationId(), convMsgInfos);
            }
        }
    }

    @Override
    public MessageEntity getChatterEntity() {
        // In a group, every chatter is a group member.
        return MessageEntity.GROUP_MEMBER;
    }

    /**
     * 功能：根据列表获取消息的回执信息
     * @param messageList 消息列表
     */
    @Override
    public Observable<Void> getConvMsgReceiptSummary(List<ISDPMessage> messageList) {
        Observable<Void> getReceiptSummaryWhenListRcvObs;
        // An empty list still produces one null emission followed by completion, so callers can
        // chain on the result the same way in both branches.
        if (ArrayUtils.isEmpty(messageList)) {
            getReceiptSummaryWhenListRcvObs = Observable.just(null);
        } else {
            // The list is copied at call time, so later changes to the caller's list do not change
            // which messages are checked when the stream is subscribed.
            final ArrayList<ISDPMessage> messages = new ArrayList(messageList);
            getReceiptSummaryWhenListRcvObs = Observable.create(new Observable.OnSubscribe<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    ArrayList<Long> msgIdList = new ArrayList<>();
                    for (ISDPMessage msg : messages) {
                        // A message id is kept only if its qos flag is 4, the message is
                        // self-sent, and its "receipt" extra is not "0". For example, three
                        // self-sent qos-4 messages, one with receipt "0", give two ids.
                        if (((SDPMessageImpl) msg).getMessage().getQosFlag() == 4
                                && msg.isFromSelf()
                                && !"0".equals(msg.getExtraValue("receipt"))) {
                            msgIdList.add(msg.getMsgId());
                        }
                    }
                    int size = msgIdList.size();
                    if (size == 0) {
                        // With no matching ids a null is emitted and the subscription completes,
                        // as in the branch below.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } else {
                        // The boxed ids are unboxed into the primitive array that the operator
                        // takes.
                        long[] convMsgIds = new long[size];
                        for (int i=0; i<size; i++) {
                            convMsgIds[i] = msgIdList.get(i);
                        }
                        GroupCoreLayerOperator.getConvMsgReceiptSummary(getConversationId(), convMsgIds);
                        // The null only signals that the request has been issued; the summary
                        // itself is not delivered through this observable.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
            });
        }
        return getReceiptSummaryWhenListRcvObs;
    }
}
