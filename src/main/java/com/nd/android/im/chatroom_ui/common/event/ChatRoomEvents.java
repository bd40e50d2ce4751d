/*
 * Process-wide event bus for chat-room changes, held as a single enum instance. Each notify method
 * checks its input and pushes one value into its own PublishSubject. The matching getter exposes
 * that subject as a read-only Observable. A PublishSubject does not replay, so a subscriber sees
 * only events sent after it subscribes. Room-info updates differ from the others: they emit the
 * cached IChatRoom looked up by id, not the id itself.
 */
package com.nd.android.im.chatroom_ui.common.event;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 交互消息管理器
 */

public enum ChatRoomEvents {
    INSTANCE;

    /**
     * 房间信息更新
     */
    private PublishSubject<IChatRoom> mChangeSubject = PublishSubject.create();
    /**
     * 聊天室被删除
     */
    private PublishSubject<String> mDeleteSubject = PublishSubject.create();

    /**
     * 聊天室公告变化
     */
    private PublishSubject<Pair<String, String>> mNoticeSubject = PublishSubject.create();

    /**
     * 被踢出交互
     */
    private PublishSubject<Pair<String, String>> mKickOutSubject = PublishSubject.create();

    /**
     * 被拉入聊天室的事件
     */
    private PublishSubject<String> mAddChatroomSubject = PublishSubject.create();

    ChatRoomEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发回公告更新事件
     *
     * @param roomId    房间id
     * @param newNotice 新公告
     */
    public void notifyRoomNoticeChanged(String roomId, String newNotice) {
        // A null or empty room id is dropped, but the notice text may be empty or null.
        if (!TextUtils.isEmpty(roomId)) {
            mNoticeSubject.onNext(Pair.create(roomId, newNotice));
        }
    }

    /**
     * 发回房间信息更新事件
     *
     * @param roomId 房间id
     * @param type   房间类型
     */
    public void notifyRoomInfoChanged(String roomId, ChatRoomType type) {
        // A null type falls back to ANONYMOUS, so the lookup uses that type's manager cache.
        if (type == null) {
            type = ChatRoomType.ANONYMOUS;
        }
        IChatRoom chatRoom = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(type).getCache().getChatRoomFromCache(roomId);

        // Nothing is emitted when the room is missing from that cache.
        if (chatRoom != null) {
            mChangeSubject.onNext(chatRoom);
        }
    }

    public void notifyKickOut(String chatroomId, String operator) {
        // The event is dropped unless both the room id and the operator are non-empty.
        if (!TextUtils.isEmpty(chatroomId) && !TextUtils.isEmpty(operator)) {
            mKickOutSubject.onNext(new Pair<>(chatroomId, operator));
        }
    }

    public void notifyRoomDeleted(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            mDeleteSubject.onNext(roomId);
        }
    }

    public void notifyRoomAdded(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            mAddChatroomSubject.onNext(roomId);
        }
    }

    public Observable<IChatRoom> getRoomInfoChangedObservable() {
        // asObservable hides onNext, so only the notify methods can emit on these streams.
        return mChangeSubject.asObservable();
    }

    public Observable<String> getRoomDeletedObservable() {
        return mDeleteSubject.asObservable();
    }

    public Observable<Pair<String, String>> getRoomNoticeChangedObservable() {
        return mNoticeSubject.asObservable();
    }


    public Observable<Pair<String, String>> getKickOutSubject() {
        return mKickOutSubject.asObservable();
    }

    public Observable<String> getRoomAddedSubject() {
        return mAddChatroomSubject.asObservable();
    }
}
