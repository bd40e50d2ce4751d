/*
 * Produces a live display name for one user by merging four sources into one stream: the contact
 * cache lookup, user-info change events, friend operations and remark-name changes. The
 * friend-operation and remark branches prefer a non-empty friend remark and otherwise fall back to
 * the cached user name. The user-change branch always reads the cached name and ignores remarks.
 * Consecutive equal names are dropped, so subscribers see only changes.
 */
package com.nd.module_im.friend.utils;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.im.friend.sdk.FriendOpManager;
import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.common.helper.RemarkHelper;
import com.nd.module_im.common.helper.UserInfoChangeHelper;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Keep
public class FriendNameUtils {
    /**
     * Merge forwards each branch's values as they arrive, with no ordering between branches, so
     * the latest emission wins. For example, remark "Boss" followed by a user-change event for the
     * same id yields "Boss" and then the cached name. userNameForce only affects the first branch.
     */
    public static Observable<CharSequence> getName(boolean userNameForce, String userId) {
        return Observable.merge(getFriendNameObservable(userNameForce, userId),
                UserInfoChangeHelper.getInstance().getUserChangedObservable()
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String uri) {
                                // Only change events for this user pass. The event string is
                                // otherwise unused, and the name is re-read synchronously from the
                                // cache's pair.
                                return uri.equals(userId);
                            }
                        })
                        .map(new Func1<String, CharSequence>() {
                                 @Override
                                 public CharSequence call(String s) {
                                     return ContactCacheManager.getInstance().getName(ContactCacheType.USER, userId).second;
                                 }
                             }
                        )
                        .observeOn(AndroidSchedulers.mainThread()),

                FriendOpManager.getInstance().getFriendOpKeepAction()
                        // 首先过滤出对应好友的操作
                        .filter(new Func1<Pair<FriendOp, Friend>, Boolean>() {
                            @Override
                            public Boolean call(Pair<FriendOp, Friend> pair) {
                                // An inited operation passes whatever friend it carries. The ||
                                // short-circuits, so that friend's id is not read in that case.
                                return pair.first == FriendOp.inited || pair.second.getUserId().equals(userId);
                            }
                        })
                        // 获取好友备注
                        .flatMap(new Func1<Pair<FriendOp, Friend>, Observable<CharSequence>>() {
                            @Override
                            public Observable<CharSequence> call(Pair<FriendOp, Friend> pair) {
                                Friend f = pair.second;
                                // A missing friend or an empty remark falls through to the cache
                                // lookup below.
                                if (f != null) {
                                    String remarkName = f.getRemarkName();
                                    if (!TextUtils.isEmpty(remarkName)) {
                                        return Observable.just(remarkName);
                                    }
                                }

                                // 没有好友备注，则获取名称
                                return getFriendNameObservable(false, userId);
                            }
                        }),

                RemarkHelper.getInstance().getRemarkNameChangeObs(userId).map(new Func1<String, CharSequence>() {
                    @Override
                    public CharSequence call(String s) {
                        // A null or empty remark falls back to the cached user name; any other
                        // value is used as the name.
                        return TextUtils.isEmpty(s) ? ContactCacheManager.getInstance().getName(ContactCacheType.USER, userId).second : s;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
        ).distinctUntilChanged();
    }

    /**
     * Keeps a cache value only if its first flag is true, unless userNameForce is set, then emits
     * its second element. For example, (false, "abc") is dropped when not forced and emitted as
     * "abc" when forced.
     */
    private static Observable<CharSequence> getFriendNameObservable(final boolean userNameForce, String userId) {
        return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, userId)
                .filter(new Func1<NameValue, Boolean>() {
                    @Override
                    public Boolean call(NameValue nameValue) {
                        return userNameForce ? true : nameValue.first;
                    }
                })
                .map(new Func1<NameValue, CharSequence>() {
                    @Override
                    public CharSequence call(NameValue nameValue) {
                        return nameValue.second;
                    }
                });
    }
}
