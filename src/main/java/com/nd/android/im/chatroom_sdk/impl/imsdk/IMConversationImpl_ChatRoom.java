/*
 * Represents a chat-room conversation whose sending depends on a room login state kept in
 * mLoginStatus. The constructor subscribes to IM connection changes: a reconnect starts
 * loginChatRoom, and a disconnect marks the login FAIL. Messages sent while the login is pending
 * or failed are queued in mPendingMessage. notifyLoginResult then resends them or marks them
 * failed, and emits the new status through mLoginChatRoomSubject. Local history features return
 * null or false, and logoutChatRoom ends the connection subscription.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.interfaces.INoNeedCache;
import com.nd.android.im.chatroom_sdk.SdkInstanceHolder;
import com.nd.android.im.chatroom_sdk.bean.chatroom.AbstractChatRoom;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.impl.imsdk.proxy.ProxyMessageObserver;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Keep
public class IMConversationImpl_ChatRoom extends IMConversationImpl {

    private final ConversationManager mConversationManager;
    /**
     * Stores the integer value of a ChatRoomLoginStatus. It starts at UNKNOWN, so the first send
     * triggers a login.
     */
    private int mLoginStatus = ChatRoomLoginStatus.UNKNOWN.getValue();
    private IChatRoomManager mRoomManager;
    /**
     * A PublishSubject only delivers status changes emitted after a subscriber joins; earlier
     * changes are not replayed.
     */
    private PublishSubject<ChatRoomLoginStatus> mLoginChatRoomSubject = PublishSubject.create();
    /**
     * A BehaviorSubject replays the latest member notification to each new subscriber of
     * subscribeChatRoomMembers.
     */
    private BehaviorSubject<IMemberNotify> mMemberStatusNotifySubject = BehaviorSubject.create();

    /**
     * Holds messages waiting for a login result. Every access synchronizes on the list itself,
     * because sends, deletes and login callbacks can touch it.
     */
    private final ArrayList<IMMessage> mPendingMessage = new ArrayList<>();
    /**
     * Kept in a field so that logoutChatRoom can unsubscribe it.
     */
    private Subscriber<IMConnectionStatus> mSubscriber;
    private final MessageEntity mChatterEntity;

    /**
     * A single proxy is reused for every observer in onMessageSend and is rebound before each
     * call.
     */
    ProxyMessageObserver proxyMessageObserver = new ProxyMessageObserver();

    IMConversationImpl_ChatRoom(ConversationBean bean) {
        super(bean);
        mConversationManager = Instance.get(ConversationManager.class);
        // The contact type selects the room manager: ANONYMOUS maps to the anonymous manager, and
        // every other entity maps to the real-name manager.
        mChatterEntity = MessageEntity.getTypeByInt(bean.getContactType());
        if (mChatterEntity == MessageEntity.ANONYMOUS) {
            mRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
        } else {
            mRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.REAL_NAME);
        }
        mSubscriber = new Subscriber<IMConnectionStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(IMConnectionStatus imConnectionStatus) {
                Log.d("chatLog", "imConnectionStatus=" + imConnectionStatus + ",login status = " + mLoginStatus);
                if (imConnectionStatus == IMConnectionStatus.CONNECT) {
                    Log.d("chatLog", "im connected and login status = " + mLoginStatus);
                    // Any status except LOGINING starts a fresh login, including SUCCESS. This
                    // avoids starting a second login while one is already in flight.
                    if (mLoginStatus != ChatRoomLoginStatus.LOGINING.getValue()) {
                        loginChatRoom();
                    }
                } else if (imConnectionStatus == IMConnectionStatus.DISCONNECT) {
                    // 断开连接时标记登录失败，重连后会重新登录聊天室
                    ChatRoomLoginStatus.FAIL.setMessage("");
                    changeLoginStatus(ChatRoomLoginStatus.FAIL);
                }
            }
        };
        // skip(1) drops the first value the connection stream emits, so only later changes drive
        // login. Each Integer is converted to an IMConnectionStatus before it reaches mSubscriber.
        MessageDispatcher.instance.getIMConnectionStatus().skip(1).flatMap(new Func1<Integer, Observable<IMConnectionStatus>>() {
            @Override
            public Observable<IMConnectionStatus> call(Integer status) {
                return Observable.just(IMConnectionStatus.getStatus(status));
            }
        }).subscribe(mSubscriber);
    }

    /**
     * Sets QoS 0 on the message. The sender is cleared only when the room is found in the cache
     * and is anonymous; if the room is not cached, the sender is kept.
     */
    @Override
    protected void initMessageParam(@NonNull IMMessage message) {
        super.initMessageParamCommon(message);
        // 设置通信质量标志
        message.setQosFlag(0);
        IChatRoom room = mRoomManager.getCache().getChatRoomFromCache(getChatterURI());
        if (room != null && room.getType() == ChatRoomType.ANONYMOUS) {
            message.setSender(null);
        }
        message.setDecorator(new ChatRoomMessageDecorator(message));
    }

    /**
     * Returns true when the message is held here. For example, with status FAIL a login is
     * started, the message is queued, and the method returns true. SUCCESS, or any status not
     * listed, falls to the default case and returns false.
     */
    @Override
    protected boolean subClassProcessMessageSend(IMMessage message) {
        boolean valid = true;
        ChatRoomLoginStatus status = ChatRoomLoginStatus.getType(mLoginStatus);
        switch (status) {
            case LOGINING:
                addPendingMessage(message);
                break;
            case FAIL:
            case UNKNOWN:
                loginChatRoom();
                addPendingMessage(message);
                break;
            default:
                valid = false;
                break;
        }
        return valid;
    }

    /**
     * Bodies implementing INoNeedCache are neither queued nor marked as sending. The contains
     * check keeps a message that is sent twice before login from being queued twice.
     */
    private void addPendingMessage(IMMessage message) {
        if (!(message.getBody() instanceof INoNeedCache)) {
            // 无需缓存的消息不加入待发送队列
            synchronized (mPendingMessage) {
                if (!mPendingMessage.contains(message)) {
                    mPendingMessage.add(message);
                }
            }
            IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SENDING.getValue(), message, this);
        }
    }

    /**
     * The status is set to LOGINING first, so that sends and reconnects arriving meanwhile queue
     * up instead of starting another login.
     */
    public void loginChatRoom() {
        changeLoginStatus(ChatRoomLoginStatus.LOGINING);
        // 如果会话id为空，则调用接口获取
        if (TextUtils.isEmpty(mBean.getConversationId())) {
            // With no server conversation id yet, the room detail is fetched on the io scheduler
            // and handled on the main thread. The id is stored and announced to the manager before
            // the transport login uses it.
            mRoomManager.getChatRoomOperator().getChatRoomDetail(getChatterURI()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<IChatRoom>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed detail fetch is reported as a login failure, so every queued
                    // message becomes SEND_FAIL.
                    notifyLoginResult(false, null);
                }

                @Override
                public void onNext(IChatRoom iChatRoom) {
                    String conversationId = iChatRoom.getConversationId();
                    mBean.setConversationId(conversationId);
                    mConversationManager.onConversationIdChanged(IMConversationImpl_ChatRoom.this, null);
                    SdkInstanceHolder.INSTANCE.getTransportOperation().loginChatRoom(conversationId);
                }
            });
        } else {
            // This path reports nothing itself; the status stays LOGINING until notifyLoginResult
            // is called.
            SdkInstanceHolder.INSTANCE.getTransportOperation().loginChatRoom(getConversationId());
        }
    }

    /**
     * Settles a login attempt and drains the pending queue. The FAIL enum constant is shared, so
     * setMessage changes the message that every holder of that constant sees.
     */
    public void notifyLoginResult(boolean result, String errorMsg) {
        ChatRoomLoginStatus currentStatus;
        if (result) {
            currentStatus = ChatRoomLoginStatus.SUCCESS;
        } else {
            currentStatus = ChatRoomLoginStatus.FAIL;
            currentStatus.setMessage(errorMsg);
            // These two error codes remove the room from the room cache, so the next cache lookup
            // no longer returns it.
            if ("IMCORE/CR_INVALID_CHATROOM".equals(errorMsg) || "IMCORE/CR_CHATROOM_NOT_FOUND".equals(errorMsg)) {
                ((BaseCache) mRoomManager.getCache()).getRoomCache().remove(getChatterURI());
            }
        }
        changeLoginStatus(currentStatus);
        synchronized (mPendingMessage) {
            if (!mPendingMessage.isEmpty()) {
                if (result) {
                    // Each message is stamped with the current server id, which the detail fetch
                    // may have filled in after the message was queued. It is then passed through
                    // sendMessage again.
                    for (IMMessage message : mPendingMessage) {
                        message.setConversationId(mBean.getConversationId());
                        sendMessage(message);
                    }
                } else {
                    for (IMMessage message : mPendingMessage) {
                        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL.getValue(), message, this);
                    }
                }
                // The queue is emptied in both branches, so a message is never resent or failed
                // twice.
                mPendingMessage.clear();
            }
        }
        IMLogger.i(IMConversationImpl_ChatRoom.class, "notifyLoginResult:" + result + ",errorMsg=" + errorMsg);
    }


    /**
     * The login and logout sub-interfaces add no methods; subscribers can tell the two kinds of
     * event apart by their type.
     */
    @Keep
    public interface IMemberNotify {
        List<String> getChangeMembers();

        int getRoomMemberCount();
    }

    @Keep
    public interface IMemberLoginNotify extends IMemberNotify {

    }

    @Keep
    public interface IMemberLogoutNotify extends IMemberNotify {

    }

    /**
     * If nobody is subscribed yet, the subject keeps only the latest notification for the next
     * subscriber.
     */
    public void memberStatusNotify(IMemberNotify notify) {
        mMemberStatusNotifySubject.onNext(notify);
    }

    /**
     * Updates the stored value before emitting, so subscribers that read isLoginSuccess see the
     * new status.
     */
    private void changeLoginStatus(ChatRoomLoginStatus status) {
        mLoginStatus = status.getValue();
        mLoginChatRoomSubject.onNext(status);
    }

    /**
     * Always reports the message as handled. A kick-off system notice with the destroy reason
     * removes the room from the room cache.
     */
    @Override
    public boolean onMessageReceived(IMMessage message) {
        super.onMessageReceived(message);
        if (message.getBody() instanceof SystemMessageBody) {
            final SystemMessageBody messageBody = (SystemMessageBody) message.getBody();
            SystemNotify notify = SystemNotify.getTypeByString(messageBody.getCommand());
            if (notify == SystemNotify.CHATROOM_KICKOFF) {
                KickedReason reason = KickedReason.getReason(message.getExtValue("KEY_MESSAGE"));
                if (reason == KickedReason.KICKED_BY_DESTORY) {
                    ((BaseCache) mRoomManager.getCache()).getRoomCache().remove(getChatterURI());
                }
            }
        }
        return true;
    }

    @Override
    protected void subClassProcessMessageReceived(IMMessage message) {
        // 聊天室不做处理
    }

    @Override
    public void onMessageRecalled(IMMessage message) {
        // 聊天室不处理消息撤回
    }

    /**
     * Reports false and marks nothing as read.
     */
    @Override
    public boolean setAllMessagesRead() {
        return false;
    }

    /**
     * The message is cast to IMMessage, so any other IMessage implementation throws
     * ClassCastException. The message is removed from the transmit tasks, the pending queue and
     * the send order before observers are told.
     */
    @Override
    public boolean deleteMessage(IMessage message) {
        IMSDKMessageUtils.removeTransmittingTask((IMMessage) message);
        synchronized (mPendingMessage) {
            mPendingMessage.remove(message);
        }
        mSendOrderController.deleteMessage((IMMessage) message);
        notifyMessageDelete((IMMessage) message, getConversationId());
        return true;
    }

    /**
     * Observers receive a null message, which here stands for the whole conversation being
     * cleared.
     */
    @Override
    public boolean deleteAllMessages() {
        synchronized (mPendingMessage) {
            mPendingMessage.clear();
        }
        mSendOrderController.clear();
        notifyMessageDelete(null, getConversationId());
        return true;
    }

    /**
     * No local history is kept, so callers receive null rather than an empty list.
     */
    @Override
    public List<IMessage> getMoreMessages(long timeStart, int messageCount, Direction direction) {
        return null;
    }

    @Override
    public IMMessage getConversationLastMessage() {
        return null;
    }

    /**
     * Falls back to the local id until the server id is known. For example, with an empty server
     * id and local id "L", the method returns "L".
     */
    @Override
    public String getConversationId() {
        return TextUtils.isEmpty(mBean.getConversationId()) ? mBean.getLocalConversationId() : mBean.getConversationId();
    }

    /**
     * The transport logout runs first, while getConversationId still gives the id the conversation
     * was registered under. The status is set directly without emitting on mLoginChatRoomSubject,
     * so login subscribers are not notified. Unsubscribing stops later reconnects from logging in
     * again.
     */
    void logoutChatRoom() {
        SdkInstanceHolder.INSTANCE.getTransportOperation().logoutChatRoom(getConversationId());
        // 登出后将登录状态置为失败，并移除成员缓存和会话
        ChatRoomLoginStatus.FAIL.setMessage("");
        mLoginStatus = ChatRoomLoginStatus.FAIL.getValue();
        ((BaseCache) mRoomManager.getCache()).getMemberCacheManager().remove(getChatterURI());
        mConversationManager.removeConversation(getConversationId());
        if (RxJavaUtils.isSubscribed(mSubscriber)) {
            mSubscriber.unsubscribe();
        }
    }

    @Override
    public void onMessageSend(IMMessage message) {
        if (message != null) {
            // Only messages that have left SEND_SENDING, whether sent or failed, let the send
            // order controller release the next message.
            if (message.getStatus() != MessageStatus.SEND_SENDING.getValue()) {
                mSendOrderController.sendNext(message);
            }
            if (mIMessageObservers != null) {
                synchronized (mIMessageObservers) {
                    for (IMessageObserver observer : mIMessageObservers) {
                        if (proxyMessageObserver == null) {
                            proxyMessageObserver = new ProxyMessageObserver();
                        }
                        // The shared proxy is bound to the current observer before forwarding, so
                        // each observer receives the event once through the same proxy.
                        proxyMessageObserver.setMessageObserver(observer);
                        proxyMessageObserver.onMessageSend(message);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the room is not cached; a cached room is cast to AbstractChatRoom to read
     * its group id.
     */
    @Override
    public String getEntityGroupId() {
        IChatRoom chatRoom = mRoomManager.getCache().getChatRoomFromCache(getChatterURI());
        return chatRoom == null ? null : ((AbstractChatRoom) chatRoom).getGid();
    }

    Observable<ChatRoomLoginStatus> getLoginChatRoomObservable() {
        return mLoginChatRoomSubject.asObservable();
    }

    /**
     * Throws IllegalStateException unless the status is SUCCESS. Otherwise it asks the transport
     * to push member events and returns the subject, which replays the latest notification.
     */
    public Observable<IMemberNotify> subscribeChatRoomMembers() {
        if (!isLoginSuccess()) {
            IMLogger.e(IMConversationImpl_ChatRoom.class, "need login chatroom first!");
            throw new IllegalStateException("need login chatroom first!");
        }
        SdkInstanceHolder.INSTANCE.getTransportOperation().subscribeChatRoomMembers(getConversationId());
        return mMemberStatusNotifySubject.asObservable();
    }

    private void notifyMessageDelete(IMMessage message, String conversationId) {
        if (mIMessageObservers != null) {
            // Iterating under the observers' lock keeps the list from changing during delivery.
            synchronized (mIMessageObservers) {
                for (IMessageObserver observer : mIMessageObservers) {
                    observer.onMessageDeleted(message, conversationId);
                }
            }
        }
    }

    boolean isLoginSuccess() {
        return mLoginStatus == ChatRoomLoginStatus.SUCCESS.getValue();
    }

    /**
     * Set once in the constructor from the bean's contact type.
     */
    MessageEntity getChatterEntity() {
        return mChatterEntity;
    }
}
