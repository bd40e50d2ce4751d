/*
 * Drives a chat room's detail screen through the anonymous chat room manager. Each load or modify
 * method starts an RxJava request on the io scheduler, delivers the result on the Android main
 * thread and passes it to the View. Every subscription goes into one CompositeSubscription, and
 * unsubscribe() releases them together. loadRoomDetail must deliver first: it stores the room in
 * chatRoom and builds the role lifecycle helper. Until then, modifyName and modifyPolicy do
 * nothing, and onResume and onPause do nothing. registerObservers subscribes to app-wide room and
 * member events so the screen follows changes made elsewhere.
 */
package com.nd.android.im.chatroom_ui.room.presenter;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.utils.CSUtils;
import com.nd.android.im.chatroom_ui.common.event.ChatRoomEvents;
import com.nd.android.im.chatroom_ui.common.event.MemberEvents;
import com.nd.android.im.chatroom_ui.room.presenter.IChatRoomDetailPresenter;
import com.nd.android.im.chatroom_ui.room.presenter.RoleLifecycleHelper;
import com.nd.android.im.chatroom_ui.room.presenter.role.RoleLifecycleHelperFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 聊天室详情Presenter
 */
public class ChatRoomDetailPresenter implements IChatRoomDetailPresenter {
    /**
     * Screen this presenter drives; every callback below reaches it on the main thread because of
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private IChatRoomDetailPresenter.View view;
    private String roomId;
    /**
     * Last room received from loadRoomDetail or modifyName; null until the first detail load
     * delivers, and modifyName and modifyPolicy do nothing while it is null.
     */
    private IChatRoom chatRoom;
    /**
     * Picked by the room role in loadRoomDetail and rebuilt on every detail load, so onResume and
     * onPause use the role from the latest load.
     */
    private RoleLifecycleHelper lifecycleHelper;

    /**
     * Current online-members request, kept apart so loadOnlineMembers can cancel the previous one
     * before starting another.
     */
    private Subscription roomSubscription;
    /**
     * Holds every request and event subscription of this presenter so they can be cancelled
     * together in unsubscribe().
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Every call in this class goes through this manager for the anonymous room type, including
     * modifyCover and modifyPolicy, which also notify with ChatRoomType.ANONYMOUS.
     */
    private final IChatRoomManager chatRoomManager;

