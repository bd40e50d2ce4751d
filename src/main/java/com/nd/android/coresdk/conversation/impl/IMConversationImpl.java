package com.nd.android.coresdk.conversation.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.business.burnMessage.BurnMessage;
import com.nd.android.coresdk.business.burnMessage.BurnMessageImpl;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessageImpl;
import com.nd.android.coresdk.business.convMsgComplete.ConvCompleteRecordDbOperator;
import com.nd.android.coresdk.business.convMsgComplete.ConvMsgCompleteImpl;
import com.nd.android.coresdk.business.convMsgComplete.ConvMsgCompleteImpl2;
import com.nd.android.coresdk.business.convMsgComplete.IConvMsgComplete;
import com.nd.android.coresdk.business.convMsgComplete.IConvMsgComplete2;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.interfaces.IMessageAttrChangeObserver;
import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageOrderControl.MessageSendOrderController;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.imcore.IMCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

/**
 * A conversation of the IM core: its stored row ({@link ConversationBean}), its messages in the
 * message database, sending in order, unread count and read cursor, and the observers of its
 * messages. Subclasses add what a conversation type needs (P2P, group, chat room ...).
 */
public abstract class IMConversationImpl implements IIMConversation {

    /** Message status values: sending, failed, sent, forbidden. */
    protected static final int STATUS_SENDING = 1;
    protected static final int STATUS_FAIL = 2;
    protected static final int STATUS_SUCCESS = 3;

    protected final ConversationBean mBean;
    protected final AtomicReference<IMMessage> mLastMessage = new AtomicReference<>();
    protected final List<IMessageObserver> mIMessageObservers = new ArrayList<>();
    protected final List<IMessageAttrChangeObserver> mAttrChangeObservers = new CopyOnWriteArrayList<>();
    protected final MessageSendOrderController mSendOrderController;
    private final BehaviorSubject<Integer> mUnreadCountSubject = BehaviorSubject.create();
    private final BehaviorSubject<IMMessage> mLatestMsgSubject = BehaviorSubject.create();

    public IMConversationImpl(@NonNull ConversationBean bean) {
        if (bean == null) {
            throw new IllegalArgumentException("Conversation bean can not be null.");
        }
        mBean = bean;
        mSendOrderController = new MessageSendOrderController(this);
    }

    public ConversationBean getBean() {
        return mBean;
    }

    /**
     * The server's id, or the local id while the server has given none.
     */
    @Override
    public String getConversationId() {
        String id = mBean.getConversationId();
        return TextUtils.isEmpty(id) ? mBean.getLocalConversationId() : id;
    }

    @Override
    public String getChatterURI() {
        return mBean.getContactId();
    }

    public String getEntityGroupId() {
        return mBean.getEntityGroupId();
    }

    public void setEntityGroupId(String entityGroupId) {
        mBean.setEntityGroupId(entityGroupId);
    }

    @Override
    public int getEntityGroupTypeValue() {
        return mBean.getEntityGroupValue();
    }

    @Override
    public long getLastMsgTime() {
        return mBean.getLastMsgTime();
    }

    @Override
    public int getUnreadMessageAmount() {
        return mBean.getUnreadCount();
    }

    /**
     * The unread count now and at every change.
     */
    public Observable<Integer> getUnreadCountObservable() {
        if (!mUnreadCountSubject.hasValue()) {
            mUnreadCountSubject.onNext(mBean.getUnreadCount());
        }
        return mUnreadCountSubject.asObservable();
    }

    protected void setUnreadCount(int count) {
        mBean.setUnreadCount(count);
        mUnreadCountSubject.onNext(count);
    }

    // ---------------------------------------------------------------- sending

    /**
     * Sends the message: fills in conversation, sender and time, then sends it (in order when its
     * configuration asks so) unless the subclass handles it.
     */
    @Override
    public boolean sendMessage(IMessage message) {
        if (!(message instanceof IMMessage)) {
            return false;
        }
        IMMessage msg = (IMMessage) message;
        initMessageParam(msg);
        if (!subClassProcessMessageSend(msg)) {
            mSendOrderController.sendMessage(msg);
        }
        return true;
    }

