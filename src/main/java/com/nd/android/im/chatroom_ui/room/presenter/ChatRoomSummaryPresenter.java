/*
 * Loads and edits a chat room's summary through the anonymous chat room manager. get fetches the
 * full room detail, keeps the room object and passes its summary to the view. modify writes the
 * new summary into that kept room and sends the whole room through modifyChatRoom, so it does
 * nothing until a get has delivered a room. Both check the network first and skip a call while one
 * of the same kind is running. cannelAll cancels both requests.
 */
package com.nd.android.im.chatroom_ui.room.presenter;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.common.event.ChatRoomEvents;
import com.nd.android.im.chatroom_ui.common.utils.ChatRoomExceptionUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊天室概述Presenter
 */
public class ChatRoomSummaryPresenter implements IGroupMessagePresenter {
    private Context context;
    private String roomId;

    private View view;

    /**
     * Room from the last successful get or modify; modify needs it to be non-null and sends the
     * whole object back to the server.
     */
    private IChatRoom chatRoom;
    private Subscription detailSubscription;
    private Subscription modifySubscription;

    private IChatRoomManager chatRoomManager;

    public ChatRoomSummaryPresenter(Context context, View view, String roomId) {
        this.context = context;
        this.view = view;
        this.roomId = roomId;
        this.chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void get() {
        if (checkNetwork()) {
            return;
        }

        // Only one detail load runs at a time; RxJava 1 unsubscribes the subscriber after its
        // terminal event, so a finished load allows a new one.
        if (detailSubscription == null || detailSubscription.isUnsubscribed()) {

            detailSubscription = chatRoomManager.getChatRoomOperator()
                    .getChatRoomDetail(roomId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<IChatRoom>() {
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
                            e.printStackTrace();
                            view.toast(context.getResources().getString(R.string.im_chat_connect_failuer_toast));
                        }

                        @Override
                        public void onNext(IChatRoom iChatRoom) {
                            handleRoom(iChatRoom);
                        }

                        private void handleRoom(IChatRoom room) {
                            // Stores the room so that modify has an object to change and send
                            // back.
                            chatRoom = room;
                            view.onGetSuccess(room.getRoomInfo().getSummary());
                        }
                    });
        }
    }

    private boolean checkNetwork(){
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            view.toast(context.getResources().getString(R.string.im_chat_connect_failuer_toast));
            return true;
        }
        return false;
    }

    @Override
    public void modify(String summary) {
        if (checkNetwork()) {
            return;
        }
        // Without a loaded room, or while a modify is pending, the call does nothing and shows no
        // message.
        if ((modifySubscription == null || modifySubscription.isUnsubscribed()) && chatRoom != null) {

            // The summary is written into the stored room before the request, so the object sent
            // carries every other field from the last load.
            chatRoom.getRoomInfo().setSummary(summary);

            modifySubscription = chatRoomManager.getChatRoomOperator()
                    .modifyChatRoom(chatRoom)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<IChatRoom>() {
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
                            get();
                            if (ChatRoomExceptionUtils.isNoPermission(e)) {
                                view.toast(context.getResources().getString(R.string.chatroom_edit_chat_room_no_permission));
                            } else {
                                view.toast(context.getResources().getString(R.string.chatroom_room_create_invite_failed));
                            }
                        }

                        @Override
                        public void onNext(IChatRoom o) {
                            handleModified(o);
                        }

                        private void handleModified(IChatRoom newRoom) {
                            // Keeps the server's returned room, so the next modify starts from the
                            // updated copy.
                            chatRoom = newRoom;
                            view.onModifySuccess(newRoom.getRoomInfo().getSummary());
                            view.toast(context.getResources().getString(R.string.chatroom_room_notice_publish_success));
                            // Uses the returned room's id and type so other screens listening for
                            // room-info changes refresh.
                            ChatRoomEvents.INSTANCE.notifyRoomInfoChanged(newRoom.getRoomId(), newRoom.getType());
                        }
                    });
        }
    }

    @Override
    public void cannelAll() {
        // Cancels only the requests still running, the same way as in ChatRoomNoticePresenter.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }

        if (modifySubscription != null && !modifySubscription.isUnsubscribed()) {
            modifySubscription.unsubscribe();
        }
    }
}
