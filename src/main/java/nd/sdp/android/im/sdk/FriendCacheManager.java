/*
 * Keeps an in-memory map of friends keyed by user id, filled from MyFriendsImpl and kept current
 * by the add, remove and info-change callbacks. init and onFriendDataInit hand a full reload to a
 * background scheduler and return at once. Only the reload from onFriendDataInit sets
 * cacheAfterSync, which init resets, so isCacheAfterSyner reports whether a post-sync reload has
 * finished since the last init. The mutating callbacks and reloadCache share the instance lock,
 * while the plain reads go straight to the ConcurrentHashMap without it.
 */
package nd.sdp.android.im.sdk;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk.friend.Friend;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * 好友数据缓存管理类
 * 内部处理好友数据的变动，应对好友频繁变动，以及好友更新数据库但本地尚无注册对象的情况
 */
public class FriendCacheManager {
    /**
     * Volatile; it is written on the background scheduler and read from callers' threads.
     */
    private volatile boolean cacheAfterSync;//在数据库同步后，是否已缓存过，主要为标识数据库数据是否都已入内存
    /**
     * Keys are the friends' user ids. A miss in getFriend returns null even when the friend exists
     * in the database.
     */
    private Map<String, Friend> friendCache;

    private static FriendCacheManager instance = new FriendCacheManager();
    public static FriendCacheManager getInstance(){
        return instance;
    }

    private FriendCacheManager(){
        friendCache = new ConcurrentHashMap<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void init(){
        cacheAfterSync = false;
        runInBackground(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call() {
                reloadCache();
            }
        });
    }

    public void clear(){
        friendCache.clear();
    }

    /**
     * The list is loaded before clearing, so the cache is empty only briefly; adds, info
     * changes and removals wait until the reload finishes.
     */
    private synchronized void reloadCache(){
        // The list is read from MyFriendsImpl with the arguments shown, and its entries replace
        // the map's contents keyed by user id, so a later duplicate id overwrites an earlier one.
        List<Friend> allData = MyFriendsImpl.getInstance().getFriendListByPage(-1L, 0, -1).getList();
        friendCache.clear();
        for (Friend f : allData) {
            friendCache.put(f.getUserId(), f);
        }
    }

    public Friend getFriend(String fid){
        return friendCache.get(fid);
    }

    public Friend getFriendForceDb(String fid){
        // Reads the local store directly. A found friend is written back to the cache, but a null
        // result leaves any cached entry for fid untouched.
        Friend f = MyFriendsImpl.getInstance().getFriendLocal(fid);
        if (f != null){
            friendCache.put(fid, f);
        }
        return f;
    }

    public boolean isCacheAfterSyner(){
        return cacheAfterSync;
    }

    public void onFriendDataInit(){
        runInBackground(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call() {
                reloadCache();
                // Set only after reloadCache returns, so readers of the volatile flag see true
                // only once the synced data is in the map.
                cacheAfterSync = true;
            }
        });
    }

    public synchronized void onAddFriend(Friend f){
        friendCache.put(f.getUserId(), f);
    }

    public synchronized void onRemoveFriend(String userId){
        friendCache.remove(userId);
    }

    public synchronized void onFriendInfoChanged(Friend f){
        friendCache.put(f.getUserId(), f);
    }

    private void runInBackground(final Action0 action){
        // The action runs when the Observable is subscribed on the background scheduler, so
        // callers return before it finishes. An exception it throws reaches onError below and is
        // only printed.
        Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }) .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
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
