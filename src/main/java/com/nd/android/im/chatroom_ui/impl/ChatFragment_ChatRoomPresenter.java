/*
 * Base presenter for chat room chat screens, extended by the room-type subclasses. The constructor
 * stores the view callback, room type and message entity and attaches the view. initConversation
 * then gets or creates the chat room conversation and calls afterInitConversation, which
 * subscribes to login results and installs the long-click menu and avatar click handling.
 * afterGetMessages wires the look-up-more button to history paging. observerRoomInfo keeps the
 * title current and closes the screen when this room is deleted, and onDestroy logs out of the
 * room and releases the subscriptions held in the fields.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.View;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.common.event.ChatRoomEvents;
import com.nd.android.im.chatroom_ui.common.util.ErrorMessages;
import com.nd.android.im.chatroom_ui.contract.ChatRoomPresenterContract;
import com.nd.android.im.chatroom_ui.bean.ChatLimitList;
import com.nd.android.im.chatroom_ui.view.ChatRoomErrorType;
import com.nd.android.im.chatroom_ui.view.activity.room.RoomDetailActivity;
import com.nd.android.im.chatroom_ui.view.fragment.chat.ChatRoomBottomFunctionCreator;
import com.nd.android.im.chatroom_ui.view.fragment.chat.ChatRoomTopMenuCreator;
import com.nd.android.im.chatroom_ui.view.widget.room.ChatRoomHeadClickListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.impl.CommonChatFragmentPresenter;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.module_im.viewInterface.chat.bottomMenu.DynamicGroupTypeClickListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Keep
public abstract class ChatFragment_ChatRoomPresenter extends CommonChatFragmentPresenter implements ChatRoomPresenterContract {

    /**
     * View side used for toasts, finishing the activity, the adapter, the title and the layout
     * manager; set once in the constructor.
     */
    protected ChatRoomPresenterContract.ChatRoomViewCallback mViewCallback;

    /**
     * Set in the constructor; the anonymous subclass reads it in its own field initializer.
     */
    protected ChatRoomType mChatRoomType;
    /**
     * 登陆
     */
    private Subscription mLoginSubscription;

    /**
     * Subscriptions made by observerRoomInfo; each is unsubscribed before it is replaced, so
     * repeated calls keep at most one active subscription of each kind.
     */
    private Subscription mRoomInfoObserver, mRoomDeleteObserver;
    /**
     * Holds only the latest history request; a new click overwrites the reference, so onDestroy
     * can release only the most recent one.
     */
    private Subscription mHistorySubscription;
    /**
     * Passed to createConversation when no conversation exists yet for the id.
     */
    private MessageEntity mEntity;

    public ChatFragment_ChatRoomPresenter(ChatRoomPresenterContract.ChatRoomViewCallback callback, ChatRoomType chatRoomType, MessageEntity sdpMessage) {
        // Supplies the chat room top menu and bottom function creator classes to the common
        // presenter.
        super(ChatRoomTopMenuCreator.class, ChatRoomBottomFunctionCreator.class);
        mViewCallback = callback;
        mChatRoomType = chatRoomType;
        mEntity = sdpMessage;
        this.onViewAttached(callback);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected List<ISDPMessage> initMessageList() {
        // Caps the message list at 1000 entries; when the list trims items, the listener below
        // updates the adapter and the multi-select state.
        return new ChatLimitList<>(1000, new ChatLimitList.ChatLimitListRemoveListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemsRemoved(int startPosition, int count, List<Object> removedList) {
                // Returns early when no view or adapter exists yet; otherwise removals are
                // reported one position later than in the list, e.g. list items 0 to 4 become
                // adapter items 1 to 5.
                if (mView == null || mView.getAdapter() == null) {
                    return;
                }
                //注意position有偏移
                mView.getAdapter().notifyItemRangeRemoved(startPosition + 1, count);

                // Only when a multi-select is active, each removed message is passed to
                // notifyCheckList; entries in the removed list that are not messages are skipped.
                if (!ParamUtils.isListEmpty(mMultiCheckList)) {
                    for (Object message : removedList) {
                        if (message instanceof ISDPMessage) {
                            notifyCheckList((ISDPMessage) message);
                        }
                    }
                }
            }
        });
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return new DynamicGroupTypeClickListener();
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();

        // Without a conversation there is no login stream, so the login subscription and the
        // adapter setup below are both skipped.
        if (mConversation == null) {
            return;
        }

        //监听登陆聊天室结果
        mLoginSubscription = ((IConversation_ChatRoom) mConversation).getLoginChatRoomObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChatRoomLoginStatus>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onNext(ChatRoomLoginStatus o) {
                        handleLoginStatus(o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the login stream is treated as a generic login failure: the
                        // screen shows a toast and then closes.
                        e.printStackTrace();
                        int globalError = ErrorMessages.getLoginFailedMessage(ChatRoomErrorType.CR_LOGIN_FAILED);
                        mViewCallback.toast(globalError);
                        mViewCallback.finishActivity();
                    }

                    public void handleLoginStatus(ChatRoomLoginStatus status) {
                        // A FAIL status carries a message that maps to an error type; any other
                        // status counts as logged in and lets the view continue through
                        // afterLogin.
                        if (status == ChatRoomLoginStatus.FAIL) {
                            ChatRoomErrorType errorType = ChatRoomErrorType.getErrorType(status.getMessage());
                            //房间不存在或非法
                            if (errorType == ChatRoomErrorType.CR_CHATROOM_NOT_FOUND || errorType == ChatRoomErrorType.CR_INVALID_CHATROOM) {
                                // For a missing or invalid room, the room-deleted event is
                                // broadcast with this room's id, which the debounced subscriber in
                                // observerRoomInfo also receives and uses to finish the host
                                // activity.
                                ChatRoomEvents.INSTANCE.notifyRoomDeleted(mContactId);
                            }
                            // Closing depends on the error type, but the warning log and the toast
                            // below run in either case.
                            if (errorType.isNeedFinishActivity()) {
                                mViewCallback.finishActivity();
                            }
                            Log.w("LoginChatRoomResult", "" + status.getMessage());
                            int globalError = ErrorMessages.getLoginFailedMessage(errorType);
                            mViewCallback.toast(globalError);
                        } else {
                            mViewCallback.afterLogin();
                        }

                    }
                });

        // The factory returns a new chat room long-click menu for every template request.
        mViewCallback.getAdapter().setMessageLongClickMenuFactory(new IMessageLongClickMenuTemplate.Factory() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public IMessageLongClickMenuTemplate newTemplate() {
                return new ChatRoomMessageLongClickMenu();
            }
        });

        //头像点击
        mViewCallback.getAdapter().setHeadClickListener(new ChatRoomHeadClickListener(mContactId));
    }

    /**
     * 设置表情为 聊天室 类别
     */
    @Override
    public int getEmotionType() {
        return 6;
    }


    @Override
    public void initConversation(String mConversationId) {
        // Reuses an existing conversation for the id, or creates one as a chat room group with
        // mContactId and the stored entity; afterInitConversation runs in both cases, so each call
        // sets up a new login subscription.
        mConversation = _IMManager.instance.getConversation(mConversationId);
        if (null == mConversation) {
            mConversation = _IMManager.instance.createConversation(mConversationId, mContactId, EntityGroupType.CHATROOM,mEntity);
        }
        afterInitConversation();
    }

    @Override
    public void afterGetMessage(IConversation conversation, List<ISDPMessage> sdpMessages) {
        super.afterGetMessage(conversation, sdpMessages);

    }

    @Override
    public void afterGetMessages() {
        // Without a conversation no history can be paged, so neither the look-up-more listener nor
        // the progress bar removal below happens.
        if (mConversation == null) {
            return;
        }
        //实现查看更多监听器
        mViewCallback.getAdapter().setLookUpMoreClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                //如果没网就直接返回
                if (!NetworkUtils.isNetworkAvaiable(v.getContext())) {
                    // With no network the click only shows a toast; no request is made and no
                    // subscription is replaced.
                    mViewCallback.toast(R.string.im_chat_connect_failuer_toast);
                    return;
                }
                //如果有网加载对应的更多历史消息，同时add进统计
                EventAspect.triggerEvent("IM_talk_set_home", "聊天记录");
                // Long.MAX_VALUE asks for the newest messages when the list is empty; otherwise
                // the first element's id is the anchor, and up to 100 messages are requested
                // before it.
                long firstMessageId = Long.MAX_VALUE;//聊天室获取最新消息
                if (!ArrayUtils.isEmpty(mSdpMessages)) {
                    firstMessageId = mSdpMessages.get(0).getMsgId();
                }
                mHistorySubscription = mConversation.getHistoryMessages(firstMessageId, 100)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<IConversation.QueryHistoryResult>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onNext(IConversation.QueryHistoryResult queryHistoryResult) {
                                handleHistory(queryHistoryResult);
                            }

                            @Override
                            public void onCompleted() {
                                // onCompleted and onError both remove the progress bar with false,
                                // so the bar is cleared whether the page succeeds or fails.
                                mViewCallback.getAdapter().removeMoreProgressBar(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mViewCallback.toast(R.string.im_chat_connect_failuer_toast);
                                mViewCallback.getAdapter().removeMoreProgressBar(false);
                            }

                            public void handleHistory(IConversation.QueryHistoryResult queryHistoryResult) {

                                // A null result, a null message list and an empty one all end in
                                // the same no-history toast.
                                if (queryHistoryResult == null || queryHistoryResult.messages == null
                                        || queryHistoryResult.messages.isEmpty()) {
                                    mViewCallback.toast(R.string.chatroom_chat_no_history_message);
                                } else {
                                    // Captured before merging, so a first page loaded into an
                                    // empty list scrolls to the end instead of keeping the reading
                                    // position.
                                    boolean isEmpty = mSdpMessages.size() == 0;
                                    // Drops fetched messages whose id is already loaded, iterating
                                    // over a copy so removal does not break the loop, and removes
                                    // at most one match per loaded message; e.g. loaded ids {5, 6}
                                    // and fetched {3, 4, 5} leave {3, 4}. The cost grows with list
                                    // size times page size.
                                    for (ISDPMessage existMessage : mSdpMessages) {
                                        for (ISDPMessage message : new ArrayList<>(queryHistoryResult.messages)) {
                                            if (existMessage.getMsgId() == message.getMsgId()) {
                                                queryHistoryResult.messages.remove(message);
                                                break;
                                            }
                                        }
                                    }
                                    //设置消息时间是否显示
                                    setTimeValue(queryHistoryResult.messages);
                                    //设置消息是否显示时间分割条
                                    setTimeDivider(queryHistoryResult.messages);

                                    // The new messages are inserted at the front and then sorted,
                                    // so the final order comes from the messages' natural
                                    // ordering, not from the insertion position.
                                    mSdpMessages.addAll(0, queryHistoryResult.messages);
                                    //这里需要对list重新进行排序
                                    Collections.sort(mSdpMessages);
                                    mViewCallback.getAdapter().notifyDataSetChanged();
                                    if (isEmpty) {
                                        // Scrolls to the index equal to the list size, which is
                                        // the end of the list.
                                        mViewCallback.getLayoutManager().scrollToPosition(mSdpMessages.size());
                                    } else {
                                        // doScrollAction receives only the new, deduplicated
                                        // messages, so it can keep the view near where the user
                                        // was reading.
                                        doScrollAction(queryHistoryResult.messages);
                                    }
                                }
                            }
                        });

            }
        });
        //remove progressbar
        mViewCallback.getAdapter().removeMoreProgressBar(true);
    }


    @Override
    public boolean isSupportLift() {
        return false;
    }

    @Override
    public void gotoDetail() {
        // Relies on initConversation having set mConversation, since its id is read directly.
        RoomDetailActivity.start(mViewCallback.getHostActivity(), mContactId, mConversation.getConversationId());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs out of the room before releasing the subscriptions; each subscription is released
        // only if it exists and is still active, so onDestroy works whichever of them were
        // started.
        if (null != mConversation) {
            ((IConversation_ChatRoom) mConversation).logoutChatRoom();
        }

        if (mRoomInfoObserver != null && !mRoomInfoObserver.isUnsubscribed()) {
            mRoomInfoObserver.unsubscribe();
        }
        if (mRoomDeleteObserver != null && !mRoomDeleteObserver.isUnsubscribed()) {
            mRoomDeleteObserver.unsubscribe();
        }
        if (mLoginSubscription != null && !mLoginSubscription.isUnsubscribed()) {
            mLoginSubscription.unsubscribe();
        }
        if (mHistorySubscription != null && !mHistorySubscription.isUnsubscribed()) {
            mHistorySubscription.unsubscribe();
        }
    }


    @Override
    public void observerRoomInfo() {
        // A repeated call replaces the previous room-info subscriber instead of adding a second
        // one.
        if (RxJavaUtils.isSubscribed(mRoomInfoObserver)) {
            mRoomInfoObserver.unsubscribe();
        }
        mRoomInfoObserver = ChatRoomEvents.INSTANCE.getRoomInfoChangedObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        handleRoomInfo((IChatRoom) o);
                    }

                    public void handleRoomInfo(IChatRoom chatRoom) {
                        // Ignores null rooms and any update that arrives after the host activity
                        // is gone or finishing; otherwise the title is set from the room name.
                        if (chatRoom == null || mViewCallback.getHostActivity() == null || mViewCallback.getHostActivity().isFinishing()) {
                            return;
                        }
                        mViewCallback.getTvTitle().setText(chatRoom.getRoomInfo().getName());
                    }
                }, new Action1<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        // Errors are only printed, and in RxJava an error ends the stream, so
                        // title updates stop until observerRoomInfo is called again.
                        handleRoomInfoError((Throwable) o);
                    }

                    public void handleRoomInfoError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // The same replace-before-subscribe rule applies here. The deletion stream is debounced by
        // 300 ms, so a burst delivers only its last event after 300 ms of quiet; e.g. events at 0
        // ms and 200 ms give one delivery at about 500 ms, carrying the second event's room id.
        if (RxJavaUtils.isSubscribed(mRoomDeleteObserver)) {
            mRoomDeleteObserver.unsubscribe();
        }

        //两个事件间隔300毫秒订阅
        mRoomDeleteObserver = ChatRoomEvents.INSTANCE.getRoomDeletedObservable()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // Events on this stream are cast to a String holding a room id.
                        handleRoomDeleted((String) o);
                    }

                    public void handleRoomDeleted(String roomId) {
                        // Only an event for this room finishes the host activity; events for other
                        // rooms are ignored.
                        if (roomId.equals(mContactId)) {
                            mViewCallback.getHostActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void showForbiddenString() {
        ToastUtils.display(mViewCallback.getHostActivity(), R.string.chatroom_forbidden_p2p);
    }

    @Override
    public boolean specialProcess(final ISDPMessage message) {
        // Returns true for any system message that has a notify type, marking it as handled here.
        // Only CHATROOM_KICKOFF triggers the kick handling, and other notify types are consumed
        // without action. Non-system messages and system messages without a notify type return
        // false.
        if (message != null && message instanceof ISystemMessage) {
            SystemNotify notify = ((ISystemMessage) message).getSystemNotify();
            if (notify != null) {
                if (notify == SystemNotify.CHATROOM_KICKOFF) {
                    // The kick reason string comes from the message extra "KEY_MESSAGE" and maps
                    // to a KickedReason; a destroyed-room reason also broadcasts the room-deleted
                    // event for this room.
                    String reasonStr = (String) message.getExtraValue("KEY_MESSAGE");
                    KickedReason reason = KickedReason.getReason(reasonStr);

                    if (reason == KickedReason.KICKED_BY_DESTORY) {
                        //房间销毁
                        ChatRoomEvents.INSTANCE.notifyRoomDeleted(mContactId);
                    }
                    // Computed before posting, so the runnable only shows the already chosen
                    // message.
                    final int isTalkingDisabled = ErrorMessages.getKickedMessage(reason);
                    // View.post queues the toast and the finish on the main thread's message
                    // queue, so they run after the current work instead of inside this call.
                    mViewCallback.getBottomView().post(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            ToastUtils.display(mViewCallback.getHostActivity(), isTalkingDisabled);
                            mViewCallback.finishActivity();
                        }
                    });
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the message list saved under the key "msg" by appending it to mSdpMessages; a
        // null bundle or a missing entry leaves the list unchanged.
        if (savedInstanceState != null) {
            ArrayList<ISDPMessage> messages = (ArrayList<ISDPMessage>) savedInstanceState.getSerializable("msg");
            if (messages != null) {
                mSdpMessages.addAll(messages);
            }
        }
    }


}
