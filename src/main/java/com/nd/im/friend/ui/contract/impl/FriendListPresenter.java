/*
 * Loads the user's friend list off the main thread and hands it to a FriendListView, refreshing
 * when the friend SDK reports a change. The constructor can register this object as an
 * IFriendChangedObserver, and it starts a friend sync when none has succeeded or is running.
 * cancel() and each of the four friend-change callbacks lead to loadFriends2(), which replaces any
 * earlier load with a new RxJava pipeline. The background step reads friends from the local store,
 * fills in each friend's sort key from cached user cards, and attaches the app friend policy.
 * loadFriends() reverses the setup by detaching the observer and stopping an in-flight load, so it
 * belongs at teardown.
 */
package com.nd.im.friend.ui.contract.impl;

import android.content.res.Resources;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.FriendSyner;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.ui.contract.FriendListPresenter.FriendListResult;
import com.nd.im.friend.ui.contract.FriendListPresenter.FriendListView;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.SynState;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 好友列表的业务表现层<br/>
 * 通过FriendListView的回调输出好友列表{@link FriendListResult}数据<br/>
 * 通过监听IFriendChangedObserver实现好友变化的实时响应
 *
 * @see IFriendChangedObserver
 */
public class FriendListPresenter implements IFriendChangedObserver, com.nd.im.friend.ui.contract.FriendListPresenter  {

    private FriendListView view;
    /**
     * Handle of the current load; replaced on each reload and unsubscribed by loadFriends().
     */
    private Subscription subscription;
    private LongSparseArray<List<Friend>> friendsCache;