    @Override
    public Observable<Void> getSendMessageObservable(final IMessage message) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (sendMessage(message)) {
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IllegalArgumentException("message can not be sent"));
                }
            }
        });
    }

    /**
     * @return true when the subclass sent (or dropped) the message itself
     */
    protected boolean subClassProcessMessageSend(IMMessage message) {
        return false;
    }

    protected void initMessageParam(@NonNull IMMessage message) {
        initMessageParamCommon(message);
    }

    /**
     * Conversation id and type, the current user as sender, and the time when none is set.
     */
    protected void initMessageParamCommon(@NonNull IMMessage message) {
        message.setConversationId(getConversationId());
        message.setEntityGroupType(getEntityGroupTypeValue());
        if (TextUtils.isEmpty(message.getSender())) {
            message.setSender(IMSDKGlobalVariable.getCurrentUri());
        }
        if (message.getTime() == 0) {
            message.setTime(IMServerTimeUtil.getInstance().computeUniqueTime());
        }
        message.setRead(true);
    }

    /**
     * A message of this conversation changed its send status; a finished one lets the next
     * ordered message go, and one that is kept (no command such as typing) becomes the last message.
     */
    public void onMessageSend(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getStatus() != STATUS_SENDING) {
            mSendOrderController.sendNext(message);
        }
        if (message.isSaveDb()) {
            updateLastMessage(message);
        }
        for (IMessageObserver observer : observers()) {
            observer.onMessageSend(message);
        }
    }

    /**
     * A message was found sending after a restart and was set to failed.
     */
    public void resetMessageStatus(IMMessage message) {
        for (IMessageObserver observer : observers()) {
            observer.onMessageSend(message);
        }
    }

    @Override
    public void saveOrUpdateMessage(IMessage message) {
        if (message instanceof IMMessage) {
            MessageDbOperator.saveOrUpdate((IMMessage) message);
        }
    }

    // ---------------------------------------------------------------- receiving

    /**
     * A message of this conversation arrived (already stored): it becomes the last message and
     * counts as unread unless read or sent by the user.
     *
     * @return true
     */
    public boolean onMessageReceived(IMMessage message) {
        if (message == null) {
            return false;
        }
        subClassProcessMessageReceived(message);
        if (message.isSaveDb()) {
            if (!message.isRead() && !message.isFromSelf()) {
                setUnreadCount(mBean.getUnreadCount() + 1);
            }
            updateLastMessage(message);
        }
        for (IMessageObserver observer : observers()) {
            observer.onMessageReceived(message);
        }
        return true;
    }

    protected void subClassProcessMessageReceived(IMMessage message) {
    }

    public void onMessageRecalled(IMMessage message) {
        commonProcessOnMessageRecalled(message);
    }

    protected void commonProcessOnMessageRecalled(IMMessage message) {
        if (message == null) {
            return;
        }
        for (IMessageObserver observer : observers()) {
            observer.onMessageRecalled(message);
        }
    }

    public void onMessageFlagUpdate(IMMessage message, int oldFlag, int newFlag, String source) {
        for (IMessageObserver observer : observers()) {
            observer.onMessageFlagChanged(message, oldFlag, newFlag, source);
        }
    }

    public void onMessageAttrsUpdate(IMMessage message, String name, String value) {
        for (IMessageAttrChangeObserver observer : mAttrChangeObservers) {
            observer.onMessageAttrsChanged(message, name, value);
        }
    }

    // ---------------------------------------------------------------- reading

    /**
     * The user read up to this message id (here or on another device).
     */
    public void syncReadMessage(long msgId) {
        if (msgId <= mBean.getReadCursor()) {
            return;
        }
        mBean.setReadCursor(msgId);
        MessageDbOperator.syncMessageRead(getConversationId(), msgId, null);
        setUnreadCount(MessageDbOperator.getUnreadMessageCount(getConversationId(), msgId));
        ConversationDbOperator.saveOrUpdateConversation(this);
    }

    @Override
    public void setMessageRead(IMMessage message) {
        if (message == null || message.isRead()) {
            return;
        }
        message.setRead(true);
        MessageDbOperator.saveOrUpdate(message);
        if (mBean.getUnreadCount() > 0) {
            setUnreadCount(mBean.getUnreadCount() - 1);
        }
        if (message.getMsgId() > mBean.getReadCursor()) {
            mBean.setReadCursor(message.getMsgId());
        }
        ConversationDbOperator.saveOrUpdateConversation(this);
        if (message.getMsgId() > 0) {
            IMCore.instance.getMessageService().markMessageRead(message);
        }
    }

    @Override
    public boolean setAllMessagesRead() {
        boolean result = MessageDbOperator.setAllMessageRead(getConversationId());
        IMMessage latest = MessageDbOperator.getLatestMessage(getConversationId());
        setUnreadCount(0);
        if (latest != null && latest.getMsgId() > mBean.getReadCursor()) {
            mBean.setReadCursor(latest.getMsgId());
            if (latest.getMsgId() > 0) {
                IMCore.instance.getMessageService().markMessageRead(latest);
            }
        }
        ConversationDbOperator.saveOrUpdateConversation(this);
        return result;
    }

    // ---------------------------------------------------------------- history

    @Override
    public IMessage getMessageByLocalId(String messageLocalId) {
        return MessageDbOperator.getMessageByLocalMsgId(getConversationId(), messageLocalId);
    }

    @Override
    public IMMessage getMessageById(long msgId) {
        return MessageDbOperator.getMessageByMsgId(getConversationId(), msgId);
    }

    /**
     * Messages before or after a time (0 for the latest), up to the limit.
     */
    @Override
    public List<IMessage> getMoreMessages(long timeStart, int limit, Direction direction) {
        List<IMMessage> messages = direction == Direction.NEWER
                ? MessageDbOperator.getLaterMessages(getConversationId(), timeStart, limit)
                : getEarlierMessages(timeStart, limit);
        return new ArrayList<IMessage>(messages == null ? new ArrayList<IMMessage>() : messages);
    }

    @Override
    public List<IMessage> getMoreMessages(@Nullable IMessage base, int limit, Direction direction) {
        List<IMMessage> messages = direction == Direction.NEWER
                ? MessageDbOperator.getLaterMessages(getConversationId(), base, limit)
                : MessageDbOperator.getEarlierMessages(getConversationId(), base, limit);
        return new ArrayList<IMessage>(messages == null ? new ArrayList<IMMessage>() : messages);
    }

    protected List<IMMessage> getEarlierMessages(long time, int count) {
        return MessageDbOperator.getEarlierMessages(getConversationId(), time, count);
    }

    @Override
    public IMessage getConversationLastMessage() {
        IMMessage last = mLastMessage.get();
        if (last == null) {
            last = MessageDbOperator.getLatestMessage(getConversationId());
            if (last != null) {
                mLastMessage.compareAndSet(null, last);
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- deleting

    @Override
    public boolean deleteMessage(IMessage message) {
        return commonProcessOnDeleteMessage(message);
    }

    protected boolean commonProcessOnDeleteMessage(IMessage message) {
        if (!(message instanceof IMMessage)) {
            return false;
        }
        IMMessage msg = (IMMessage) message;
        boolean result = MessageDbOperator.deleteMessage(msg);
        ConvCompleteRecordDbOperator.saveConvCompleteRecordsOnMessageDelete(msg);
        mSendOrderController.deleteMessage(msg);
        IMMessage last = mLastMessage.get();
        if (last != null && last.equals(msg)) {
            resetLastMsg(null);
        }
        for (IMessageObserver observer : observers()) {
            observer.onMessageDeleted(msg, null);
        }
        return result;
    }

    @Override
    public boolean deleteAllMessages() {
        return commonProcessOnDeleteAllMessages();
    }

    protected boolean commonProcessOnDeleteAllMessages() {
        ConvCompleteRecordDbOperator.saveConvCompleteRecordsOnAllMessageDelete(getConversationId());
        boolean result = MessageDbOperator.deleteAllMessage(getConversationId());
        mSendOrderController.clear();
        resetLastMsg(null);
        setUnreadCount(0);
        mBean.setLastMsgId(null);
        ConversationDbOperator.saveOrUpdateConversation(this);
        for (IMessageObserver observer : observers()) {
            observer.onMessageDeleted(null, getConversationId());
        }
        return result;
    }

    /**
     * Deletes the messages and the conversation's row (when the conversation is removed).
     */
    public void deleteAllMessageAndExtraInfo() {
        MessageDbOperator.deleteAllMessage(getConversationId());
        mSendOrderController.clear();
        mLastMessage.set(null);
        setUnreadCount(0);
        ConversationDbOperator.deleteConversation(mBean);
    }

    // ---------------------------------------------------------------- server operations

    @Override
    public void updateMessageFlag(IMessage message, int newFlag) {
        if (message instanceof IMMessage) {
            IMCore.instance.getMessageService().updateMessageFlag((IMMessage) message, newFlag);
        }
    }

    @Override
    public boolean recallMessage(IMessage message) {
        if (!(message instanceof IMMessage) || message.getMsgId() <= 0) {
            return false;
        }
        IMCore.instance.getMessageService().recallMessage((IMMessage) message);
        return true;
    }

    /** The core's businesses bound to one conversation: made with it (their constructors take it). */
    private static final Map<Class<? extends IBusiness>, Class<? extends IBusiness>> CONVERSATION_BUSINESSES = new HashMap<>();

    static {
        CONVERSATION_BUSINESSES.put(CloudMessage.class, CloudMessageImpl.class);
        CONVERSATION_BUSINESSES.put(BurnMessage.class, BurnMessageImpl.class);
        CONVERSATION_BUSINESSES.put(IConvMsgComplete.class, ConvMsgCompleteImpl.class);
        CONVERSATION_BUSINESSES.put(IConvMsgComplete2.class, ConvMsgCompleteImpl2.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IBusiness> T getBusiness(Class<T> businessClass) {
        Class<? extends IBusiness> impl = CONVERSATION_BUSINESSES.get(businessClass);
        if (impl != null) {
            return (T) ReflectUtils.createByConstructor(impl, new Object[]{this});
        }
        return Instance.get(CoreBusinessManager.class).getBusiness(businessClass);
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void addMessageObserver(IMessageObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mIMessageObservers) {
            if (!mIMessageObservers.contains(observer)) {
                mIMessageObservers.add(observer);
            }
        }
    }

    @Override
    public void removeMessageObserver(IMessageObserver observer) {
        synchronized (mIMessageObservers) {
            mIMessageObservers.remove(observer);
        }
    }

    public void addMessageChangeObserver(IMessageAttrChangeObserver observer) {
        if (observer != null && !mAttrChangeObservers.contains(observer)) {
            mAttrChangeObservers.add(observer);
        }
    }

    public void removeMessageChangeObserver(IMessageAttrChangeObserver observer) {
        mAttrChangeObservers.remove(observer);
    }

    private List<IMessageObserver> observers() {
        synchronized (mIMessageObservers) {
            return new ArrayList<>(mIMessageObservers);
        }
    }

    /**
     * A newer message becomes the last message; the conversation row is saved.
     */
    protected void updateLastMessage(IMMessage message) {
        IMMessage last = mLastMessage.get();
        if (last == null || message.compareTo(last) >= 0) {
            resetLastMsg(message);
            mBean.setLastMsgTime(Math.max(mBean.getLastMsgTime(), message.getTime()));
            mBean.setLastMsgId(message.getLocalMsgID());
        }
        ConversationDbOperator.saveOrUpdateConversation(this);
    }

    /**
     * The cached last message (null: read again from the database when asked); its observers
     * hear of each new one.
     */
    protected void resetLastMsg(IMMessage message) {
        mLastMessage.set(message);
        if (message != null) {
            mLatestMsgSubject.onNext(message);
        }
    }

    /**
     * The last message now (when there is one) and each later one.
     */
    public Observable<IMMessage> getLatestMsg() {
        if (!mLatestMsgSubject.hasValue()) {
            IMessage last = getConversationLastMessage();
            if (last instanceof IMMessage && !mLatestMsgSubject.hasValue()) {
                mLatestMsgSubject.onNext((IMMessage) last);
            }
        }
        return mLatestMsgSubject.asObservable();
    }

    /**
     * Latest conversation first.
     */
    @Override
    public int compareTo(@NonNull IIMConversation another) {
        long diff = another.getLastMsgTime() - getLastMsgTime();
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof IMConversationImpl
                && TextUtils.equals(mBean.getLocalConversationId(), ((IMConversationImpl) o).mBean.getLocalConversationId()));
    }

    @Override
    public int hashCode() {
        String id = mBean.getLocalConversationId();
        return id == null ? 0 : id.hashCode();
    }
}
