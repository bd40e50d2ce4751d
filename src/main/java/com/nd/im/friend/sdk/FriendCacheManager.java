/*
 * Keeps an in-memory map from user id to Friend, rebuilt in the background from the full friend
 * list of MyFriendsImpl and patched by add, remove and change callbacks. init starts a reload and
 * clears the synced flag, while onFriendDataInit reloads and then sets the flag, so
 * isCacheAfterSyner reports whether a reload after data initialization has finished. Reads go
 * straight to the concurrent map without locking, while reloads and callback updates share the
 * instance lock.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class FriendCacheManager {
    private static FriendCacheManager instance = new FriendCacheManager();

    public static FriendCacheManager getInstance() {
        return instance;
    }

    /**
     * Written on background threads and read from any thread, hence volatile. It stays false until
     * the reload started by onFriendDataInit completes.
     */
    private volatile boolean cacheAfterSyner;

    private FriendCacheManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private Map<String, Friend> friendMap = new ConcurrentHashMap<>();

    public void init() {
        cacheAfterSyner = false;
        runInBackground(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                loadFriends();
            }
        });
    }

    public void clear() {
        friendMap.clear();
    }

    /**
     * The lock keeps two reloads, or a reload and a callback, from interleaving. Passing GET_ALL
     * as the limit requests every friend, and clearing first drops ids that are no longer in the
     * list.
     */
    private synchronized void loadFriends() {
        ResultGetFriends result = MyFriendsImpl.getInstance().getFriendListByPage(-1, 0, MyFriends.GET_ALL);
        List<Friend> friendList = result.getList();
        friendMap.clear();
        for (Friend friend : friendList) {
            friendMap.put(friend.getUserId(), friend);
        }
    }

    public Friend getFriend(String userId) {
        return friendMap.get(userId);
    }

    public List<Friend> getAllFriend() {
        // Returns a copy, so later map changes do not alter the caller's list.
        return new ArrayList<>(friendMap.values());
    }

    /**
     * Bypasses the map and reads the local store. A found friend replaces any cached entry, while
     * a null result leaves the map untouched.
     */
    public Friend getFriendForceDb(String userId) {
        Friend result = MyFriendsImpl.getInstance().getFriendLocal(userId);
        if (result != null) {
            friendMap.put(userId, result);
        }
        return result;
    }

    public boolean isCacheAfterSyner() {
        return cacheAfterSyner;
    }

    public void onFriendDataInit() {
        runInBackground(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                loadFriends();
                cacheAfterSyner = true;
            }
        });
    }

    public synchronized void onAddFriend(Friend friend) {
        friendMap.put(friend.getUserId(), friend);
    }

    public synchronized void onRemoveFriend(String userId) {
        friendMap.remove(userId);
    }

    public synchronized void onFriendInfoChanged(Friend friend) {
        friendMap.put(friend.getUserId(), friend);
    }

    /**
     * Runs the action once on the shared background scheduler. An exception thrown by the action
     * reaches onError, which only prints it, so callers get no failure signal.
     */
    private void runInBackground(final Action0 action) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()).subscribe(new Subscriber<Void>() {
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
            public void onNext(Void aVoid) {
            }
        });
    }
}
