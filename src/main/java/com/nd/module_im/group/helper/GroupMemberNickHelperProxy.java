/*
 * Resolves a group member's display name as Rx streams in which a non-empty personal remark always
 * wins. Without a remark, it falls back to the member's group nick, with the friend name as
 * default. The one-shot variant uses flatMap. The listener variants use switchMap, so each new
 * remark emission unsubscribes the previous fallback stream. The last variant also tracks whether
 * the group still exists through GroupStateMonitor. The NameValue lookups pass straight through to
 * DefaultGroupMemberNickHelper.
 */
package com.nd.module_im.group.helper;

import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.module_im.common.helper.RealRemarkHelper;
import com.nd.module_im.friend.utils.FriendNameUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;

import rx.Observable;
import rx.functions.Func1;

@Keep
public class GroupMemberNickHelperProxy {
    public static Observable<CharSequence> getGroupMemberNameObs(final String groupId, final String userId) {
        // TextUtils.isEmpty treats both null and "" as no remark, and either one sends the lookup
        // to the group nick with FriendNameUtils.getName(true, userId) as its default.
        return RealRemarkHelper.getInstance().getRemarkObs(userId).flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(CharSequence objects) {
                if (TextUtils.isEmpty(objects)) {
                    return GroupMemberNickHelper.getGroupMemberNameObs(groupId, userId, FriendNameUtils.getName(true, userId));
                }
                return Observable.just(objects);
            }
        });
    }

    public static Observable<CharSequence> getGroupMemberNameObsWithUpdateListener(final String groupId, final String userId){
        // Uses switchMap instead of flatMap: when the remark changes, the previous group-nick
        // stream is unsubscribed, so only the name for the latest remark keeps emitting.
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(userId).switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(CharSequence objects) {
                if (TextUtils.isEmpty(objects)) {
                    return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(groupId, userId, FriendNameUtils.getName(true, userId));
                }
                return Observable.just(objects);
            }
        });
    }


    public static Observable<NameValue> getGroupMemberNameValueObs(String gid, String uri) {
        return DefaultGroupMemberNickHelper.getGroupMemberNameValueObs(gid,uri);
    }

    public static Observable<List<Pair<String, NameValue>>> getGroupMemberNamesObs(String gid, List<String> uris) {
        return DefaultGroupMemberNickHelper.getGroupMemberNamesObs(gid, uris);
    }

    /**
     * Same remark-first rule, but without a remark the fallback follows the group's existence,
     * which can change while subscribed.
     */
    @MainThread
    public static Observable<CharSequence> getGroupMemberNameWithGroupInChangeListener(final String groupId, final String userId){
        // 查询备注
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(userId).switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(CharSequence remark) {
                if (!TextUtils.isEmpty(remark)) {
                    return Observable.just(remark);
                }
                // 没有备注，需要再次判断当前群是否存在
                return Observable.merge(GroupStateMonitor.getInstance().checkGroupExists(groupId), GroupStateMonitor.getInstance().observeGroupChange(groupId))
                        .switchMap(new Func1<Boolean, Observable<CharSequence>>() {
                            @Override
                            public Observable<CharSequence> call(Boolean isExists) {
                                // isExists comes from the merged stream: first the one-time
                                // database check, then any later add/remove events for this group.
                                // Each value switches the inner stream, so a removal (false)
                                // replaces the group nick with the plain user display name.
                                if (!isExists) {
                                    // 若不存在，展示user信息
                                    return ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, userId);
                                } else {
                                    // 尝试获取群中信息
                                    return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(groupId, userId, FriendNameUtils.getName(true, userId));
                                }
                            }
                        });
            }
        });
    }

}
