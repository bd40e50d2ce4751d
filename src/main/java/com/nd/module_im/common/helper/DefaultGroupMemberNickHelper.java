/*
 * Resolves the name shown for a group member, preferring the user's remark for that member, then
 * the group nickname, then the contact's name. getGroupMemberName does this synchronously, trying
 * each source only when the previous one gave an empty name. The observable variants start from
 * RealRemarkHelper's remark stream. When the remark is empty they delegate to
 * GroupMemberNickHelper and pass the contact display-name observable as a fallback. The list
 * variants build one such stream per uri and combine them into a list in the same order as the
 * given uris.
 */
package com.nd.module_im.common.helper;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

public class DefaultGroupMemberNickHelper {

    public static CharSequence getGroupMemberName(String gid, String uri) {
        // The cached nickname is tried before getGroupMemberNick, and only when the remark is
        // empty; the contact cache is the last resort.
        CharSequence name = RemarkHelper.getInstance().getRemark(uri);
        if (TextUtils.isEmpty(name)) {
            name = GroupMemberNickManager.getInstance().getGroupMemberNickCache(gid, uri);
        }
        if (TextUtils.isEmpty(name)) {
            name = GroupMemberNickManager.getInstance().getGroupMemberNick(gid, uri);
        }

        if (TextUtils.isEmpty(name)) {
            name = ContactCacheManager.getInstance().getName(ContactCacheType.USER, uri).second;
        }
        return name;
    }

    public static Observable<NameValue> getGroupMemberNameValueObs(final String gid, final String uri) {
        // The remark stream emits the current remark and then each change. switchMap drops the
        // previous inner stream on every emission: a non-empty remark such as "Bob" emits "Bob"
        // directly. A change to "" switches to the group-nick stream instead.
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uri)
                .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence name) {
                        if (!TextUtils.isEmpty(name)) {
                            return Observable.just(name);
                        } else {
                            return getGroupMemberNameObsWithUpdateListener(gid, uri);
                        }
                    }
                }).map(new Func1<CharSequence, NameValue>() {
                    @Override
                    public NameValue call(CharSequence s) {
                        return NameValue.fromKey(s);
                    }
                });
    }

    public static Observable<List<Pair<String, NameValue>>> getGroupMemberNamesObs(final String gid, final List<String> uris) {
        List<Observable<Pair<String, NameValue>>> observerList = new ArrayList<>();
        // One stream per uri, each tagged with its uri so the combined list keeps the pairing.
        for (final String uri : uris) {
            Observable<Pair<String, NameValue>> pairObservable = getGroupMemberNameValueObs(gid, uri).map(new Func1<NameValue, Pair<String, NameValue>>() {
                @Override
                public Pair<String, NameValue> call(NameValue nameValue) {
                    return Pair.create(uri, nameValue);
                }
            });
            observerList.add(pairObservable);
        }
        // combineLatest emits only after every uri's stream has produced a value; after that it
        // emits the whole list again whenever any one name changes.
        return Observable.combineLatest(observerList, new FuncN<List<Pair<String, NameValue>>>() {
            @Override
            public List<Pair<String, NameValue>> call(Object... args) {
                List<Pair<String, NameValue>> pairList = new ArrayList<>();
                for (Object pair : args) {
                    // Each argument is the Pair built by the map above, and the arguments arrive
                    // in the same order as uris.
                    pairList.add((Pair<String, NameValue>) pair);
                }
                return pairList;
            }
        });
    }

    /**
     * Same combination as getGroupMemberNamesObs, but each pair holds only the NameValue's second
     * element instead of the whole NameValue.
     */
    public static Observable<List<Pair<String, CharSequence>>> getGroupMemberNames(final String gid, final List<String> uris) {
        List<Observable<Pair<String, CharSequence>>> observerList = new ArrayList<>();
        for (final String uri : uris) {
            Observable<Pair<String, CharSequence>> pairObservable = getGroupMemberNameValueObs(gid, uri)
                    .map(new Func1<NameValue, Pair<String, CharSequence>>() {
                @Override
                public Pair<String, CharSequence> call(NameValue nameValue) {
                    return Pair.create(uri, nameValue.second);
                }
            });
            observerList.add(pairObservable);
        }
        return Observable.combineLatest(observerList, new FuncN<List<Pair<String, CharSequence>>>() {
            @Override
            public List<Pair<String, CharSequence>> call(Object... args) {
                List<Pair<String, CharSequence>> pairList = new ArrayList<>();
                for (Object pair : args) {
                    pairList.add((Pair<String, CharSequence>) pair);
                }
                return pairList;
            }
        });
    }

    public static Observable<CharSequence> getGroupMemberNameObs(final String gid, final String uri) {
        // One-shot variant: getRemarkObs emits the remark once, so flatMap resolves a single name
        // and does not follow later remark changes.
        return RealRemarkHelper.getInstance().getRemarkObs(uri)
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence name) {
                        if (TextUtils.isEmpty(name)) {
                            // The contact display-name observable is handed to
                            // GroupMemberNickHelper as the fallback used with the group nickname.
                            Observable<CharSequence> profileName = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri);
                            return GroupMemberNickHelper.getGroupMemberNameObs(gid, uri, profileName);
                        } else {
                            return Observable.just(name);
                        }
                    }
                });
    }

    /**
     * 监听好友名片变化的接口
     */
    public static Observable<CharSequence> getGroupMemberNameObsWithUpdateListener(final String gid, final String uri) {
        // Like getGroupMemberNameObs, but listens for remark changes. switchMap drops earlier nick
        // streams when the remark changes.
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uri)
                .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence name) {
                        if (TextUtils.isEmpty(name)) {
                            Observable<CharSequence> profileName = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri);
                            // An empty remark, including a remark that was later removed, falls
                            // back to the group-nick stream that also listens for updates.
                            return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(gid, uri, profileName);
                        } else {
                            return Observable.just(name);
                        }
                    }
                });
    }

}