    public ChatRoomDetailPresenter(IChatRoomDetailPresenter.View view, String roomId) {
        this.view = view;
        this.roomId = roomId;
        this.chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void unsubscribe() {
        // Once a CompositeSubscription is unsubscribed it stays so, and any later add()
        // unsubscribes the added subscription at once; load or register calls after this point
        // have no effect on the view.
        if (null != subscriptions && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void loadRoomDetail() {
        // The loading indicator is hidden only in onCompleted or onError, not when the room
        // arrives in onNext.
        view.showDetailLoading();
        Subscription subscription = chatRoomManager.getChatRoomOperator()
                .getChatRoomDetail(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IChatRoom>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideDetailLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideDetailLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IChatRoom iChatRoom) {
                        handleRoomDetail(iChatRoom);
                    }

                    private void handleRoomDetail(IChatRoom chatRoom) {
                        // Stores the room so that later modifyName and modifyPolicy calls have an
                        // object to edit and send.
                        ChatRoomDetailPresenter.this.chatRoom = chatRoom;
                        view.showRoomInfo(chatRoom);
                        // The second argument is true only when the join policy value equals
                        // ACCEPTABLE's value; the comparison goes through getValue(), not the enum
                        // constants.
                        view.updateRole(chatRoom.getRole(),
                                chatRoom.getRoomInfo().getJoinPolicy().getValue() == ChatRoomPolicy.ACCEPTABLE.getValue());
                        lifecycleHelper = RoleLifecycleHelperFactory.create(chatRoom.getRole());
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void loadMemberNotify(){
        // Subscribes to member changes of the room's conversation, which the conversation id from
        // the cached room identifies.
        Observable<IMConversationImpl_ChatRoom.IMemberNotify> chatRoomMemberNotify;
        // Any Throwable while resolving the conversation or the notify stream ends the method
        // without subscribing, and so does a null stream; nothing is shown to the user in either
        // case.
        try{
            String conversationId = chatRoomManager.getCache().getChatRoomFromCache(roomId).getConversationId();
            chatRoomMemberNotify = chatRoomManager.getChatRoomOperator().
                    getChatRoomMemberNotify(conversationId);
            if(chatRoomMemberNotify == null){
                return;
            }
        } catch (Throwable e){
            return;
        }

        Subscription subscription = chatRoomMemberNotify
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IMConversationImpl_ChatRoom.IMemberNotify>() {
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
                    }

                    @Override
                    public void onNext(IMConversationImpl_ChatRoom.IMemberNotify notify) {
                        handleMemberNotify(notify);
                    }

                    private void handleMemberNotify(IMConversationImpl_ChatRoom.IMemberNotify notify) {
                        if (null != notify) {
                            // If the member list is not on screen, the first page of online
                            // members is loaded again. Otherwise only the changed members and the
                            // new total count are applied to the list.
                            if (!view.isMemberListShown()) {
                                loadOnlineMembers();
                            } else {
                                view.updateMembers(notify.getChangeMembers(), notify.getRoomMemberCount());
                            }
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void loadOnlineMembers() {
        // The loading indicator is hidden in onCompleted or onError of the new request.
        view.showMembersLoading();
        if (roomSubscription != null) {
            // In RxJava 1, CompositeSubscription.remove also unsubscribes the removed
            // subscription, so a request still running is cancelled and only the latest result
            // reaches the view.
            subscriptions.remove(roomSubscription);
        }

        // The arguments 0 and 10 are the same on every call, so each reload asks for the same
        // first window of online members.
        roomSubscription = chatRoomManager.getChatRoomUserOperator()
                .getOnlineMembers(roomId, 0, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IChatRoomMember>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideMembersLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideMembersLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<IChatRoomMember> members) {
                        handleOnlineMembers(members);
                    }

                    private void handleOnlineMembers(List<IChatRoomMember> members) {
                        view.showOnlineMembers(members);
                    }
                });

        // The new request is added to the composite as well, so unsubscribe() also cancels it.
        subscriptions.add(roomSubscription);
    }

    @Override
    public void loadNotice() {
        // Asks for one notice starting at 0, so at most the first notice in the list is shown.
        Subscription subscription = chatRoomManager.getChatRoomOperator()
                .getNoticeList(roomId, 0, 1)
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
                    }

                    @Override
                    public void onNext(List<ChatRoomNotice> chatRoomNotices) {
                        handleNotices(chatRoomNotices);
                    }

                    private void handleNotices(List<ChatRoomNotice> chatRoomNotices) {
                        // An empty list, a null list or a null first entry leaves the current
                        // notice text unchanged.
                        if (chatRoomNotices != null && !chatRoomNotices.isEmpty() && chatRoomNotices.get(0) != null) {
                            ChatRoomNotice notice = chatRoomNotices.get(0);
                            view.showNotice(notice.getContent());
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void modifyName(String name) {
        // The new name is written into the stored room before the request. On error only a toast
        // is shown, and the stored room keeps the new name.
        if (null != chatRoom) {
            chatRoom.getRoomInfo().setName(name);
            Subscription subscription = chatRoomManager.getChatRoomOperator()
                    .modifyChatRoom(chatRoom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
                            view.toast(R.string.chatroom_modify_fail);
                        }

                        @Override
                        public void onNext(IChatRoom chatRoom) {
                            handleModifiedRoom(chatRoom);
                        }

                        private void handleModifiedRoom(IChatRoom chatRoom) {
                            // Replaces the stored room with the one the server returned, so later
                            // edits start from the server's copy.
                            ChatRoomDetailPresenter.this.chatRoom = chatRoom;
                            view.showRoomInfo(chatRoom);
                            // Sends the room id and type from the returned room, so other
                            // listeners of room-info changes can refresh.
                            ChatRoomEvents.INSTANCE.notifyRoomInfoChanged(chatRoom.getRoomId(), chatRoom.getType());
                        }
                    });

            subscriptions.add(subscription);
        }
    }

    /**
     * 修改封面
     */
    @Override
    public void modifyCover(final String cover) {
        // Unlike modifyName, this works without a loaded room: only roomId and the given cover are
        // sent.
        view.showProgress();
        Subscription subscription = chatRoomManager.getChatRoomOperator()
                .modifyCover(roomId, cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        e.printStackTrace();
                        view.toast(R.string.chatroom_modify_fail);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleCoverModified(aBoolean);
                    }

                    // A false result shows the failure toast and leaves the cover, the avatar
                    // cache and the timestamp unchanged.
                    private void handleCoverModified(Boolean success) {
                        if (success) {
                            // On success, the timestamp is reset and this room's avatar cache
                            // entry is dropped before the view shows the new cover and the change
                            // is broadcast.
                            CSUtils.resetTimeStamp();
                            view.toast(R.string.chatroom_modify_success);
                            AvatarManger.instance.removeCache(EntityGroupType.CHATROOM, roomId);
                            view.showCover(cover);
                            ChatRoomEvents.INSTANCE.notifyRoomInfoChanged(roomId, ChatRoomType.ANONYMOUS);
                        } else {
                            view.toast(R.string.chatroom_modify_fail);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * 修改申请策略
     */
    @Override
    public void modifyPolicy(ChatRoomPolicy policy) {
        if (null != chatRoom) {
            view.showProgress();
            // The policy is set on the stored room before the request. On error, the previous
            // policy is put back on that room and view.resetPolicy() puts the control back.
            final IChatRoom modifiedRoom = chatRoom;
            // The previous policy is read from the same room object the request edits, so the
            // onError rollback can restore it.
            final ChatRoomPolicy oldPolicy = modifiedRoom.getRoomInfo().getJoinPolicy();
            chatRoom.getRoomInfo().setPolicy(policy);
            Subscription subscription = chatRoomManager.getChatRoomOperator()
                    .modifyChatRoom(chatRoom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IChatRoom>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            view.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            view.hideProgress();
                            view.toast(R.string.chatroom_modify_fail);
                            // Rolls back on the captured room object, not on the chatRoom field,
                            // which loadRoomDetail or modifyName may have replaced while the
                            // request ran.
                            modifiedRoom.getRoomInfo().setPolicy(oldPolicy);
                            view.resetPolicy();
                        }

                        @Override
                        public void onNext(IChatRoom chatRoom) {
                            handlePolicyModified(chatRoom);
                        }

                        private void handlePolicyModified(IChatRoom chatRoom) {
                            // The returned room is not stored here, unlike modifyName; the stored
                            // room already holds the new policy set before the request.
                            ChatRoomEvents.INSTANCE.notifyRoomInfoChanged(ChatRoomDetailPresenter.this.roomId, ChatRoomType.ANONYMOUS);
                        }
                    });

            subscriptions.add(subscription);
        }
    }

    /**
     * 删除当前聊天室
     */
    @Override
    public void deleteRoom() {
        // The progress indicator is hidden on completion or error; an error shows no toast, while
        // a false result shows the delete-failed toast.
        view.showProgress();
        Subscription subscription = chatRoomManager.getChatRoomOperator()
                .deleteChatRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleDeleteResult(aBoolean);
                    }

                    private void handleDeleteResult(Boolean success) {
                        if (success) {
                            // Only broadcasts the deletion; the screen closes if that event comes
                            // back through the room-deleted subscription in registerObservers with
                            // a matching id.
                            ChatRoomEvents.INSTANCE.notifyRoomDeleted(roomId);
                        } else {
                            view.toast(R.string.chatroom_room_delete_failed);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void onResume(Context context) {
        // The helper is null until loadRoomDetail has delivered a room, so resume and pause before
        // that do nothing.
        if (lifecycleHelper != null) {
            lifecycleHelper.onResume(context, roomId);
        }
    }

    @Override
    public void onPause(Context context) {
        // Uses the same helper as onResume, so it follows the role from the latest detail load.
        if (lifecycleHelper != null) {
            lifecycleHelper.onPause(context, roomId);
        }
    }

    /**
     * 注册需要监听的消息和事件
     */
    @Override
    public void registerObservers() {
        //房间信息发生改变的通知
        Subscription roomInfoChangedSubscription = ChatRoomEvents.INSTANCE.getRoomInfoChangedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IChatRoom>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(IChatRoom room) {
                        handleRoomInfoChanged(room);
                    }

                    private void handleRoomInfoChanged(IChatRoom room) {
                        // A null room from the room-info event closes the screen; any other room
                        // replaces the info on screen without checking its id.
                        if (null == room) {
                            view.closeRoom();
                        } else {
                            view.showRoomInfo(room);
                        }

                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        handleRoomInfoError(throwable);
                    }

                    private void handleRoomInfoError(Throwable e) {
                        e.printStackTrace();
                    }
                });

        // In RxJava 1 an error ends a subscription, so after an error this handler and the empty
        // onError handlers below stop receiving events.
        subscriptions.add(roomInfoChangedSubscription);

        //房间被删除的通知
        Subscription roomDeletedSubscription = ChatRoomEvents.INSTANCE.getRoomDeletedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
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
                    public void onNext(String s) {
                        handleRoomDeleted(s);
                    }

                    private void handleRoomDeleted(String roomId) {
                        // Closes the screen only when the deleted room's id matches this
                        // presenter's roomId.
                        if (roomId.equals(ChatRoomDetailPresenter.this.roomId)) {
                            view.closeRoom();
                        }
                    }
                });

        subscriptions.add(roomDeletedSubscription);

        //群公告更新的通知
        Subscription noticeChangedSubscription = ChatRoomEvents.INSTANCE.getRoomNoticeChangedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<String, String>>() {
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
                    public void onNext(Pair<String, String> pair) {
                        handleNoticeChanged(pair);
                    }

                    private void handleNoticeChanged(Pair<String, String> pair) {
                        // The pair holds the room id first and the notice content second, as
                        // ChatRoomNoticePresenter sends them; notices for other rooms are ignored.
                        if (pair.first.equals(roomId)) {
                            view.showNotice(pair.second);
                        }
                    }
                });

        subscriptions.add(noticeChangedSubscription);

        //被踢出群聊
        Subscription kickOutSubscription = ChatRoomEvents.INSTANCE.getKickOutSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<String, String>>() {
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
                    public void onNext(Pair<String, String> stringStringPair) {
                        handleKickOut(stringStringPair);
                    }

                    private void handleKickOut(Pair<String, String> pair) {
                        // Only a kick-out from this room tells the view that its membership
                        // changed.
                        if (pair.first.equals(roomId)) {
                            view.onMembershipChanged();
                        }
                    }
                });

        subscriptions.add(kickOutSubscription);

        //成员变更
        Subscription memberChangeSubscription = MemberEvents.INSTANCE.getMemberChangeObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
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
                    public void onNext(String chatRoomId) {
                        handleMemberChange(chatRoomId);
                    }

                    private void handleMemberChange(String chatRoomId) {
                        // Runs for every emitted room id; the id is not compared with this room's
                        // roomId.
                        view.onMembershipChanged();
                    }
                });

        subscriptions.add(memberChangeSubscription);
    }
}
