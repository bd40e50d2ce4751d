/*
 * Adapts the anonymous chat room's user cache to the IContactMemoryCache interface used by contact
 * display code. The room manager's cache and user operator are fetched once in the constructor.
 * Lookups first try the cache synchronously; on a miss they query the user operator for that one
 * id, subscribing on the IO scheduler and delivering on the main thread. Only the first user of a
 * response is used, and an empty or null response completes without emitting. remove and clear do
 * nothing here.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.NameValue;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：联系人数据缓存
 */

public class ChatRoomContactCache implements IContactMemoryCache {
    private IChatRoomUserOperator userOperator;
    private IChatRoomCache cache;

    @Nullable
    @Override
    public Object getFromCache(@NonNull String s) {
        // Cache only: a miss returns null without starting a query.
        return getChatUser(s);
    }

    public ChatRoomContactCache() {
        // Requires the anonymous room manager to exist when this is constructed; later lookups
        // reuse the operator and cache captured here.
        IChatRoomManager iChatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
        this.userOperator = iChatRoomManager.getChatRoomUserOperator();
        this.cache = iChatRoomManager.getCache();
    }

    @NonNull
    @Override
    public Observable<NameValue> getDisplayName(@NonNull String pUid) {
        // An empty id completes at once without emitting, and no query is made.
        if (TextUtils.isEmpty(pUid)) return Observable.empty();
        IChatUser cachedUser = cache.getChatUserFromCache(pUid);
        if (cachedUser != null) {
            return Observable.just(NameValue.fromValue(cachedUser.getName()));
        } else {
            List<String> uidList = new ArrayList<>();
            // The cache is checked with the id as given, but the query uses the URI-decoded form;
            // for an id such as a%40b the query asks for a@b.
            uidList.add(Uri.decode(pUid));
            return userOperator.getUserInfo(uidList).flatMap(new Func1<List<IChatUser>, Observable<NameValue>>() {
                @Override
                public Observable<NameValue> call(List<IChatUser> users) {
                    return toNameObservable(users);
                }

                public Observable<NameValue> toNameObservable(final List<IChatUser> users) {
                    Observable<NameValue> observable;
                    // A null or empty list, or a null first user, yields an empty observable, so
                    // subscribers see only completion.
                    if (users == null || users.isEmpty() || users.get(0) == null) {
                        observable = Observable.empty();
                    } else {
                        final IChatUser user = users.get(0);
                        // The name is read from the user when this observable is subscribed, not
                        // when it is built.
                        observable = Observable.create(new Observable.OnSubscribe<NameValue>() {
                            @Override
                            public void call(Subscriber<? super NameValue> subscriber) {
                                subscriber.onNext(NameValue.fromValue(user.getName()));
                                subscriber.onCompleted();
                            }
                        });
                    }
                    return observable;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

    }

    @Override
    public Observable<NameValue> getKeepActionDisplayName(ContactCacheType contactCacheType, String s) {
        return null;
    }


    @NonNull
    @Override
    public Observable<CacheValue<IChatUser>> get(@NonNull String pUid) {
        if (TextUtils.isEmpty(pUid)) return Observable.empty();
        IChatUser cachedUser = this.cache.getChatUserFromCache(pUid);
        if (cachedUser != null) {
            // fromCache here versus fromIO below marks whether the value came from memory or from
            // a fresh query.
            return Observable.just(CacheValue.fromCache(cachedUser));
        } else {
            List<String> uidList = new ArrayList<>();
            uidList.add(Uri.decode(pUid));
            return userOperator.getUserInfo(uidList).flatMap(new Func1<List<IChatUser>, Observable<CacheValue<IChatUser>>>() {
                @Override
                public Observable<CacheValue<IChatUser>> call(List<IChatUser> users) {
                    return toCacheValues(users);
                }

                public Observable<CacheValue<IChatUser>> toCacheValues(final List<IChatUser> users) {
                    Observable<CacheValue<IChatUser>> observable;
                    if (users == null || users.isEmpty() || users.get(0) == null) {
                        observable = Observable.empty();
                    } else {
                        observable = Observable.create(new Observable.OnSubscribe<CacheValue<IChatUser>>() {
                            @Override
                            public void call(Subscriber<? super CacheValue<IChatUser>> subscriber) {
                                // Only the first user is wrapped, marked as loaded by IO.
                                CacheValue<IChatUser> value = CacheValue.fromIO(users.get(0));
                                subscriber.onNext(value);
                                subscriber.onCompleted();
                            }
                        });
                    }
                    return observable;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Nullable
    public IChatUser getChatUser(@NonNull String s) {
        // Same synchronous lookup as getFromCache, typed as IChatUser.
        return cache.getChatUserFromCache(s);
    }

    @Override
    public void remove(String s) {

    }

    @Override
    public void clear() {

    }
}
