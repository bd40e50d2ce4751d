/*
 * Republishes friend-change callbacks from MyFriendsImpl as a hot stream of operation and Friend
 * pairs. The singleton registers itself as an observer when constructed, and each callback pushes
 * one pair into a PublishSubject, so subscribers see only events emitted after they subscribe.
 */
package com.nd.im.friend.sdk;

import android.support.v4.util.Pair;

import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class FriendOpManager implements IFriendChangedObserver {
    private static FriendOpManager instance = new FriendOpManager();

    public static FriendOpManager getInstance() {
        return instance;
    }

    private PublishSubject<Pair<FriendOp, Friend>> opSubject;

    private FriendOpManager() {
        opSubject = PublishSubject.create();
        MyFriendsImpl.getInstance().addFriendChangedObserver(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * If the stream errors, the subject is replaced with a new one, so later calls return a
     * working stream while existing subscribers stay on the old subject.
     */
    public Observable<Pair<FriendOp, Friend>> getFriendOpKeepAction() {
        return opSubject.asObservable().doOnError(new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                opSubject = PublishSubject.create();
            }
        });
    }

    @Override
    public void onFriendDataInit() {
        // Initialization concerns no particular friend, so an empty Friend fills the pair.
        opSubject.onNext(Pair.create(FriendOp.inited, new Friend()));
    }

    @Override
    public void onAddFriend(Friend friend) {
        opSubject.onNext(Pair.create(FriendOp.add, friend));
    }

    @Override
    public void onRemoveFriend(String userId) {
        // Only the id is known on removal, so the Friend carries just that.
        Friend friend = new Friend();
        friend.setUserId(userId);
        opSubject.onNext(Pair.create(FriendOp.delete, friend));
    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
        opSubject.onNext(Pair.create(FriendOp.modify, friend));
    }

    /**
     * Follow events are not forwarded to the stream.
     */
    @Override
    public void onBeFollowed(String mid) {

    }

    @Override
    public void onBeUnFollowd(String mid) {

    }
}
