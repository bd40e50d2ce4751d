/*
 * Runs a chat fragment's chat-room session by resolving or creating the room conversation,
 * subscribing to its login-status stream, logging in, and turning each status into a view state
 * through the IView callback. initConversation leads to afterInitConversation, which subscribes
 * before calling loginChatRoom, and a SUCCESS status then starts member-change notifications.
 * Incoming system messages pass through specialProcess, which turns a kick-off notice into a
 * dialog or a forced logout and can end the host activity. onDestroy logs out of the room and
 * drops the login subscription. The inherited mConversation is cast to IConversation_ChatRoom
 * throughout, so it has to be a chat-room conversation or those casts throw ClassCastException.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.base.SmartChatRoomSDPManager;
import com.torsavio.chatroom.core.im.constanct.EnumDescriptionParser;
import com.torsavio.chatroom.core.im.msgtype.LiveNetworkStatusBody;
import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation.IConversation_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Abstract and package-private, so only a concrete subclass in this package, such as the real-name
 * room presenter, can be instantiated.
 */
abstract class ChatFragment_ChatRoomPresenter extends ChatFragmentPresenter implements IChatFragment_ChatRoomPresenter {

    private static String TAG = ChatFragment_ChatRoomPresenter.class.getSimpleName();

    /**
     * Receives every toast, status display, member change and dialog this presenter produces; set
     * once in the constructor.
     */
    private IChatFragment_ChatRoomPresenter.IView mViewCallback;

    private MessageEntity mEntity;

    /**
     * Holds the current login-status subscription; it is replaced whenever initLoginSubscription
     * runs again and released in onDestroy.
     */
    private Subscription mLoginSubscription;

    /**
     * Selects which chat-room manager getChatRoom reads its cache from.
     */
    private ChatRoomType mChatRoomType;

    ChatFragment_ChatRoomPresenter(IChatFragment_ChatRoomPresenter.IView viewCallback, ChatRoomType chatRoomType,
                                   MessageEntity entity) {
        super();
        mViewCallback = viewCallback;
        mChatRoomType = chatRoomType;
        this.mEntity = entity;
        onViewAttached(viewCallback);
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        // Skipped when no conversation could be resolved; subscribing before logging in lets the
        // subscriber receive the status changes that this login produces.
        if (mConversation != null) {
            initLoginSubscription();
            loginChatRoom();
        }
    }

    @Override
    public void loginChatRoom() {
        // Only logs when there is no conversation or the room login already succeeded, so a
        // repeated call does not start a second login.
        if (mConversation != null && !((IConversation_ChatRoom) mConversation).isLoginSuccess()) {
            // Without a network the view is switched straight to the no-server state and no login
            // is attempted.
            if (!NetWorkUtils.isNetworkAvaiable(mViewCallback.getHostActivity())) {
                mViewCallback.toast(R.string.smart_chat_room_network_invalid);
                mViewCallback.showNoChatServer();
                Logger.w(TAG, "loginChatRoom:isNetworkAvaiable:false");
            } else {
                // The outcome is not returned here; it arrives as a ChatRoomLoginStatus on the
                // observable subscribed in initLoginSubscription.
                mViewCallback.showLoginingChatServer();
                ((IConversation_ChatRoom) mConversation).loginChatRoom();
            }
        } else {
            Logger.w(TAG, "loginChatRoom:mConversation=null or isLoginSuccess");
        }
    }

