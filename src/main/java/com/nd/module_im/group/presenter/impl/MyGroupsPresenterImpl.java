/*
 * Supplies a view with either the user's full group list or the groups that have conversations,
 * both as plain Group lists passed to setMyGroupsData on the main thread. getMyGroupsList reads
 * the SDK's cached group list on the IO scheduler. When that list is empty and GroupInnerUtil
 * reports it is neither loading nor loaded successfully, it first fetches the list synchronously
 * for the current user. getRecentGroupList walks all conversations and resolves group
 * conversations to locally stored groups. Each loader owns one subscription, which is cancelled on
 * its next run and by quit().
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.IMyGroupsPresenter;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyGroupsPresenterImpl implements IMyGroupsPresenter {
    private IMyGroupsView mView;
    /**
     * One subscription per loader, so running one list does not cancel the other; both feed the
     * same view method.
     */
    private Subscription mGetMyGroupListSub;
    private Subscription mGetRecentGroupListSub;

    public MyGroupsPresenterImpl(IMyGroupsView pView) {
        this.mView = pView;
    }

    @Override
    public void getMyGroupsList() {
        if (mGetMyGroupListSub != null) {
            mGetMyGroupListSub.unsubscribe();
        }

        mGetMyGroupListSub = Observable.create(new Observable.OnSubscribe<List<Group>>() {
            @Override
            public void call(Subscriber<? super List<Group>> subscriber) {
                List<nd.sdp.android.im.sdk.group.Group> list = _IMManager.instance.getMyGroups().getGroupList();

                // All three conditions must hold before the blocking fetch runs. An empty list
                // while a load is in progress, or after a successful load, is emitted as it is
                // without fetching again.
                if (list.isEmpty() && (!GroupInnerUtil.INSTANCE.isLoading()) && (!GroupInnerUtil.INSTANCE.isLoadSuccess())) {
                    // 本地没有群列表且未在加载时，同步拉取一次
                    List<nd.sdp.android.im.sdk.group.Group> newList = GroupInnerUtil.INSTANCE.updateSynchronized(EnvironmentProxy.getContext(), GroupCore.getCurrentUri());
                    // A null result from the synchronous update keeps the empty cached list, so
                    // the view still receives an empty list rather than nothing.
                    if (newList != null) {
                        list = newList;
                    }
                }

                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<nd.sdp.android.im.sdk.group.Group>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The failure is only printed and logged; setMyGroupsData is not called,
                        // so the view keeps its previous data.
                        Logger.w("MyGroupsPresenterImpl", "getMyGroupsList error:" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<Group> l) {
                        mView.setMyGroupsData(l);
                    }
                });
    }

    @Override
    public void getRecentGroupList() {
        if (mGetRecentGroupListSub != null) {
            mGetRecentGroupListSub.unsubscribe();
        }

        mGetRecentGroupListSub = Observable.create(new Observable.OnSubscribe<List<nd.sdp.android.im.sdk.group.Group>>() {
            @Override
            public void call(Subscriber<? super List<nd.sdp.android.im.sdk.group.Group>> subscriber) {
                // Reads every conversation in a single pass on the IO thread, keeping the order in
                // which getAllConversations returns them.
                List<IConversation> conversations = _IMManager.instance.getAllConversations();
                List<Group> groups = new ArrayList<Group>();
                for (IConversation conversation : conversations) {
                    int groupTypeValue = conversation.getEntityGroupTypeValue();
                    if (groupTypeValue == EntityGroupType.GROUP.getValue()) {
                        long gid = StringUtils.getLong(conversation.getChatterURI());
                        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
                        // A group conversation whose gid has no locally stored group is logged and
                        // skipped. The emitted list can therefore be shorter than the number of
                        // group conversations.
                        if (group != null) {
                            groups.add(group);
                        } else {
                            Logger.e("getRecentGroupList ", "group not exist when conv has it " + gid);
                        }
                    }
                }

                subscriber.onNext(groups);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<nd.sdp.android.im.sdk.group.Group>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the view receives no failure callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Group> l) {
                        mView.setMyGroupsData(l);
                    }
                });

    }

    @Override
    public void quit() {
        // quit cancels both loads but leaves mView assigned.
        if (mGetMyGroupListSub != null) {
            mGetMyGroupListSub.unsubscribe();
        }

        if (mGetRecentGroupListSub != null) {
            mGetRecentGroupListSub.unsubscribe();
        }
    }
}
