/*
 * Keeps in-memory lists of locally created microblogs, newest first, and a registry of observers,
 * both in static maps keyed by scope (without its branch) plus an optional bizContextId.
 * Broadcasts drive all changes: onReceive reads an action type and extras, then adds, deletes or
 * marks entries failed in the list for the given scope. It also updates the lists for that scope
 * with a blank scopeId and for a fully empty scope. Observers registered under any of those keys
 * are then told of the change. Because the maps are static, every receiver instance and every
 * static caller share the same state.
 */
package com.nd.android.weiboui.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcast receiver that also serves as a static cache and observer registry; a new instance per
 * broadcast still sees the same data through the static maps.
 */
@Keep
public class LocalMicroblogManager extends BroadcastReceiver {

    private static final String TAG = "LocalMicroblogManager";

    /**
     * Key from getKeyExceptBranch to the live list of local microblogs, index 0 being the most
     * recently added; one microblog object may sit in up to three of these lists at once.
     */
    private static Map<String, List<MicroblogInfoExt>> mLocalMap = new HashMap<String, List<MicroblogInfoExt>>();
    /**
     * Key from getKeyExceptBranch to the observers registered for that key; duplicates are
     * allowed.
     */
    private static Map<String, List<LocalMicroblogObserver>> mObserverList = new HashMap<String, List<LocalMicroblogObserver>>();

    public LocalMicroblogManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Drops every cached list and every registered observer at once.
     */
    public static void clear() {
        mLocalMap.clear();
        mObserverList.clear();
    }

    /**
     * Inserts the microblog at the head of the list for its own scope, creating and storing the
     * list if absent, then mirrors the same object into the blank-scopeId and empty-scope lists.
     * Null scope or microblog is ignored.
     */
    public void addLocalMicroblog(MicroblogScope scope, MicroblogInfoExt microblog, String bizContextId) {
        if (scope == null || microblog == null) {
            return;
        }

        // Branch is not part of the key, so scopes that differ only by branch share this list.
        List<MicroblogInfoExt> list = getMicroblogListInner(scope, bizContextId);
        if (list == null) {
            list = new ArrayList<MicroblogInfoExt>();
            mLocalMap.put(getKeyExceptBranch(scope, bizContextId), list);
        }

        list.add(0, microblog);

        //如果scopeId不为空，则本地微博缓存（以key表示）也加到scopeId为空的cache中
        if (!TextUtils.isEmpty(scope.scopeId) && scope.branch != 17) {
            // Only for a non-empty scopeId with branch other than 17: the copy keeps scopeType,
            // branch and the ext object, so a virtual-org suffix stays in its key, while the empty
            // scope collects posts of every type. The same instance is inserted, so later state
            // changes show in all three lists.
            MicroblogScope tempScope = copyMicroblogScopeForScopeId(scope);
            list = getMicroblogListInner(tempScope, bizContextId);
            if (list == null) {
                list = new ArrayList<MicroblogInfoExt>();
                mLocalMap.put(getKeyExceptBranch(tempScope, bizContextId), list);
            }
            list.add(0, microblog);

            tempScope = createEmptyMicroblogScope();
            list = getMicroblogListInner(tempScope, bizContextId);
            if (list == null) {
                list = new ArrayList<MicroblogInfoExt>();
                mLocalMap.put(getKeyExceptBranch(tempScope, bizContextId), list);
            }
            list.add(0, microblog);
        }
    }

    /**
     * Replaces the list stored for the key with the caller's list object itself; later adds and
     * deletes act on that object.
     */
    public static void setLocalMicroblogList(MicroblogScope scope, List<MicroblogInfoExt> microblogList, String bizContextId) {
        if (scope == null || microblogList == null) {
            return;
        }
        mLocalMap.put(getKeyExceptBranch(scope, bizContextId), microblogList);
    }

