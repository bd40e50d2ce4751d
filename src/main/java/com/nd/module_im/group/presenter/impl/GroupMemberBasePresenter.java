/*
 * Loads one group's members and role definitions on a background scheduler, keeps them in a
 * synchronized member list, and pushes every change to a View on the main thread. fresh finds the
 * group, refreshes its members from the server when online, reorders them by a URI array read from
 * a named key-value provider, and attaches the group's roles before delivering. After init
 * registers the observers, member and role events for the loaded group patch that same list and
 * send it again; searchGroupMember filters a copy of it. cancelAll stops both jobs, unregisters
 * the observers and drops the View.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMemberBasePresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupMemberBasePresenter implements IGroupMemberBasePresenter {
    private Context mContext;
    private Group mGroup;
    /**
     * Stays null until the first fresh succeeds, so getRoleInfos returns null before then.
     */
    private List<RoleInfo> mRoleInfos = null;
    /**
     * Written by main-thread callbacks and copied by searchMember on the network scheduler, hence
     * synchronized. It is cleared and refilled, never replaced, so the reference passed to
     * getDataSuccess keeps tracking later changes.
     */
    private final List<GroupMember> mGroupMembers = Collections.synchronizedList(new LinkedList<GroupMember>());
    private View mView;
    /**
     * Null or unsubscribed while no load runs; both terminal callbacks reset it so the next fresh
     * can start.
     */
    private Subscription mGetGroupMemberSub;
    private Subscription mSearchGroupMemberSub;

    public GroupMemberBasePresenter(View view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * A call made while a load is running is dropped, not queued, so its gid and sortProviderName
     * are ignored.
     */
    @Override
    public void fresh(final long gid, final String sortProviderName) {
        if (mGetGroupMemberSub == null || mGetGroupMemberSub.isUnsubscribed()) {
            mView.showProgressDialog();
            mGetGroupMemberSub = Observable.create(new Observable.OnSubscribe<GetGroupMemberResult>() {
                @Override
                public void call(Subscriber<? super GetGroupMemberResult> subscriber) {
                    try {
                        GetGroupMemberResult result = new GetGroupMemberResult();
                        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
                        if (group == null) {
                            // Used only when the local cache has no such group.
                            group = _IMManager.instance.getMyGroups().getGroup(gid);
                        }
                        // A missing group or an empty member list ends in a bare Exception, which
                        // onError turns into a toast through GroupExceptionUtil with
                        // im_chat_fetch_group_detail_failed.
                        if (group == null) {
                            subscriber.onError(new Exception());
                            return;
                        }
                        result.group = group;

                        if (NetWorkUtils.isNetworkAvaiable(mContext)) {//有网时候更新下服务器端数据到本地
                            _IMManager.instance.getMyGroups().updateGroupMember(group.getGid());
                        }
                        // Read after the optional server update, so members it stored locally are
                        // included.
                        List<GroupMember> groupMembers = group.getMembersAllFromDb();
                        if (groupMembers.size() == 0) {
                            subscriber.onError(new Exception());
                            return;
                        }
                        //按照sortProvider进行排序
                        if (!TextUtils.isEmpty(sortProviderName)) {
                            // The provider name is URL-encoded and must be decoded before the
                            // lookup.
                            String decodeSortProviderName = URLDecoder.decode(sortProviderName);
                            IKvDataProvider dataProvider = AppFactory.instance().getIApfData().getDataCenter()
                                    .getKvProvider(decodeSortProviderName);
                            if (dataProvider != null) {
                                // The value is keyed by the gid as a decimal string and holds a
                                // JSON array of member URIs. Example: members [A, B, C] and the
                                // array ["C", "A", "X"] give [C, A]; B is dropped and X is
                                // skipped. If nothing matches, the list becomes empty and is still
                                // delivered, because the empty check has already run.
                                String gidsJson = dataProvider.getString(gid + "");
                                if (!TextUtils.isEmpty(gidsJson)) {
                                    JSONArray gids = null;
                                    try {
                                        gids = new JSONArray(gidsJson);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A malformed array is logged and the database order is
                                        // kept.
                                        Logger.e("GroupMemberBasePresenter", "sort error " + gidsJson);
                                    }
                                    if (gids != null) {
                                        // If two members share a URI, the later one wins.
                                        Map<String, GroupMember> cacheMembers = new HashMap<>();
                                        for (GroupMember member : groupMembers) {
                                            cacheMembers.put(member.getUri(), member);
                                        }
                                        groupMembers.clear();
                                        int len = gids.length();
                                        for (int i = 0; i < len; i++) {
                                            GroupMember member = cacheMembers.get(gids.optString(i));
                                            if (member != null) {
                                                groupMembers.add(member);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        result.groupMembers = groupMembers;
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).flatMap(new Func1<GetGroupMemberResult, Observable<GetGroupMemberResult>>() {
                @Override
                public Observable<GetGroupMemberResult> call(final GetGroupMemberResult pGetGroupMemberResult) {
                    return GroupRoleManager.INSTANCE.getGroupRolesObservable(mContext, gid + "")
                            .map(new Func1<List<RoleInfo>, GetGroupMemberResult>() {
                                @Override
                                public GetGroupMemberResult call(List<RoleInfo> roleInfos) {
                                    pGetGroupMemberResult.roleInfos = roleInfos;
                                    return pGetGroupMemberResult;
                                }
                            });
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetGroupMemberResult>() {
                        @Override
                        public void onCompleted() {
                            mGetGroupMemberSub = null;
                            mView.dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mGetGroupMemberSub = null;
                            mView.dismissProgressDialog();
                            mView.toast(GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_fetch_group_detail_failed));
                        }

                        @Override
                        public void onNext(GetGroupMemberResult result) {
                            mGroup = result.group;
                            mRoleInfos = result.roleInfos;
                            // The list is refilled in place, not reassigned.
                            mGroupMembers.clear();
                            mGroupMembers.addAll(result.groupMembers);

                            // getTag may return null for an unknown tag, and then the group is
                            // reported as not a department group.
                            GroupTag tag = GroupTag.getTag(mGroup.getTag());
                            mView.setIsDepartMentGroup(tag != null && tag.hasGuest());

                            mView.getDataSuccess(mGroupMembers, mRoleInfos);
                        }
                    });
        }
    }

    @Override
    public void searchGroupMember(final String search) {
        // A new search cancels the one in flight. Its dialog is dismissed here because an
        // unsubscribed job sends no more callbacks.
        if (mSearchGroupMemberSub != null) {
            mSearchGroupMemberSub.unsubscribe();
            mSearchGroupMemberSub = null;
            mView.dismissProgressDialog();
        }
        // An empty search only cancels and shows nothing.
        if (!TextUtils.isEmpty(search)) {
            mView.showProgressDialog();
            mSearchGroupMemberSub = Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
                @Override
                public void call(Subscriber<? super List<GroupMember>> subscriber) {
                    try {
                        // Runs off the main thread against a snapshot of mGroupMembers.
                        List<GroupMember> list = searchMember(search);
                        subscriber.onNext(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    } finally {
                        // onCompleted is always called, even after onError. Rx ignores it after an
                        // error, so on failure onError dismisses the progress dialog itself.
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<GroupMember>>() {
                        @Override
                        public void onCompleted() {
                            mSearchGroupMemberSub = null;
                            mView.dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.toast(e.getLocalizedMessage());
                            mSearchGroupMemberSub = null;
                            mView.dismissProgressDialog();
                        }

                        @Override
                        public void onNext(List<GroupMember> list) {
                            // searchMember returns null when there are no members or no matches,
                            // and both cases end in getNoResult.
                            if (list != null && list.size() > 0) {
                                mView.getSearchResult(list);
                            } else {
                                mView.getNoResult();
                            }
                        }
                    });
        }
    }

    @Override
    public List<RoleInfo> getRoleInfos() {
        return mRoleInfos;
    }

    private static class GetGroupMemberResult {
        public Group group;
        public List<GroupMember> groupMembers;
        public List<RoleInfo> roleInfos;
    }

    /**
     * Every callback compares gid with mGroup, which only a successful fresh sets, so events
     * arriving before the first load are ignored.
     */
    private IGroupMemberChangedObserver memberChangedObserver = new IGroupMemberChangedObserver() {
        @Override
        public void onInviteGroupMemberAccept(long gid, GroupMember member) {
            if (mGroup != null && mGroup.getGid() == gid) {
                List<GroupMember> list = new ArrayList<GroupMember>();
                list.add(member);
                onAddGroupMember(gid, list);
                mView.getDataSuccess(mGroupMembers, mRoleInfos);
            }
        }

        @Override
        public void onAddGroupMember(long gid, List<GroupMember> list) {
            if (mGroup != null && mGroup.getGid() == gid) {
                for (GroupMember groupMember : list) {
                    // List.remove uses GroupMember.equals, so an equal old entry is removed before
                    // the new one is appended. Example: [A, B, C] plus an updated B gives [A, C,
                    // B].
                    mGroupMembers.remove(groupMember);
                }
                mGroupMembers.addAll(list);
                mView.getDataSuccess(mGroupMembers, mRoleInfos);

            }
        }

        @Override
        public void onRemoveGroupMember(long gid, List<String> uriList) {
            if (mGroup != null && mGroup.getGid() == gid) {
                // With an empty list the method returns early. Nothing is sent, and the current
                // user is not checked for removal.
                if(mGroupMembers.size() == 0){
                    return;
                }
                removeGroupMember(gid, uriList);
                mView.getDataSuccess(mGroupMembers, mRoleInfos);
            }

        }

        @Override
        public void onGroupMemberRoleChange(long gid, List<String> list, RoleInfo roleInfo) {
            if (mGroup == null || gid != mGroup.getGid() || list == null) {
                return;
            }
            // Each member whose URI is in the list gets the role id of roleInfo.
            for (String uri : list) {
                for (GroupMember groupMember : mGroupMembers) {
                    if (groupMember.getUri().equals(uri)) {
                        groupMember.setRoleId(roleInfo.getId());
                    }
                }
            }
            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        @Override
        public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> lisRoleInfos) {
            // Role changes from other groups are ignored.
            if (mGroup == null || gid != mGroup.getGid()) {
                return;
            }
            // The role list is replaced as a whole, not merged.
            mRoleInfos = lisRoleInfos;
            mView.getDataSuccess(mGroupMembers, mRoleInfos);
        }

        @Override
        public void onGroupMemberQuit(long gid, String memberUri) {
            if (mGroup != null && mGroup.getGid() == gid) {
                List<String> list = new ArrayList<>();
                list.add(memberUri);
                removeGroupMember(gid,list);
                mView.getDataSuccess(mGroupMembers, mRoleInfos);
            }
        }

        @Override
        public void onGroupMemberInit(long gid, List<GroupMember> memberList) {
            if(mGroup != null && gid == mGroup.getGid()){
                mGroupMembers.clear();
                mGroupMembers.addAll(memberList);
                mView.getDataSuccess(mGroupMembers,mRoleInfos);
            }
        }

        // If the current user's URI is listed, the View is told first. For each URI only the first
        // matching member is removed, and members with an empty URI never match. Example: uriList
        // [B, D] on [A, B, C] gives [A, C]; D matches nothing.
        private void removeGroupMember(long gid, List<String> uriList) {

            if (uriList.contains(MessageUtils.getCurrentUri())) {
                mView.onRemoveGroup(gid);
            }

            for (int i = 0; i < uriList.size(); i++) {
                for (int j = 0; j < mGroupMembers.size(); j++) {
                    String userUri = mGroupMembers.get(j).getUri();
                    String memberUri = uriList.get(i);
                    if (!TextUtils.isEmpty(userUri) && userUri.equals(memberUri)) {
                        mGroupMembers.remove(j);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Group removal is forwarded for any gid, without the mGroup check the member observer uses.
     */
    private IGroupChangedObserver groupChageobserver = new GroupChangeObserverAdapter() {
        @Override
        public void onRemoveGroup(long gid) {
            mView.onGroupDismiss(gid);
        }
    };

    /**
     * Returns null, not an empty list, when there are no members or no matches. addAll copies
     * through the synchronized list's toArray, so the snapshot is taken atomically.
     */
    public List<GroupMember> searchMember(String search) throws Exception {
        if (mGroupMembers.size() == 0) {
            return null;
        }
        List<GroupMember> list = new ArrayList<>();
        list.addAll(mGroupMembers);

        List<String> matchList = new LinkedList<>();
        for (GroupMember member : list) {
            String uri = member.getUri();
            // The note is checked first, as a case-sensitive substring of the raw search, so a
            // member can match by note even without a cached contact.
            if (member.getNote().contains(search)) {
                matchList.add(uri);
                continue;
            }
            IUser user = null;
            try {
                user = (IUser) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.USER, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Members with no cached contact, or whose lookup threw, are skipped unless their note
            // matched.
            if (user == null) {
                continue;
            }
            // The remark is tried first and the user fields only when the remark does not match,
            // both with the lower-cased search.
            String lowerSearch = search.toLowerCase();
            MatchTypes matchRemark = SearchUtils.matchRemark(lowerSearch, uri);
            if (matchRemark == MatchTypes.NO_MATCH) {
                matchRemark = SearchUtils.matchUser(lowerSearch, user);
            }
            if (matchRemark != MatchTypes.NO_MATCH) {
                matchList.add(uri);
                continue;
            }
        }

        if (matchList.size() == 0) {
            return null;
        }

        // The second pass keeps the snapshot's order. Members that share a matched URI are all
        // included.
        List<GroupMember> resultList = new LinkedList<>();
        for (GroupMember member : list) {
            if (matchList.contains(member.getUri())) {
                resultList.add(member);
            }
        }
        return resultList;
    }

    @Override
    public void init() {
        _IMManager.instance.getMyGroups().addGroupChangedObserver(groupChageobserver);
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(memberChangedObserver);
    }

    @Override
    public void cancelAll() {
        if (mGetGroupMemberSub != null && !mGetGroupMemberSub.isUnsubscribed()) {
            mGetGroupMemberSub.unsubscribe();
        }
        if(mSearchGroupMemberSub != null && !mSearchGroupMemberSub.isUnsubscribed()){
            mSearchGroupMemberSub.unsubscribe();
        }

        _IMManager.instance.getMyGroups().removeGroupChangedObserver(groupChageobserver);
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(memberChangedObserver);
        // The presenter holds no View after this, so it needs a new instance before further use.
        mView = null;
    }
}