    /**
     * Change callbacks arrive only when canShowCloseFriend is true; otherwise the list refreshes
     * only when cancel() is called.
     */
    public FriendListPresenter(FriendListView view, Resources resources, boolean canShowCloseFriend) {
        //观察好友，用于视图刷新更新
        if (canShowCloseFriend) {
            MyFriendsImpl.getInstance().addFriendChangedObserver(this);
        }
        this.view = view;
        friendsCache = new LongSparseArray<List<Friend>>();

        // Skipping the request while a sync is running or has already succeeded means building
        // another presenter does not start a second sync.
        if (FriendSyner.getInstance().getSynState() != SynState.success && FriendSyner.getInstance().getSynState() != SynState.syning) {
            FriendSyner.getInstance().update();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 停止监听好友变化，并取消正在进行的加载
     */
    @Override
    public void loadFriends() {
        // Detaches this observer so later friend changes no longer start loads, then stops any
        // load still running so its result never reaches the view.
        MyFriendsImpl.getInstance().removeFriendChangedObserver(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }

    /**
     * Does nothing without a view. It shows the pending state and drops the previous subscription
     * so a superseded load stops delivering. The load then runs on the network scheduler and
     * delivers on the main thread, where both success and error clear the pending state.
     */
    private void loadFriends2() {
        if (view != null) {
            view.pending(true);
            if (subscription != null) {
                subscription.unsubscribe();
            }

            subscription = Observable.create(new Observable.OnSubscribe<FriendListResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super FriendListResult> subscriber) {
                    loadFriendsInBackground(subscriber);
                }

                /**
                 * 获取好友列表信息<br/>
                 * 主要分为两个步骤，第一从数据库获取好友列表，第二从缓存中获取用户卡片信息补齐昵称
                 *
                 * @param subscriber 订阅者
                 */
                public void loadFriendsInBackground(Subscriber<? super FriendListResult> subscriber) {
                    // friendKeyMap lets the card loop find a friend by user id in one lookup;
                    // result keeps the store's order, which is the order sent to the view.
                    Map<String, Friend> friendKeyMap = new HashMap<>();
                    List<Friend> result = new ArrayList<>();
                    List<String> userIds = new ArrayList<>();
                    // When the store returns null, the lists stay empty, the card step is skipped
                    // and an empty list is still emitted together with the policy.
                    ResultGetFriends friends = MyFriendsImpl.getInstance().getFriendListByPage(-1, 0, -1);
                    if (friends != null) {
                        for (Friend friend : friends.getList()) {
                            userIds.add(friend.getUserId());
                            friendKeyMap.put(friend.getUserId(), friend);
                            result.add(friend);
                        }
                    }
                    //从缓存中获取用户卡片数据
                    if (!userIds.isEmpty()) {
                        // Cards for all ids are fetched in one batch. A friend with no card, or a
                        // card whose id matches no friend, leaves that friend's sort key
                        // unchanged.
                        List<CacheValue> values = ContactCacheManager.getInstance().
                                getContactsDirect(ContactCacheType.USER, userIds.toArray(new String[userIds.size()]));
                        if (values != null) {
                            for (CacheValue value : values) {
                                IUser user = (IUser) value.second;
                                if (user != null) {//根据卡片信息更新好友信息
                                    // Card ids are turned into strings here so they match the
                                    // user-id keys of friendKeyMap.
                                    Friend friend = friendKeyMap.get("" + user.getUid());
                                    if (friend != null) {
                                        // Sort key order: the friend's stored full sequencer, then
                                        // the card's full nickname, then the adapter's full
                                        // nickname, and last the display name. Only the display
                                        // name passes through toPinyin, so a nickname is used as
                                        // given.
                                        String pinyin = friend.getFullSequencer();
                                        if (!TextUtils.isEmpty(pinyin)) {//如果存的有拼音直接使用
                                            friend.setNameSimpleSequencer(pinyin);
                                        } else {
                                            String name = user.getNickNameFull();//优先使用备注信息
                                            if (TextUtils.isEmpty(name)) {
                                                name = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getNickNameFull(user);
                                            }

                                            if (TextUtils.isEmpty(name)) {
                                                name = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(user);
                                                name = toPinyin(name);
                                            }
                                            friend.setNameSimpleSequencer(name);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A failure to read the policy is only logged; the list is still emitted with
                    // a null policy.
                    FriendAppPolicy friendAppPolicy = null;
                    try {
                        friendAppPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    } catch (ProxyException e) {
                        e.printStackTrace();
                    }
                    // One result is emitted per load; a runtime exception thrown earlier in this
                    // method goes to the subscriber's onError instead.
                    subscriber.onNext(FriendListResult.create(result, friendAppPolicy));
                    subscriber.onCompleted();//终止这次订阅
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())//设置订阅者触发的线程
                    .observeOn(AndroidSchedulers.mainThread())//设置被观察者消息被接收的线程
                    .subscribe(new Subscriber() {//定义观察者
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onFriendsLoaded((FriendListResult) o);
                        }

                        @Override
                        public void onCompleted() {//完成后onNext不再接收新消息

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The error is logged and passed to the view, and the pending state is
                            // cleared so the view does not stay in loading.
                            throwable.printStackTrace();
                            view.error(throwable);
                            view.pending(false);
                        }

                        public void onFriendsLoaded(FriendListResult friendsList) {
                            // The view receives the list before pending(false), so it can render
                            // data before it leaves the loading state.
                            view.getFriendListSuccess(friendsList);
                            view.pending(false);
                        }
                    });
        }
    }

    /**
     * Converts only when the first character is Chinese, joining syllables with no separator and
     * no tones: "北京" becomes "beijing", while "Li Lei", null or "" come back unchanged.
     */
    private String toPinyin(String name) {
        if (!TextUtils.isEmpty(name) && ChineseHelper.isChinese(name.charAt(0))) {
            name = PinyinHelper.convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE);
        }
        return name;
    }

    /**
     * 重新获取一次数据
     */
    @Override
    public void cancel() {
        // Starts a fresh load through loadFriends2(), replacing any load still in progress; the
        // four friend-change callbacks below all call this.
        loadFriends2();
    }

    /**
     * 好友列表从空变非空时回调<br/>
     * 刷新列表状态
     *
     * @see #cancel()
     */
    @Override
    public void onFriendDataInit() {
        cancel();
    }

    /**
     * 新增好友后回调<br/>
     * 刷新列表状态
     *
     * @param newEntry 更新的好友
     * @see #cancel()
     */
    @Override
    public void onAddFriend(Friend newEntry) {
        cancel();
    }

    /**
     * 删除好友后回调<br/>
     * 刷新列表状态
     *
     * @param userId 需要删除的用户
     * @see #cancel()
     */
    @Override
    public void onRemoveFriend(String userId) {
        cancel();
    }

    /**
     * 好友变化回调<br/>
     * 刷新列表状态
     *
     * @param newFriend 需要更新的好友
     */
    @Override
    public void onFriendInfoChanged(Friend newFriend) {
        cancel();
    }

    /**
     * Follow and unfollow events trigger no reload.
     */
    @Override
    public void onBeFollowed(String s) {

    }

    @Override
    public void onBeUnFollowd(String s) {

    }
}
