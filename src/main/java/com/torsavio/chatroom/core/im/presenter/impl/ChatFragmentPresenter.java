package com.torsavio.chatroom.core.im.presenter.impl;

import android.os.Bundle;

import com.torsavio.chatroom.core.im.bean.LimitList;
import com.torsavio.chatroom.core.im.presenter.IChatFragmentPresenter;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * The chat room's chat presenter (its copy of the IM chat fragment presenter): it holds the room
 * conversation and its messages (the newest {@link #MAX_MESSAGE_COUNT}, the list the chat adapter
 * shows), takes what the conversation reports sent, received, deleted or recalled, loads history
 * from the cloud messages and sends. A chat room keeps no messages on the device.
 */
public abstract class ChatFragmentPresenter implements IChatFragmentPresenter {

    private static final String TAG = "ChatRoomChatPresenter";

    /** How many messages the room's list keeps; older ones drop off the top. */
    public static final int MAX_MESSAGE_COUNT = 200;

    protected IConversation mConversation;
    protected String mContactId;
    /** The live's login type (the chat fragment's arguments); 2 is a login on one device only. */
    protected long loginType;
    protected final LimitList<ISDPMessage> mSdpMessages = new LimitList<>(MAX_MESSAGE_COUNT);

    private IView mView;
    private PublishSubject<MessageOperation> mReceiveSubject;
    private Subscription mReceiveSubscription;
    private Subscription mHistroySubscription;

    private final IConversationObserver mObserver = new IConversationObserver() {
        @Override
        public void onMessageSend(ISDPMessage message) {
            if (message != null) {
                post(new MessageOperation(message, MsgOperType.send));
            }
        }

        @Override
        public void onMessageReceived(ISDPMessage message) {
            if (message != null && !specialProcess(message)) {
                post(new MessageOperation(message, MsgOperType.receive));
            }
        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String source) {
            post(new MessageOperation(message, MsgOperType.delete));
        }

        @Override
        public void onMessageRecalled(ISDPMessage message) {
            if (message != null) {
                post(new MessageOperation(message, MsgOperType.recalled));
            }
        }
    };

    /**
     * Operations arrive on the IM threads; they are handed to the main thread in 300 ms batches so
     * a busy room refreshes the list once per batch.
     */
    private synchronized void post(MessageOperation operation) {
        if (mReceiveSubscription == null || mReceiveSubscription.isUnsubscribed()) {
            mReceiveSubject = PublishSubject.create();
            mReceiveSubscription = mReceiveSubject.buffer(300, TimeUnit.MILLISECONDS)
                    .filter(new Func1<List<MessageOperation>, Boolean>() {
                        @Override
                        public Boolean call(List<MessageOperation> operations) {
                            return !operations.isEmpty();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<MessageOperation>>() {
                        @Override
                        public void call(List<MessageOperation> operations) {
                            doReceiveMessage(operations);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.e(TAG, "receive:" + throwable.getMessage());
                        }
                    });
        }
        mReceiveSubject.onNext(operation);
    }

    @Override
    public void onViewAttached(IView rootView) {
        mView = rootView;
    }

    @Override
    public void initArguments(Bundle arguments) {
        if (arguments != null) {
            // the chat fragment's CHAT_CONTACT_ID and LIVE_LOGIN_TYPE
            mContactId = arguments.getString("contactId");
            loginType = arguments.getLong("loginType");
        }
    }

    @Override
    public String getContactId() {
        return mContactId;
    }

    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @Override
    public LimitList<ISDPMessage> getSdpMessages() {
        return mSdpMessages;
    }

    @Override
    public void checkConversation() {
        if (mConversation == null && mView != null && mView.getHostActivity() instanceof ChatUIInterface) {
            ((ChatUIInterface) mView.getHostActivity()).onChatError();
        }
    }

    @Override
    public void afterInitConversation() {
        if (mConversation != null) {
            // removed first: a conversation opened again must not report each message twice
            mConversation.removeConversationObserver(mObserver);
            mConversation.addConversationObserver(mObserver);
        }
    }

    @Override
    public void doReceiveMessage(List<MessageOperation> operList) {
        if (mView == null || operList == null) {
            return;
        }
        int received = 0;
        for (MessageOperation operation : operList) {
            ISDPMessage message = operation.message;
            switch (operation.operation) {
                case send:
                    doSendMessage(message);
                    break;
                case receive:
                    if (!mSdpMessages.contains(message)) {
                        mSdpMessages.add(message);
                        received++;
                        // the host screen takes the room's commands (calls, top news, rewards) and danmaku
                        if (mView.getHostActivity() instanceof ChatUIInterface) {
                            ((ChatUIInterface) mView.getHostActivity()).onMessageReceived(message);
                        }
                    }
                    break;
                case status_change:
                    replace(message);
                    break;
                case delete:
                    if (message == null) {
                        mSdpMessages.clear();
                    } else {
                        mSdpMessages.remove(message);
                    }
                    break;
                case recalled:
                    mSdpMessages.remove(message);
                    break;
            }
        }
        if (mView.getAdapter() != null) {
            mView.getAdapter().notifyDataSetChanged();
        }
        // the view scrolls to the newest message, or shows how many arrived below the visible ones
        if (mView.checkShowPopMessage() && mView.get_tv_new_message() != null) {
            for (int i = 0; i < received; i++) {
                mView.get_tv_new_message().addCount();
            }
            mView.get_tv_new_message().checkVisibility();
        }
    }

    private void replace(ISDPMessage message) {
        int pos = mSdpMessages.indexOf(message);
        if (pos > -1) {
            mSdpMessages.set(pos, message);
        }
    }

    /**
     * The chat fragment asks (200, 0): the newest 200 messages of the room, none skipped.
     */
    @Override
    public void getHistroyMessage(final int count, final int offset) {
        if (mConversation == null) {
            mView.getHistroyDataError();
            return;
        }
        if (mHistroySubscription != null) {
            mHistroySubscription.unsubscribe();
        }
        mHistroySubscription = mConversation.getHistoryMessages(0, count + offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IConversation.QueryHistoryResult>() {
                    @Override
                    public void call(IConversation.QueryHistoryResult result) {
                        List<ISDPMessage> messages = new ArrayList<>();
                        if (result != null && result.messages != null && result.messages.size() > offset) {
                            messages.addAll(result.messages.subList(offset, result.messages.size()));
                        }
                        if (messages.isEmpty()) {
                            mView.hasNoHistroyData();
                        } else {
                            mView.addHistroyData(messages);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(TAG, "history:" + throwable.getMessage());
                        mView.getHistroyDataError();
                    }
                });
    }

    @Override
    public void sendMessage(ISDPMessage message) {
        if (message == null) {
            return;
        }
        if (mConversation == null) {
            showForbiddenString();
            return;
        }
        mConversation.sendMessage(message);
    }

    /**
     * A message the conversation reports sending is added once; later reports change its status,
     * except that a message sent successfully stays so.
     */
    @Override
    public void doSendMessage(ISDPMessage message) {
        if (message == null) {
            return;
        }
        int pos = mSdpMessages.indexOf(message);
        if (pos > -1) {
            ISDPMessage old = mSdpMessages.get(pos);
            if (old != message && old.getStatus() == MessageStatus.SEND_SUCCESS) {
                return;
            }
            mSdpMessages.set(pos, message);
        } else {
            mSdpMessages.add(message);
        }
        if (mView != null && mView.getAdapter() != null) {
            mView.getAdapter().notifyDataSetChanged();
            if (mView.getLayoutManager() != null && !mSdpMessages.isEmpty()) {
                mView.getLayoutManager().scrollToPosition(mSdpMessages.size() - 1);
            }
        }
    }

    @Override
    public void onFinished() {
        if (mHistroySubscription != null) {
            mHistroySubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        if (mConversation != null) {
            mConversation.removeConversationObserver(mObserver);
        }
        if (mReceiveSubscription != null) {
            mReceiveSubscription.unsubscribe();
        }
        if (mHistroySubscription != null) {
            mHistroySubscription.unsubscribe();
        }
    }
}
