/*
 * Adapts a core IM conversation to the SDK conversation interface. Each call that passes or
 * returns a message converts between the SDK wrapper type and the core message type, and most
 * reads and writes are delegated to the wrapped conversation in mConversation. Per-conversation
 * extension records (draft, pin time, end time) come from the ext manager. They are combined with
 * the bean's last-message time to sort conversations and to keep the draft time visible after
 * deletions. Changes to name, fold, contact type or last-message time go into the bean and are
 * then persisted through ConversationDbOperator.
 */
package nd.sdp.android.im.core.im.conversation;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.convMsgComplete.IConvMessageResult;
import com.nd.android.coresdk.business.convMsgComplete.IConvMsgComplete;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.interfaces.IMessageAttrChangeObserver;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Draft;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_EndTime;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.ConversationObserverImpl;
import nd.sdp.android.im.sdk.im.conversation.IBusinessConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IMessageResult;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageResultImpl;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 会话适配器
 */
@Keep
public class ConversationImpl<T extends IMConversationImpl> implements IBusinessConversation {
    /**
     * A single composite observer per conversation: SDK observers are added to and removed from
     * it, and it is this composite that gets registered on the core conversation.
     */
    protected ConversationObserverImpl mObserver = new ConversationObserverImpl<>();
    /**
     * Volatile because getAndCheckCoreConv may replace it with the instance the
     * ConversationManager currently holds, and other methods read it without locking.
     */
    protected volatile T mConversation;
    /**
     * Cache of extension records, filled through addToCache and initExt and read by getExtraInfo,
     * checkDraft and compareTo.
     */
    protected ConversationExtManager mExtManager;
    /**
     * Resolved lazily by getChatterEntity and reused after the first successful lookup.
     */
    protected MessageEntity mChatterEntity;
    /**
     * Taken once from the constructor argument; getAndCheckCoreConv swaps mConversation but does
     * not update this field.
     */
    protected ConversationBean mBean;