    /**
     * Removes the first entry matching localCreateAt from the scope's list, then from one related
     * list: the my-school list when scope is public, or else the public list when branch is 17 and
     * a my-school scope exists.
     */
    public void deleteLocalMicroblog(MicroblogScope scope, long localCreateAt, String bizContextId) {
        if (scope == null) {
            return;
        }
        List<MicroblogInfoExt> list = getMicroblogListInner(scope, bizContextId);
        deleteLocalMicroblog(list, localCreateAt);

        //同时删除校园广场或公共范围的本地缓存
        List<MicroblogInfoExt> myschoolList = null;
        // Looks up the my-school scope from the square menu items; when it is null neither related
        // list is touched.
        MicroblogScope myschoolScope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
        if (myschoolScope != null && scope.isPublicScope() && getMicroblogListInner(myschoolScope, bizContextId) != null) {
            myschoolList = getMicroblogListInner(myschoolScope, bizContextId);
        } else if (myschoolScope != null && scope.branch == 17 && getMicroblogListInner(MicroblogScopeHelper.getPublicScope(), bizContextId) != null) {
            myschoolList = getMicroblogListInner(MicroblogScopeHelper.getPublicScope(), bizContextId);
        }

        // A null list (no related list chosen or none cached) is a no-op in the helper.
        deleteLocalMicroblog(myschoolList, localCreateAt);

    }

    /**
     * Removes at most one entry, the first that UiBusinessHelper matches to localCreateAt.
     */
    private void deleteLocalMicroblog(List<MicroblogInfoExt> list, long localCreateAt) {
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (UiBusinessHelper.checkIsTargetLocalMicroblog(list.get(i), localCreateAt)) {
                    // The break is needed because size was read before the loop; after a removal,
                    // further indices could run past the shrunk list.
                    list.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes the stored copy keyed by localCreateAt through a fresh DAO; only the delete
     * broadcast calls this.
     */
    private void deleteDatabaseMicroblog(long localCreateAt) {
        MicroblogInfoDao dao = new MicroblogInfoDao();
        dao.deleteLocalCache(localCreateAt);
    }

    /**
     * Sets the fail-to-send flag on the matching entry in the scope's list and in one related list
     * chosen as in deleteLocalMicroblog.
     */
    public static void setLocalMicroblogState(MicroblogScope scope, long localCreateAt
            , boolean isFailed, String bizContextId) {
        if (scope == null) {
            return;
        }
        List<MicroblogInfoExt> list = getMicroblogListInner(scope, bizContextId);
        setLocalMicroblogState(list, localCreateAt, isFailed);

        //更新本地缓存的状态
        List<MicroblogInfoExt> myschoolList = null;
        MicroblogScope myschoolScope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
        if (myschoolScope != null && scope.isPublicScope() && getMicroblogListInner(myschoolScope, bizContextId) != null) {
            myschoolList = getMicroblogListInner(myschoolScope, bizContextId);
        }
        // Unlike the delete path this is a second independent check, so when both conditions hold
        // the public list replaces the my-school list.
        if (myschoolScope != null && scope.branch == 17 && getMicroblogListInner(MicroblogScopeHelper.getPublicScope(), bizContextId) != null) {
            myschoolList = getMicroblogListInner(MicroblogScopeHelper.getPublicScope(), bizContextId);
        }
        setLocalMicroblogState(myschoolList, localCreateAt, isFailed);
    }

    /**
     * Stops at the first match and returns true even when its PostParam is null (only a debug log
     * is written then); returns false when list is null or nothing matches.
     */
    private static boolean setLocalMicroblogState(List<MicroblogInfoExt> list, long localCreateAt, boolean isFailed) {
        boolean found = false;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (UiBusinessHelper.checkIsTargetLocalMicroblog(list.get(i), localCreateAt)) {
                    PostParam postParam = list.get(i).getPostParam();
                    if (postParam != null) {
                        postParam.setIsFailToSend(isFailed);
                    } else {
                        WeiboLogger.debug(TAG, "刷新本地微博异常，PostParam == null");
                    }
                    return true;
                }
            }
        }
        return found;
    }

    /**
     * Scope with empty scopeId and scopeType, no branch set and no ext object, so every caller
     * shares one key per bizContextId.
     */
    private MicroblogScope createEmptyMicroblogScope() {
        MicroblogScope m = new MicroblogScope();
        m.scopeId = "";
        m.scopeType = "";
        return m;
    }