    /**
     * Subscribes to the room's member changes and forwards each one to the view; errors and
     * completion are ignored. It is started from the SUCCESS branch of the login subscriber.
     */
    protected void addMemberNotify() {
        ((IConversation_ChatRoom) mConversation).subscribeChatRoomMembers().compose(RxJavaUtils
                .<IMConversationImpl_ChatRoom.IMemberNotify>applyDefaultSchedulers())
                .subscribe(new Subscriber<IMConversationImpl_ChatRoom.IMemberNotify>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IMConversationImpl_ChatRoom.IMemberNotify iMemberNotify) {
                        mViewCallback.chatMemberChange(iMemberNotify);
                    }
                });

    }

    void initLoginSubscription() {
        // Scheduling comes from applyDefaultSchedulers, and the result is stored so onDestroy can
        // unsubscribe it.
        mLoginSubscription = ((IConversation_ChatRoom) mConversation).getLoginChatRoomObservable()
                .compose(RxJavaUtils.
                        <ChatRoomLoginStatus>applyDefaultSchedulers()).subscribe(new Subscriber<ChatRoomLoginStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    Logger.e(TAG, "getLoginChatRoomObservable-onError:" + e.getMessage());
                } else {
                    Logger.e(TAG, "getLoginChatRoomObservable-onError");
                }
                // A failed stream is shown as no server before the retry subscription is set up.
                mViewCallback.showNoChatServer();
                // the observable has terminated, so subscribe again
                initLoginSubscription();
            }

            @Override
            public void onNext(ChatRoomLoginStatus chatRoomLoginStatus) {
                // Statuses that arrive without a view callback are dropped.
                if (mViewCallback != null) {
                    switch (chatRoomLoginStatus) {
                        case LOGINING:
                            Logger.w(TAG, "getLoginChatRoomObservable-onNext:LOGINING");
                            mViewCallback.showLoginingChatServer();
                            break;
                        case SUCCESS:
                            Logger.w(TAG, "getLoginChatRoomObservable-onNext:SUCCESS");
                            mViewCallback.showLoginSuccessChatServer();
                            addMemberNotify();
                            break;
                        case FAIL:
                            // A FAIL that arrives while the conversation still reports a
                            // successful login is only logged, leaving the connected view in
                            // place.
                            if (((IConversation_ChatRoom) mConversation).isLoginSuccess()) {
                                Logger.w(TAG, "getLoginChatRoomObservable-onNext:FAIL:isLoginSuccess");
                            } else {
                                Logger.w(TAG, "getLoginChatRoomObservable-onNext:FAIL");
                                mViewCallback.showNoChatServer();
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initConversation(String id) {
        // Reuses the current conversation when its id matches; otherwise looks it up in the IM
        // manager and, failing that, creates a chat-room conversation for mContactId with this
        // presenter's entity. For example, two calls with the same id keep the same object, but
        // both still reach afterInitConversation, which subscribes again and retries login.
        if (mConversation == null || !mConversation.getConversationId().equals(id)) {
            mConversation = _IMManager.instance.getConversation(id);
            if (mConversation == null) {
                mConversation = _IMManager.instance.createConversation(id, mContactId, EntityGroupType.CHATROOM,
                        mEntity);
            }
        }
        afterInitConversation();
    }

    @Override
    public IChatRoom getChatRoom() {
        // Returns null when there is no contact id; otherwise the room is read from the cache of
        // the manager for mChatRoomType, keyed by mContactId.
        return TextUtils.isEmpty(mContactId) ? null
                : ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType).getCache()
                .getChatRoomFromCache(mContactId);
    }

    @Override
    public boolean isLoginSuccess() {
        // No conversation counts as not logged in.
        if (mConversation != null) {
            return ((IConversation_ChatRoom) mConversation).isLoginSuccess();
        }
        return false;
    }

    @Override
    public void sendMessage(ISDPMessage message) {
        // The toast only warns; the message is still passed to the base send path when the room is
        // not logged in.
        if (!isLoginSuccess()) {
            mViewCallback.toast(R.string.smart_chat_room_server_invalid);
        }
        super.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs out of the room first, then releases the login subscription; with no conversation
        // there is nothing to log out of.
        if (mConversation != null) {
            ((IConversation_ChatRoom) mConversation).logoutChatRoom();
            Logger.w(TAG, "onDestroy:logoutChatRoom");
        }
        if (mLoginSubscription != null && !mLoginSubscription.isUnsubscribed()) {
            mLoginSubscription.unsubscribe();
        }
    }

    @Override
    public void showForbiddenString() {
        mViewCallback.toast(R.string.smart_chat_room_forbidden_p2p);
    }

    @Override
    public boolean specialProcess(ISDPMessage sdpMessage) {

        // Only system messages are inspected; anything else returns false, so the caller handles
        // it normally.
        if (sdpMessage != null && sdpMessage instanceof ISystemMessage) {
            SystemNotify type = ((ISystemMessage) sdpMessage).getSystemNotify();
            if (type != null) {
                // Any system message with a non-null notify type returns true below, even when it
                // is not a kick-off and nothing is shown.
                if (type == SystemNotify.CHATROOM_KICKOFF) {
                    final String msg = ((ISystemMessage) sdpMessage).getRawMessage();
                    KickedReason reason = null;
                    try {
                        // The reason is read from the content field of the raw JSON; a parse
                        // failure leaves reason null, and the method then returns false.
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.optString("content");
                        reason = KickedReason.getReason(content);
                    } catch (JSONException pE) {
                        pE.printStackTrace();
                    }

                    if (reason == null) {
                        return false;
                    }
                    // The mapped string resource selects the branch; a reason that maps to any
                    // other resource shows nothing but is still reported as handled.
                    int resId = EnumDescriptionParser.getKickedReasonResBy(reason);
                    if (resId == R.string.smart_chat_room_kicked_you) {
                        ApfUiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String tipString = SmartChatRoomSDPManager.getAppContext().getResources().getString(R.string.smart_chat_room_be_asked_out_of_the_room);
                                MaterialDialog.Builder builder = new MaterialDialog.Builder
                                        (mViewCallback.getBottomView().getContext()).content(tipString)
                                        .positiveText(SmartChatRoomSDPManager.getAppContext().
                                                getString(R.string.smart_chat_room_sure))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                // Confirming closes the dialog and ends the host
                                                // activity.
                                                mViewCallback.finishActivity();
                                            }
                                        });
                                final MaterialDialog mDialog = builder.build();
                                // Not cancelable, so the dialog closes only through the button or
                                // the timer below, and both of them finish the activity.
                                mDialog.setCancelable(false);
                                mDialog.show();
                                // After 5 seconds, on the main thread, the activity is finished if
                                // the dialog is still open; the isShowing check keeps it from
                                // finishing twice when the user already confirmed.
                                Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn
                                        (AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (mDialog.isShowing()) {
                                            mDialog.dismiss();
                                            mViewCallback.finishActivity();
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                            }
                        });

                    } else if (resId == R.string.smart_chat_room_kicked_self) {
                        // Only when loginType equals 2 is the logged-in-elsewhere dialog shown;
                        // any other value takes the forced-logout view instead.
                        if (loginType == 2L) {
                            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String tipString = SmartChatRoomSDPManager.getAppContext().getResources().getString(R.string.smart_chat_room_already_logged_in_at_another_end);
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder
                                            (mViewCallback.getBottomView().getContext()).content(tipString)
                                            .positiveText(SmartChatRoomSDPManager.getAppContext().
                                                    getString(R.string.smart_chat_room_sure))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull
                                                        DialogAction which) {
                                                    if (dialog.isShowing()) {
                                                        dialog.dismiss();
                                                    }
                                                    mViewCallback.finishActivity();
                                                }
                                            });
                                    final MaterialDialog mDialog = builder.build();
                                    // Same non-cancelable, 5-second auto-close pattern as the
                                    // kicked-out dialog above.
                                    mDialog.setCancelable(false);
                                    mDialog.show();
                                    Observable.timer(5, TimeUnit.SECONDS).subscribeOn
                                            (Schedulers.io()).observeOn
                                            (AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            if (mDialog.isShowing()) {
                                                mDialog.dismiss();
                                                mViewCallback.finishActivity();
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Posted to the bottom view's message queue, and the callback is
                            // checked again when the runnable runs.
                            mViewCallback.getBottomView().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mViewCallback != null) {
                                        mViewCallback.showForceLoginout();
                                    }
                                }
                            });
                        }
                    }
                }
                // True tells the caller the system message was consumed here.
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSdpMessages(List<ISDPMessage> sdpMessages) {
        // Replaces the contents rather than the reference, so any code holding mSdpMessages sees
        // the new messages; an empty input leaves the list cleared.
        mSdpMessages.clear();
        if (!ParamUtils.isListEmpty(sdpMessages)) {
            mSdpMessages.addAll(sdpMessages);
        }
    }

    @Override
    public void sendCtlMessage(String pram) {

        // Wraps the parameter in a LiveNetworkStatusBody, converts it to an SDP message and sends
        // it through the current conversation; with no conversation the message is dropped.
        LiveNetworkStatusBody body = new LiveNetworkStatusBody();
        body.setParam(pram);

        IMMessage message = new IMMessage(body);
        ISDPMessage isdpMessage = MessageTransfer.translate(message);
        IConversation conversation = getConversation();
        if (conversation != null) {
            conversation.sendMessage(isdpMessage);
        }
    }
}