    protected ConversationImpl(T conversation) {
        mConversation = conversation;
        mBean = conversation.getBean();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public String getConversationId() {
        return mConversation.getConversationId();
    }

    @Override
    @UiThread
    public boolean sendMessage(ISDPMessage message) {
        // The casts require an SDPMessageImpl; any other ISDPMessage implementation causes a
        // ClassCastException here.
        IMMessage iMsg = ((SDPMessageImpl) message).getMessage();
        ((SDPMessageImpl) message).initSendHeader();
        return mConversation.sendMessage(iMsg);
    }

    @Override
    public void addConversationObserver(IConversationObserver observer) {
        if (null != observer) {
            // Refreshing the core conversation first means the observer is attached to the
            // instance the manager currently holds, not a stale one.
            IMConversationImpl iMConversation = getAndCheckCoreConv();
            mObserver.addIMObserver(observer);
            // The same composite is registered on every add; whether repeated registration is
            // ignored is up to the core conversation.
            iMConversation.addMessageObserver(mObserver);

            if (mObserver instanceof IMessageAttrChangeObserver) {
                iMConversation.addMessageChangeObserver(mObserver);
            }
        }
    }

    @Override
    public void removeConversationObserver(IConversationObserver observer) {
        if (null != observer) {
            // Only detaches from the composite; the composite itself stays registered on the core
            // conversation.
            mObserver.removeIMObserver(observer);
        }
    }

    @Override
    public int getUnreadMessageAmount() {
        return mConversation.getUnreadMessageAmount();
    }

    @Override
    public int getEntityGroupTypeValue() {
        return mConversation.getEntityGroupTypeValue();
    }

    @Override
    public String getChatterURI() {
        return mConversation.getChatterURI();
    }

    @Override
    public long getLastMsgTime() {
        return mConversation.getLastMsgTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConversationImpl)) return false;
        ConversationImpl<?> that = (ConversationImpl<?>) o;
        // Equality and hashCode both delegate to the wrapped conversation, so two wrappers around
        // the same core conversation are equal and hash alike.
        return mConversation.equals(that.mConversation);
    }

    @Override
    public int hashCode() {
        return mConversation.hashCode();
    }

    @Override
    public boolean recallMessage(ISDPMessage message) {
        return mConversation.recallMessage(((SDPMessageImpl) message).getMessage());
    }

    @Override
    public List<ISDPMessage> searchHistory(String key, long time, int count, String uid, String destId) throws ProxyException {
        // Search runs through the core conversation's CloudMessage business; a ProxyException from
        // it propagates to the caller.
        CloudMessage cloudMessage = mConversation.getBusiness(CloudMessage.class);
        List<IMessage> result = cloudMessage.searchHistoryMessage(key, time, count, uid, destId);
        return MessageTransfer.translate(result);
    }

    @Override
    @Nullable
    public <R extends IConversationExt> R getExtraInfo(@NonNull Class<R> clz) {
        // The lookup is keyed by the requested class, and the cast back to R is unchecked.
        return (R) mExtManager.getExtraInfo(clz);
    }

    @Override
    public boolean deleteExtraInfo(@NonNull IConversationExt extra) {
        return mExtManager.delete(extra);
    }

    @Override
    public boolean saveOrUpdateExtraInfo(@NonNull IConversationExt extra) {
        return mExtManager.saveOrUpdate(extra);
    }

    @Override
    public void saveOrUpdateMessage(ISDPMessage message) {
        mConversation.saveOrUpdateMessage(((SDPMessageImpl) message).getMessage());
    }

    private IMConversationImpl getAndCheckCoreConv() {
        // Keeps the current instance when the manager returns null or the same object; otherwise
        // adopts the manager's instance.
        IIMConversation iMConversation = Instance.get(ConversationManager.class).getConversation(mConversation.getConversationId());
        if (null != iMConversation && iMConversation != mConversation) {
            mConversation = (T) iMConversation;
        }
        return mConversation;
    }

    @Override
    public Observable<ISDPMessage> getLatestMsg() {
        // Each core message is wrapped on its own; onBackpressureLatest keeps only the newest item
        // when the subscriber falls behind.
        return getAndCheckCoreConv().getLatestMsg().flatMap(new Func1<IMMessage, Observable<ISDPMessage>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ISDPMessage> call(IMMessage imMessage) {
                return Observable.just(MessageTransfer.translate(imMessage));
            }
        }).onBackpressureLatest();
    }

    @Override
    public String toString() {
        return "ConversationImpl:" +
                "conversationId=" + getConversationId() +
                ",contactId=" + getChatterURI() +
                ",entityGroup=" + getEntityGroupTypeValue()
                ;
    }

    @Override
    public <R extends IConversationExt> Observable<Pair<R, Boolean>> getExtObservable(Class<R> clazz) {
        return mExtManager.getExtObsavble(clazz);
    }

    @Override
    public Observable<Integer> getUnreadCountObservable() {
        // Same backpressure policy as getLatestMsg: a slow subscriber sees the most recent unread
        // count.
        return mConversation.getUnreadCountObservable().onBackpressureLatest();
    }

    @Override
    public Observable<IConversation.QueryHistoryResult> getHistoryMessages(long msgId, int count, int... includeDatas) {
        // History is fetched from the CloudMessage business and passed through translate to
        // convert the result type.
        Observable<CloudMessage.QueryHistoryResult> source = mConversation.getBusiness(CloudMessage.class).getHistoryMessages(msgId, count);
        return translate(source);
    }

    protected Observable<IConversation.QueryHistoryResult> translate(Observable<CloudMessage.QueryHistoryResult> source) {
        return source.map(new Func1<CloudMessage.QueryHistoryResult, IConversation.QueryHistoryResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public IConversation.QueryHistoryResult call(CloudMessage.QueryHistoryResult queryHistoryResult) {
                // A null upstream result is mapped to null instead of to an empty result.
                if (queryHistoryResult == null) {
                    return null;
                }

                IConversation.QueryHistoryResult result = new IConversation.QueryHistoryResult();
                result.conversationId = queryHistoryResult.conversationId;
                result.maxMsgId = queryHistoryResult.maxMsgId;
                result.minMsgId = queryHistoryResult.minMsgId;
                // The messages list is created before the emptiness check, so a mapped result
                // carries a non-null list even when the source had no messages.
                result.messages = new ArrayList<>();
                if (ArrayUtils.isEmpty(queryHistoryResult.messages)) {
                    return result;
                }

                for (IMessage iMessage : queryHistoryResult.messages) {
                    result.messages.add(MessageTransfer.translate(iMessage));
                }
                return result;
            }
        });
    }

    @Override
    public MessageEntity getChatterEntity() {
        if (mChatterEntity != null) {
            return mChatterEntity;
        }
        ConversationBean conversationBean = mConversation.getBean();
        Log.d("getChatterEntity", mConversation.getChatterURI() + "," + conversationBean.getContactType());
        // A contact type of zero or less is treated as unknown and derived from the chatter URI.
        // If the URI resolves to no entity, APP_AGENT is returned without caching or saving, so
        // later calls try again. If it resolves, the entity's value is written to the bean and
        // persisted, and the next instance reads it through getTypeByInt.
        if (conversationBean.getContactType() <= 0) {
            mChatterEntity = MessageEntity.getType(getChatterURI());
            if (mChatterEntity == null) {
                return MessageEntity.APP_AGENT;
            }
            conversationBean.setContactType(mChatterEntity.getValue());
            ConversationDbOperator.saveOrUpdateConversation(mConversation);
        } else {
            mChatterEntity = MessageEntity.getTypeByInt(conversationBean.getContactType());
        }

        return mChatterEntity;
    }

    @Override
    public Observable<List<ISDPMessage>> getLaterMessages(final long msgId, final int count) {
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                // Runs synchronously on whatever thread subscribes and reads mConversation at
                // subscription time, not when the Observable was created.
                List<IMessage> imMessages = mConversation.getMoreMessages(msgId, count, Direction.NEWER);

                List<ISDPMessage> sdpMessages = MessageTransfer.translate(imMessages);
                subscriber.onNext(sdpMessages);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public ISDPMessage getMessageById(String localId) {
        return MessageTransfer.translate(mConversation.getMessageByLocalId(localId));
    }

    @Override
    public boolean deleteMessage(ISDPMessage message) {
        boolean res = mConversation.deleteMessage(((SDPMessageImpl) message).getMessage());
        // Deleting may lower the conversation's last-message time, so the draft time is checked
        // again afterwards.
        checkDraft();
        return res;
    }

    @Override
    public boolean deleteAllMessages() {
        boolean res = mConversation.deleteAllMessages();
        checkDraft();
        return res;
    }

    /**
     * If a valid draft exists and is newer than the bean's last-message time, it raises that time
     * to the draft time and persists. Example: last message at 1000 and draft at 1500 store 1500;
     * a draft at 800 changes nothing.
     */
    public void checkDraft() {
        IConversationExt draft = mExtManager.getExtraInfoByKey("DRAFT");
        if (null != draft && draft.isValid()) {
            long draftTime = ((ConversationExt_Draft) draft).getDraftTime();
            if (draftTime > mBean.getLastMsgTime()) {
                mBean.setLastMsgTime(draftTime);
                ConversationDbOperator.saveOrUpdateConversation(mConversation);
            }
        }
    }

    @Override
    public ISDPMessage getLatestMessage() {
        return MessageTransfer.translate(mConversation.getConversationLastMessage());
    }

    @Override
    public List<ISDPMessage> getEarlierMessages(ISDPMessage msg, int count) {
        // The anchor is the message's time, not its id; a null message gives 0.
        long msgId = null != msg ? msg.getTime() : 0L;
        return MessageTransfer.translate(mConversation.getMoreMessages(msgId, count, Direction.OLDER));
    }

    @Override
    public IMessageResult getEarlierMessagesWithComplete(ISDPMessage msg, long msgId, int needMsgCount) {
        // A request for zero messages short-circuits with an empty result marked finished and min
        // id 0.
        if (0 == needMsgCount) {

            List<ISDPMessage> messages = new ArrayList<>();
            return new MessageResultImpl(messages, 0, true);
        }

        long time = null != msg ? msg.getTime() : 0L;
        final List<IMessage> messages = mConversation.getMoreMessages(time, needMsgCount, Direction.OLDER);

        // A null list from the core store is also reported as an empty, finished result.
        if (null == messages) {
            List<ISDPMessage> messageResult = new ArrayList<>();
            return new MessageResultImpl(messageResult, 0, true);
        }
        //补齐时的initMsgId：如果传入参数<=0且传入了非本地的msg，取msg的id做initMsgId，否则用传入参数
        long initMsgIdTemp = msgId;
        // Example: msgId 0 with a non-local msg whose id is 42 gives 42; msgId 7 gives 7 whatever
        // msg is; msgId 0 with a local or null msg stays 0.
        if (initMsgIdTemp <= 0) {
            if (null != msg && !IMSDKMessageUtils.isLocalMessage(((SDPMessageImpl) msg).getMessage())) {
                //如果传入了msg，取msg的id做initMsgId
                initMsgIdTemp = msg.getMsgId();
            }
        }
        final long completeMsgInitMsgId = initMsgIdTemp;

        IConvMsgComplete convMsgCompleteBusiness = mConversation.getBusiness(IConvMsgComplete.class);
        // The completion business receives the locally found messages, the start id and the wanted
        // count, and supplies the final list, min id and finish flag.
        final IConvMessageResult result = convMsgCompleteBusiness.completeConvMessage(messages, completeMsgInitMsgId, needMsgCount);

        List<ISDPMessage> messageList = MessageTransfer.translate(result.getMessageList());
        return new MessageResultImpl(messageList, result.getMinMsgId(), result.isFinish());

    }

    @Override
    public boolean setAllMessagesRead() {
        // Any end-time extension is removed before the core conversation marks everything read.
        IConversationExt_EndTime endTime = getExtraInfo(IConversationExt_EndTime.class);
        if (endTime != null)
            deleteExtraInfo(endTime);
        return mConversation.setAllMessagesRead();
    }

    @Override
    public void setMessageRead(ISDPMessage message) {
        if (null != message) {
            mConversation.setMessageRead(((SDPMessageImpl) message).getMessage());
        }
    }

    @Override
    public int compareTo(@NonNull IConversation o) {
        // Sorts pinned conversations first: a larger up time returns -1 and so comes earlier.
        // Example: up times 0 here and 5 on the other return 1, so the other sorts first. Equal up
        // times fall through to the activity time comparison.
        IConversationExt_Up upExt = getExtraInfo(IConversationExt_Up.class);
        IConversationExt_Up upExtOther = o.getExtraInfo(IConversationExt_Up.class);
        long upTime = upExt != null ? upExt.getUpTime() : 0;
        long otherUpTime = upExtOther != null ? upExtOther.getUpTime() : 0;
        if (upTime < otherUpTime) {
            return 1;
        } else if (upTime > otherUpTime) {
            return -1;
        } else {
            IConversationExt_Draft draftExt = getExtraInfo(IConversationExt_Draft.class);
            IConversationExt_Draft draftExtOther = o.getExtraInfo(IConversationExt_Draft.class);
            // Activity time is the larger of the last-message time and the draft time, compared in
            // descending order. This side uses the bean while the other side uses its
            // getLastMsgTime.
            long time = mBean.getLastMsgTime();
            if (draftExt != null)
                time = Math.max(draftExt.getDraftTime(), mBean.getLastMsgTime());
            long otherTime = o.getLastMsgTime();
            if (draftExtOther != null)
                otherTime = Math.max(draftExtOther.getDraftTime(), o.getLastMsgTime());
            if (time < otherTime)
                return 1;
            else if (time == otherTime)
                return 0;
            else
                return -1;

        }
    }

    public void deleteAllMessageAndExtraInfo() {
        // Extension records are cleared through the manager first, then the core conversation
        // deletes its messages and extra info.
        mExtManager.deleteOnConversationRemoved();
        mConversation.deleteAllMessageAndExtraInfo();
    }

    public void processEndTime(IMMessage message) {
        // The header value is a string and is parsed with StringUtils.getLong; a missing header
        // takes the else branch.
        String tempEndTime = message.getHeader("Popup-EndingTime");
        if (tempEndTime != null) {
            ConversationExt_EndTime endTime = (ConversationExt_EndTime) getExtraInfo(IConversationExt_EndTime.class);
            if (endTime != null) {
                long newEndTime = StringUtils.getLong(tempEndTime);
                //endTime有效时总是更新，无效时仅在新值>=1时设置
                if (endTime.isValid() || newEndTime >= 1) {
                    // An invalid end time with a parsed value below 1 is left untouched; the
                    // record is saved only when resetEndTime reports a change.
                    if (endTime.resetEndTime(newEndTime, message.getMsgId()))
                        saveOrUpdateExtraInfo(endTime);
                }
            }
        } else {//无截止时间头：公众号会话清除有效的截止时间
            // getChatterEntity may itself persist the contact type as a side effect.
            if (getChatterEntity() == MessageEntity.PUBLIC_NUMBER) {
                ConversationExt_EndTime endTime = (ConversationExt_EndTime) getExtraInfo(IConversationExt_EndTime.class);
                if (endTime != null && endTime.isValid())
                    deleteExtraInfo(endTime);
            }
        }
    }

    public void syncReadMessage(long msgId) {
        IMessage msg = mConversation.getConversationLastMessage();
        // The end time is removed only when the synced id reaches the last message. Example: last
        // id 100 with sync 100 removes it; sync 99 keeps it; no last message keeps it.
        if (null != msg && msgId >= msg.getMsgId()) {
            IConversationExt_EndTime endTime = getExtraInfo(IConversationExt_EndTime.class);
            if (endTime != null)
                deleteExtraInfo(endTime);

        }
    }

    boolean addToCache(ConversationExt ext) {
        // A record is cached only when its conversation id matches either the bean's conversation
        // id or its local conversation id; a null record or id is rejected.
        if (ext != null && ext.getConversationId() != null)
            if (ext.getConversationId().equals(mBean.getConversationId()) || ext.getConversationId().equals(mBean.getLocalConversationId())) {
                mExtManager.addExt(ext);
                return true;
            }
        return false;
    }

    void initExt() {
        // Records are loaded by the current conversation id, and each one goes through
        // addToCache's id check.
        List<ConversationExt> lst = Instance.get(ConversationExtDBOperator.class).getExtraInfo(getConversationId());
        for (ConversationExt ext : lst) {
            addToCache(ext);
        }
    }

    public ConversationBean getBean() {
        return mBean;
    }

    @Override
    public <E extends IBusiness> E getBusiness(Class<E> exClass) {
        return mConversation.getBusiness(exClass);
    }

    @Override
    public void updateMessageFlag(ISDPMessage message, int flag) {
        mConversation.updateMessageFlag(((SDPMessageImpl) message).getMessage(), flag);
    }

    public void update() {
        // Persists the wrapped conversation's current state with no change check.
        ConversationDbOperator.saveOrUpdateConversation(mConversation);
    }

    @Override
    public String getFold() {
        return mBean.getFold();
    }

    @Override
    public void setFold(String fold) {
        // Null is stored as an empty string, and the bean is written only when the value actually
        // differs.
        if (null == fold) {
            fold = "";
        }
        if (!fold.equals(mBean.getFold())) {
            mBean.setFold(fold);
            ConversationDbOperator.saveOrUpdateConversation(mConversation);
        }
    }

    @Override
    public String getName() {
        return mBean.getName();
    }

    @Override
    public void setName(String name) {
        // Null or empty names are ignored, so a name cannot be cleared here; an unchanged name
        // avoids a database write.
        if (!TextUtils.isEmpty(name) && !name.equals(mBean.getName())) {
            mBean.setName(name);
            ConversationDbOperator.saveOrUpdateConversation(mConversation);
        }
    }
}
