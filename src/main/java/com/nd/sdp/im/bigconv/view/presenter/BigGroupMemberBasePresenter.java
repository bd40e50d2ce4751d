/*
 * Loads one group's members a page at a time for a view, together with the group's role list.
 * getMembersByPage builds an Rx chain that runs on the network scheduler: it finds the group,
 * refreshes its members for the first page, reads a page from the local database, then attaches
 * role info that is fetched once and cached. Results are delivered on the main thread to the view.
 * Only one load runs at a time, tracked by mGetGroupMemberSub, and cancelAll stops it and detaches
 * the view.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import android.content.Context;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class BigGroupMemberBasePresenter implements IBigGroupMemberBasePresenter {
    private long mGid;
    private IBigGroupMemberBasePresenter.View mView;
    /**
     * Non-null while a page load is in flight; reset to null on completion or error so the next
     * request can start.
     */
    private Subscription mGetGroupMemberSub;
    private Group mGroup;
    /**
     * Role list from the first non-null role fetch; while it is null each load asks
     * GroupRoleManager, and afterwards it is reused.
     */
    private List<RoleInfo> mRoleInfos = null;
    /**
     * Used whenever the caller passes a page size below 1.
     */
    private static final int DEFAULT_PAGE_SIZE = 100;
    private static final String TAG = "BigGroupMember";
    private Context mContext;

    /**
     * 获取数据并设置
     */
    private static class GetGroupMemberResult {
        /**
         * Carries one page through the chain; roleInfos starts empty, so the view receives a
         * non-null list even when the role fetch yields null.
         */
        Group group;
        List<GroupMember> groupMembers;
        final List<RoleInfo> roleInfos = new ArrayList<>();

        private GetGroupMemberResult() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public BigGroupMemberBasePresenter(long pGid, IBigGroupMemberBasePresenter.View pView, Context pContext) {
        mGid = pGid;
        mView = pView;
        mContext = pContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void cancelAll() {
        // The presenter is not reusable after this, because getMembersByPage calls mView directly.
        RxJavaUtils.doUnsubscribe(mGetGroupMemberSub);
        mView = null;
    }

    @Override
    public void getMembersByPage(int offset, int SIZE)
    {
        // A request made while a load is still running is dropped, not queued; for example, a call
        // for offset 100 during the offset-0 load does nothing.
        if(mGetGroupMemberSub == null || mGetGroupMemberSub.isUnsubscribed())
        {
            mView.showProgressDialog();
            mGetGroupMemberSub = rx.Observable.create(new rx.Observable.OnSubscribe<GetGroupMemberResult>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super GetGroupMemberResult> subscriber) {

                    try {

                        //1 获取本地群和成员数据
                        Group group = MyGroups.getInstance().getLocalGroupByGid(mGid);
                        // Falls back to MyGroups.getGroup when the group is not in the local
                        // store; a group that is still missing ends the load with an error and the
                        // failure toast.
                        if (group == null) {
                            group = MyGroups.getInstance().getGroup(mGid);
                        }
                        if (group == null) {
                            subscriber.onError(new Exception());
                            return;
                        }

                        GetGroupMemberResult result = new GetGroupMemberResult();
                        result.group = group;
                        //2 同步群成员
                        if(offset == 0)
                        {
                            // Members are refreshed from the server only for the first page and
                            // only with a network connection; later pages and offline loads read
                            // what the database already holds.
                            if(NetWorkUtils.isNetworkAvaiable(mContext))
                            {
                                MyGroups.getInstance().updateGroupMember(group.getGid());
                            }
                        }
                        int realSize = SIZE;
                        // A size below 1 means the default, so getMembersByPage(200, 0) asks the
                        // database for up to 100 members starting at offset 200.
                        if(realSize < 1)
                        {
                            realSize = DEFAULT_PAGE_SIZE;
                        }
                        Log.d(TAG, "getMembersFromDb: " + offset + ","+realSize);
                        List<GroupMember> members = group.getMembersFromDb(offset, realSize);
                        // An empty page is sent as an error, so past the end of the list the view
                        // gets the failure toast instead of getDataSuccess.
                        if (members == null || members.size() == 0) {
                            subscriber.onError(new Exception());
                            return;
                        } else {
                            result.groupMembers = members;
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        // Any exception from the lookups or the refresh reaches onError and the
                        // toast.
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).flatMap(new Func1<GetGroupMemberResult, Observable<? extends GetGroupMemberResult>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public Observable<? extends GetGroupMemberResult> call(final GetGroupMemberResult pGetGroupMemberResult) {
                    Observable<? extends GetGroupMemberResult> observable;
                    // Once roles have been fetched, later pages skip the request and copy the
                    // cached list.
                    if (mRoleInfos != null) {
                        pGetGroupMemberResult.roleInfos.addAll(mRoleInfos);
                        observable = Observable.just(pGetGroupMemberResult);
                    } else {
                        observable = GroupRoleManager.INSTANCE.getGroupRolesObservable(mContext, String.valueOf(mGid))
                                .map(new Func1<List<RoleInfo>, GetGroupMemberResult>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public GetGroupMemberResult call(List<RoleInfo> pRoleInfos) {
                                        // A null role list is not cached, so the next page asks
                                        // again; this page keeps an empty roleInfos.
                                        if (pRoleInfos != null) {
                                            mRoleInfos = pRoleInfos;
                                            pGetGroupMemberResult.roleInfos.addAll(mRoleInfos);
                                        }
                                        return pGetGroupMemberResult;
                                    }
                                });
                    }
                    return observable;
                }
            }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BigGroupMemberBasePresenter.GetGroupMemberResult>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Clearing the field lets getMembersByPage start the next page.
                            mGetGroupMemberSub = null;
                            mView.dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable pE) {
                            mGetGroupMemberSub = null;
                            mView.dismissProgressDialog();
                            // The fetch-failed group-detail string is passed along as the default
                            // message resource for the error.
                            mView.toast(GroupExceptionUtil.getExceptionMessage(pE, R.string.im_chat_fetch_group_detail_failed));
                        }

                        @Override
                        public void onNext(BigGroupMemberBasePresenter.GetGroupMemberResult pGetGroupMemberResult) {
                            // onNext runs before onCompleted, so the view gets its data before the
                            // progress dialog is dismissed.
                            mGroup = pGetGroupMemberResult.group;
                            mView.getDataSuccess(pGetGroupMemberResult.groupMembers, pGetGroupMemberResult.roleInfos);
                        }
                    });
        }
    }
}