    /**
     * Same scope with scopeId blanked; the ext object is shared, not cloned.
     */
    private MicroblogScope copyMicroblogScopeForScopeId(MicroblogScope scope) {
        MicroblogScope ms = copyMicroblogScope(scope);
        ms.scopeId = "";
        return ms;
    }

    /**
     * Copies only scopeId, scopeType, branch and the ext object reference.
     */
    private MicroblogScope copyMicroblogScope(MicroblogScope scope) {
        MicroblogScope ms = new MicroblogScope();
        ms.scopeId = scope.scopeId;
        ms.scopeType = scope.scopeType;
        ms.branch = scope.branch;
        ms.setExtObject(scope.getExtObject());

        return ms;
    }

    /**
     * Public key that, unlike the map keys, includes branch, for example scopeType "group",
     * scopeId "12", branch 3 gives "group_12_3"; a null scope gives an empty string.
     */
    public static String getKey(MicroblogScope scope) {
        String s = "";
        if (scope == null) {
            return s;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(scope.scopeType).append("_").append(scope.scopeId).append("_").append(scope.branch);

        // The virtual-org flag and vorgId are appended only when the ext object is a
        // MicroblogScopeExtra with isVirtualOrg true, so ordinary scopes keep the short key.
        if (scope.getExtObject() != null && scope.getExtObject() instanceof MicroblogScopeExtra) {
            if (((MicroblogScopeExtra) scope.getExtObject()).isVirtualOrg) {
                MicroblogScopeExtra extra = (MicroblogScopeExtra) scope.getExtObject();
                builder.append("_").append(extra.isVirtualOrg);
                builder.append("_").append(extra.vorgId);
            }
        }

        s = builder.toString();
        return s;
    }

    /**
     * Builds the key for both static maps: scopeType, scopeId, optional virtual-org part, optional
     * bizContextId. For example "group", "12", bizContextId "b1" gives "group_12_b1"; a null or
     * empty bizContextId adds nothing, so both map to the same key.
     */
    private static String getKeyExceptBranch(MicroblogScope scope, String bizContextId) {
        String s = "";
        if (scope == null) {
            return s;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(scope.scopeType).append("_").append(scope.scopeId);

        if (scope.getExtObject() != null && scope.getExtObject() instanceof MicroblogScopeExtra) {
            if (((MicroblogScopeExtra) scope.getExtObject()).isVirtualOrg) {
                MicroblogScopeExtra extra = (MicroblogScopeExtra) scope.getExtObject();
                builder.append("_").append(extra.isVirtualOrg);
                builder.append("_").append(extra.vorgId);
            }
        }

        if (!TextUtils.isEmpty(bizContextId)) {
            builder.append("_").append(bizContextId);
        }

        s = builder.toString();
        return s;
    }

    /**
     * Public read access: returns the shared live list only for group scopes that are not
     * custom-follow scopes, and null for every other or null scope.
     */
    public static List<MicroblogInfoExt> getMicroblogList(MicroblogScope microblogScope, String bizContextId) {
        if (microblogScope != null) {
            if (MicroblogScopeHelper.isGroupScope(microblogScope)
                    && !MicroblogScopeHelper.isCustomFollowScope(microblogScope)) {
                return mLocalMap.get(getKeyExceptBranch(microblogScope, bizContextId));
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Unfiltered lookup used inside this class for any scope type.
     */
    private static List<MicroblogInfoExt> getMicroblogListInner(MicroblogScope microblogScope, String bizContextId) {
        if (microblogScope == null) {
            return null;
        }
        return mLocalMap.get(getKeyExceptBranch(microblogScope, bizContextId));
    }

    /**
     * Handles the local-post broadcasts; action 6 adds, 7 deletes, 8 resolves a send as success or
     * failure, and any other value is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing action extra falls back to 6, the add path; a missing localCreateAt falls back
        // to 0.
        int actionType = intent.getIntExtra("broadcast_action_type", 6);
        MicroblogInfoExt microblog = (MicroblogInfoExt) intent.getSerializableExtra("topicinfo");
        MicroblogScope microblogScope = (MicroblogScope) intent.getSerializableExtra("microblogScope");
        long localCreateAt = intent.getLongExtra("localCreateAt", 0);
        String bizContextId = intent.getStringExtra("bizContextId");
        String strMicroblog = "";
        // The microblog is serialised once so each scope or observer below can get its own parsed
        // copy; if this fails the string stays empty.
        try {
            strMicroblog = ClientResourceUtils.turnObjectToJsonParams(microblog);
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        switch (actionType) {
            // Add path: scopeList must hold the target scopes; each one gets its own copy,
            // rewritten to that scope, cached and announced.
            case 6:
                List<MicroblogScope> scopeList = (List<MicroblogScope>) intent
                        .getSerializableExtra("scopeList");
                for (MicroblogScope microblogScopeT : scopeList) {

                    //复制一份微博，参数微博只读
                    MicroblogInfoExt temp = null;
                    try {
                        temp = ClientResourceUtils.stringToObj(strMicroblog, MicroblogInfoExt.class);
                    } catch (ResourceException e) {
                    }
                    // When parsing fails the original microblog is used, so the same object is
                    // rewritten and cached for every scope.
                    if (temp == null) {
                        temp = microblog;
                    }

                    // The copy's scope fields and its PostParam scope are set to the current
                    // target before caching; getPostParam must not be null here.
                    temp.setScopeType(microblogScopeT.scopeType);
                    temp.setScopeId(microblogScopeT.scopeId);
                    temp.setScopeExtend(microblogScopeT.scopeExtend);
                    temp.getPostParam().setScope(microblogScopeT);

                    addLocalMicroblog(microblogScopeT, temp, bizContextId);
                    // Observers under the exact, blank-scopeId and empty keys are all notified,
                    // matching the lists addLocalMicroblog filled.
                    List<LocalMicroblogObserver> list = getObserverListForEmptyScopeId(microblogScopeT, bizContextId);
                    if (list == null || list.isEmpty()) {
                        continue;
                    } else {
                        for (LocalMicroblogObserver observer : list) {
                            observer.onLocalMicroblogAdded(microblogScopeT, temp);
                        }
                    }
                }
                break;
            // Delete path: removes the entry from the three lists, then from the database, then
            // notifies observers.
            case 7:
                MicroblogScope msScopecpy52 = copyMicroblogScopeForScopeId(microblogScope);
                MicroblogScope msScopecpy54 = createEmptyMicroblogScope();
                deleteLocalMicroblog(microblogScope, localCreateAt, bizContextId);
                deleteLocalMicroblog(msScopecpy52, localCreateAt, bizContextId);
                deleteLocalMicroblog(msScopecpy54, localCreateAt, bizContextId);

                //删除本地数据库已发送微博
                deleteDatabaseMicroblog(localCreateAt);

                List<LocalMicroblogObserver> list = getObserverListForEmptyScopeId(microblogScope, bizContextId);
                if (list == null || list.isEmpty()) {
                    break;
                } else {
                    for (LocalMicroblogObserver observer : list) {
                        observer.onLocalMicroblogDeleted(microblogScope, localCreateAt);
                    }
                }

                break;
            // Result path: a microblog extra means the send succeeded, so local entries are
            // dropped; without it they stay and are marked failed.
            case 8:
                MicroblogScope msScopecpy53 = copyMicroblogScopeForScopeId(microblogScope);
                MicroblogScope msScopecpy55 = createEmptyMicroblogScope();
                if (microblog != null) {
                    deleteLocalMicroblog(microblogScope, localCreateAt, bizContextId);
                    deleteLocalMicroblog(msScopecpy53, localCreateAt, bizContextId);
                    deleteLocalMicroblog(msScopecpy55, localCreateAt, bizContextId);
                } else {
                    setLocalMicroblogState(microblogScope, localCreateAt, true, bizContextId);
                    setLocalMicroblogState(msScopecpy53, localCreateAt, true, bizContextId);
                    setLocalMicroblogState(msScopecpy55, localCreateAt, true, bizContextId);
                }

                // Each observer gets its own parsed copy of the microblog, or the original
                // (possibly null) when parsing fails.
                List<LocalMicroblogObserver> observerList = getObserverListForEmptyScopeId(microblogScope, bizContextId);
                if (observerList == null || observerList.isEmpty()) {
                    break;
                } else {
                    for (LocalMicroblogObserver observer : observerList) {
                        MicroblogInfoExt temp = null;
                        try {
                            temp = ClientResourceUtils.stringToObj(strMicroblog, MicroblogInfoExt.class);
                        } catch (ResourceException e) {
                        }
                        if (temp == null) {
                            temp = microblog;
                        }

                        observer.onLocalMicroblogStateChanged(microblogScope, localCreateAt, temp);
                    }
                }

                break;
            default:
                // 其他action不做处理
                break;

        }
    }

    /**
     * Returns a new list combining observers from the exact key and, for a non-empty scopeId with
     * branch other than 17, the blank-scopeId and empty keys; an observer registered under several
     * keys appears once per key. Iterating this copy is not affected by registering or
     * unregistering during callbacks.
     */
    private List<LocalMicroblogObserver> getObserverListForEmptyScopeId(MicroblogScope scope, String bizContextId) {
        List<LocalMicroblogObserver> list = new ArrayList<LocalMicroblogObserver>();

        List<LocalMicroblogObserver> list1 = mObserverList.get(getKeyExceptBranch(scope, bizContextId));
        if (list1 != null) {
            list.addAll(list1);
        }
        if (!TextUtils.isEmpty(scope.scopeId) && scope.branch != 17) {
            MicroblogScope msScope5 = copyMicroblogScopeForScopeId(scope);
            List<LocalMicroblogObserver> list2 = mObserverList.get(getKeyExceptBranch(msScope5, bizContextId));
            if (list2 != null) {
                list.addAll(list2);
            }

            msScope5 = createEmptyMicroblogScope();
            List<LocalMicroblogObserver> list3 = mObserverList.get(getKeyExceptBranch(msScope5, bizContextId));
            if (list3 != null) {
                list.addAll(list3);
            }
        }
        return list;
    }

    private static List<LocalMicroblogObserver> getObserverList(MicroblogScope scope, String bizContextId) {
        return mObserverList.get(getKeyExceptBranch(scope, bizContextId));
    }

    /**
     * Adds the observer under the scope key, creating the list on first use; no duplicate check,
     * so registering twice gives two callbacks per event.
     */
    public static void registerObserve(MicroblogScope scope, LocalMicroblogObserver observer, String bizContextId) {
        if (scope == null || observer == null) {
            return;
        }
        List<LocalMicroblogObserver> list = getObserverList(scope, bizContextId);
        if (list == null) {
            list = new ArrayList<LocalMicroblogManager.LocalMicroblogObserver>();
            mObserverList.put(getKeyExceptBranch(scope, bizContextId), list);
        }
        list.add(observer);
    }

    /**
     * Removes one occurrence of the observer under the scope key; an observer registered twice
     * stays once.
     */
    public static void unregisterObserve(MicroblogScope scope, LocalMicroblogObserver observer, String bizContextId) {
        if (scope == null || observer == null) {
            return;
        }

        List<LocalMicroblogObserver> list = getObserverList(scope, bizContextId);
        if (list != null && list.contains(observer)) {
            list.remove(observer);
        }
    }

    /**
     * Callbacks fired by onReceive for the scope a broadcast named, after the cache is updated.
     */
    public interface LocalMicroblogObserver {
        void onLocalMicroblogAdded(MicroblogScope scope, MicroblogInfoExt microblog);

        void onLocalMicroblogDeleted(MicroblogScope scope, long localCreateAt);

        void onLocalMicroblogStateChanged(MicroblogScope scope, long localCreateAt, MicroblogInfoExt microblogInfo);
    }
}
