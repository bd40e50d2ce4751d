/*
 * Reads and publishes a chat room's notice for a get/modify editing screen. The room id is held as
 * a long and turned into a string for every SDK call and event. get fetches the latest notice, and
 * modify creates a new one. Both check the network first and return without starting a request
 * while one of the same kind is still running. After a successful publish, the change goes out
 * through ChatRoomEvents so the detail screen can update its notice. cannelAll cancels whatever is
 * still pending.
 */
package com.nd.android.im.chatroom_ui.room.presenter;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_ui.common.event.ChatRoomEvents;
import com.nd.android.im.chatroom_ui.common.utils.ChatRoomExceptionUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊天室公告Presenter
 */

public class ChatRoomNoticePresenter implements IGroupMessagePresenter {
    private Context context;
    /**
     * Numeric room id; String.valueOf turns it into the string id used by the SDK and by the
     * notice-changed event.
     */
    private long roomId;

    private View view;

    /**
     * Pending get request; it becomes unsubscribed after its terminal event, which allows the next
     * get to start.
     */
    private Subscription loadSubscription;
    /**
     * Pending modify request, guarded the same way as loadSubscription.
     */
    private Subscription modifySubscription;
    private final IChatRoomManager chatRoomManager;

    public ChatRoomNoticePresenter(Context context, View view, long roomId) {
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
        // checkNetwork returns true when offline, after it has shown the toast, so no request
        // starts.
        if (checkNetwork()) {
            return;
        }

        // A get call while a load is still running is dropped. After a request ends, RxJava 1
        // unsubscribes the subscriber, so a later call starts a new request.
        if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
            // Requests one notice from position 0, so only the first one in the list is used.
            loadSubscription = chatRoomManager.getChatRoomOperator()
                    .getNoticeList(String.valueOf(roomId), 0, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ChatRoomNotice>>() {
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
                        public void onNext(List<ChatRoomNotice> chatRoomNotices) {
                            handleNotices(chatRoomNotices);
                        }

                        private void handleNotices(List<ChatRoomNotice> chatRoomNotices) {
                            if (chatRoomNotices != null && !chatRoomNotices.isEmpty() && chatRoomNotices.get(0) != null) {
                                ChatRoomNotice notice = chatRoomNotices.get(0);
                                view.onGetSuccess(notice.getContent());
                            } else {
                                // When there is no notice, the view still gets a success callback,
                                // with an empty string.
                                view.onGetSuccess("");
                            }
                        }
                    });
        }
    }

    @Override
    public void modify(String notice) {
        // Like get, an offline check stops the publish after showing the toast.
        if (checkNetwork()) {
            return;
        }
        // A second publish while one is pending is dropped without a toast.
        if (modifySubscription == null || modifySubscription.isUnsubscribed()) {
            modifySubscription = chatRoomManager.getChatRoomOperator()
                    .createNotice(String.valueOf(roomId), notice)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ChatRoomNotice>() {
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
                            get();
                            // A permission error gets its own message; every other error shows one
                            // shared failure toast.
                            if (ChatRoomExceptionUtils.isNoPermission(e)) {
                                view.toast(context.getResources().getString(R.string.chatroom_edit_chat_room_no_permission));
                            } else {
                                view.toast(context.getResources().getString(R.string.chatroom_room_create_invite_failed));
                            }
                        }

                        @Override
                        public void onNext(ChatRoomNotice chatRoomNotice) {
                            handleModified(chatRoomNotice);
                        }

                        private void handleModified(ChatRoomNotice created) {
                            if (created != null) {
                                view.onModifySuccess(created.getContent());
                                // Broadcasts the room id as a string with the new content, in the
                                // pair form that ChatRoomDetailPresenter compares with its own
                                // string roomId.
                                ChatRoomEvents.INSTANCE.notifyRoomNoticeChanged(String.valueOf(roomId), created.getContent());
                                view.toast(context.getResources().getString(R.string.chatroom_room_notice_publish_success));
                            } else {
                                get();
                                view.toast(context.getResources().getString(R.string.chatroom_room_notice_publish_failed));
                            }
                        }
                    });
        }
    }

    /**
     * The return value means stop: true when no network is available, in which case the toast has
     * already been shown.
     */
    private boolean checkNetwork(){
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            view.toast(context.getResources().getString(R.string.im_chat_connect_failuer_toast));
            return true;
        }
        return false;
    }

    @Override
    public void cannelAll() {
        // Cancels only requests still running; finished ones are already unsubscribed, so calling
        // this twice is harmless.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        if (modifySubscription != null && !modifySubscription.isUnsubscribed()) {
            modifySubscription.unsubscribe();
        }
    }
}
