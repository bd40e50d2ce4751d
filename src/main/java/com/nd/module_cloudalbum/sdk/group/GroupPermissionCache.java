/*
 * Keeps an in-memory map from a group and user pair to the GroupMemberPermission fetched through
 * ImUtil, and answers permission checks from that map. queryPermission fetches a member's
 * permissions, stores the result with putPermission and then emits it. hasPermission and
 * hasAnyPermission only read the map, so they return false for any pair that was not fetched and
 * stored first. Entries are only added or replaced, never removed, and the map is shared by all
 * callers of the single instance from getInstance.
 */
package com.nd.module_cloudalbum.sdk.group;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 群相册权限缓存
 */
public class GroupPermissionCache {

    /**
     * Single instance, created on the first call to getInstance.
     */
    private static GroupPermissionCache instance;
    /**
     * Keyed by buildKey(groupId, uid); ConcurrentHashMap does not accept null values, and
     * putPermission skips a null permission.
     */
    private Map<String, GroupMemberPermission> cache = new ConcurrentHashMap<>();

    private GroupPermissionCache() { }

    public static GroupPermissionCache getInstance() {
        if (instance == null) {
            instance = new GroupPermissionCache();
        } 
        return instance;
    }

    /**
     * Logs a member's permission strings; a null member or a null array logs nothing, and any
     * exception while logging is swallowed so that a permission check never fails because of it.
     */
    private void logPermission(GroupMemberPermission permission, String desc) {
        try {
            if (permission != null && permission.getPermissions() != null) {
                if (permission.getPermissions().length == 0) {
                    Log.i("", desc + "");
                } else {
                    StringBuilder builder = new StringBuilder(desc + "");
                    for (int i = 0; i < permission.getPermissions().length; i++) {
                        builder.append(permission.getPermissions()[i]);
                        if (i < permission.getPermissions().length - 1) {
                            builder.append("");
                        }
                    }
                    Log.i("", builder.append("").toString());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins groupId and uid into the one string key used by the map; getPermission and
     * putPermission both go through it, so a lookup finds what was stored.
     */
    private String buildKey(String groupId, String uid) {
        return groupId + "" + uid;
    }

    /**
     * 获取角色信息
     * @param groupId 群id
     * @param uid 用户id
     */
    public GroupMemberPermission getPermission(String groupId, String uid) {
        // An empty or null id returns null without building a key.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(uid)) {
            String key = buildKey(groupId, uid);
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
        }
        return null;
    }

    /**
     * 保存角色信息
     * @param groupId 群id
     * @param uid 用户id
     * @param permission 角色信息
     */
    public void putPermission(String groupId, String uid, GroupMemberPermission permission) {
        // Empty ids or a null permission are ignored: nothing is stored and any earlier entry for
        // the same pair is kept.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(uid) && permission != null) {
            cache.put(buildKey(groupId, uid), permission);
        }
    }

    /**
     * 判断是否有指定权限
     * @param groupId 群id
     * @param uid 用户id
     * @param permission 权限
     * @return 有该权限则返回true，否则返回false
     */
    public boolean hasPermission(String groupId, String uid, String permission) {
        // An empty or null permission name never matches.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        GroupMemberPermission memberPermission = getPermission(groupId, uid);
        logPermission(memberPermission, "");
        // A missing entry, a null array or an empty array all mean the member does not have the
        // permission.
        if (memberPermission != null &&
                memberPermission.getPermissions() != null &&
                memberPermission.getPermissions().length > 0) {
            String[] permissions = memberPermission.getPermissions();
            for (String p : permissions) {
                // Exact, case-sensitive match; a null entry in the array never equals the
                // non-empty argument.
                if (permission.equals(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 有其中一个该权限则返回true
     * @param groupId 群id
     * @param uid 用户id
     * @param permissions 权限集合
     */
    public boolean hasAnyPermission(String groupId, String uid, String... permissions) {
        // Asking for no permissions gives false.
        if (permissions == null || permissions.length <= 0) {
            return false;
        }
        GroupMemberPermission memberPermission = getPermission(groupId, uid);
        logPermission(memberPermission, "");
        if (memberPermission != null &&
                memberPermission.getPermissions() != null &&
                memberPermission.getPermissions().length > 0) {
            // Builds a set once, so each requested permission needs one lookup; for cached {a, b}
            // and requested (c, b), the loop returns true on b.
            Set<String> permissionSet = new HashSet<>(Arrays.asList(memberPermission.getPermissions()));
            if (permissionSet != null && permissionSet.size() > 0) {
                for (String permission : permissions) {
                    if (permissionSet.contains(permission)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 通过im获取角色信息，并保存
     * @param groupId 群id
     * @param uid 用户id
     * @param permission 权限
     * @return 请求角色的可观查者
     */
    public Observable<GroupMemberPermission> queryPermission(String groupId, String uid, String permission) {
        // groupId must parse as a long, or Long.parseLong throws NumberFormatException before any
        // request is made; only the one uid is requested.
        return ImUtil.queryGroupMemberPermission(Long.parseLong(groupId), new String[]{uid},
                permission).flatMap(new Func1<GroupMemberPermission, Observable<GroupMemberPermission>>() {
            @Override
            public Observable<GroupMemberPermission> call(final GroupMemberPermission permission) {
                // Each result from ImUtil is stored and emitted in one step; the lambda captures
                // the outer groupId and uid.
                return Observable.create(subscriber -> saveAndEmit(groupId, uid, permission, subscriber));
            }

            private void saveAndEmit(String groupId, String uid, GroupMemberPermission permission, Subscriber subscriber) {
                // Storing before onNext lets a subscriber call hasPermission inside onNext and see
                // the new entry.
                putPermission(groupId, uid, permission);
                subscriber.onNext(permission);
                logPermission(permission, "");
                subscriber.onCompleted();
            }
        });
    }
}
