/*
 * Loads one group's details for a search result screen and gives them to the view as a pair of a
 * joined flag and the group's extended info map. The constructor registers two observers with
 * MyGroupsProxy, and each observer reloads the details through getGroupDetail when an event
 * concerns the gid stored in mGid. Every call to getGroupDetail first clears the composite, so a
 * newer load replaces an older one. release() cancels the load in flight and unregisters both
 * observers, so each instance must be released.
 */
package com.nd.module_im.group.presenter.impl;

import android.util.Pair;

import com.nd.module_im.group.presenter.ISearchGroupDetailPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SearchGroupDetailPresenterImpl implements ISearchGroupDetailPresenter {

	private ISearchGroupDetailView mView;
	/**
	 * Gid of the last requested group, which the observers compare events against; it stays 0
	 * until getGroupDetail first runs.
	 */
	private long mGid;
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	/**
	 * Each callback reloads only when the event's gid equals mGid, so changes to other groups are
	 * ignored.
	 */
	private IGroupChangedObserver mGroupChangedObserver = new GroupChangeObserverAdapter(){
		@Override
		public void onAddGroup(Group group) {
			if(group.getGid() == mGid){
				getGroupDetail(mGid);
			}
		}

		@Override
		public void onRemoveGroup(long gid) {
			if(gid == mGid){
				getGroupDetail(mGid);
			}
		}

		@Override
		public void onJoinGroupAccept(Group group) {
			if(group.getGid() == mGid){
				getGroupDetail(mGid);
			}
		}

		@Override
		public void onGroupInfoChange(Group group, Map<String, Object> infoMap) {
			if(group.getGid() == mGid){
				getGroupDetail(mGid);
			}
		}

	};

	/**
	 * Role changes of members in the shown group also trigger a reload, since the details may
	 * depend on the current user's role.
	 */
	private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
		@Override
		public void onGroupMemberRoleChange(long gid, List<String> uidList,
				RoleInfo lastRoleInfo) {
			if(gid == mGid){
				getGroupDetail(mGid);
			}
		}
	};

	/**
	 * Registration happens here rather than in getGroupDetail, so it is done once per instance and
	 * undone only by release().
	 */
	public SearchGroupDetailPresenterImpl(ISearchGroupDetailView view) {
		mView = view;
		MyGroupsProxy.getInstance().addGroupChangedObserver(mGroupChangedObserver);
		MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
		
	}

	@Override
	public void getGroupDetail(long gid) {
		// The pending indicator is dismissed in the result callback; the error callback only
		// reports the throwable.
		mView.showPending();
		// mGid is set before the request starts, so observer events that arrive during the load
		// already target this gid.
		mGid = gid;

		// Earlier requests are cancelled first, so only the latest load reaches the view.
		mCompositeSubscription.clear();
		// The lookup runs on the network scheduler, and all three callbacks run on the main
		// thread, where the view is touched.
		Subscription subscription = getGroupDetailObservable(gid)
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Pair<Boolean,Map<String,Object>>>() {
					@Override
					public void call(Pair<Boolean, Map<String, Object>> pair) {
						mView.dismissPending();
						mView.setDetailToView(pair);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						mView.onGetGroupDetailError(throwable);
						throwable.printStackTrace();
					}
				}, new Action0() {
					@Override
					public void call() {
					}
				});
		mCompositeSubscription.add(subscription);
	}

	/**
	 * The observable is cold, so nothing runs until getGroupDetail subscribes. The joined flag
	 * comes from the local group cache, and the extended info comes from a new Group built for the
	 * gid.
	 */
	private Observable<Pair<Boolean, Map<String,Object>>> getGroupDetailObservable(final long gid){
		return Observable.create(new Observable.OnSubscribe<Pair<Boolean, Map<String,Object>>>() {
			@Override
			public void call(Subscriber<? super Pair<Boolean, Map<String,Object>>> subscriber) {
				// Skips all work if the subscriber was already cancelled, for example by a newer
				// getGroupDetail clearing the composite.
				if(!subscriber.isUnsubscribed()){
					Map<String, Object> groupExtInfo = null;
					Group localGroup = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
					// For example, a cached group with gid 1001 gives true, while no cached group,
					// or one whose gid is 0, gives false.
					boolean isJoinedGroup = localGroup != null && localGroup.getGid() > 0;
					try {
						groupExtInfo = new Group(gid).getGroupExtInfo();
					} catch (Exception e) {
						e.printStackTrace();
						subscriber.onError(e);
					}

					subscriber.onNext(new Pair<Boolean, Map<String,Object>>(isJoinedGroup, groupExtInfo));
					subscriber.onCompleted();
				}
			}
		});
	}

	@Override
	public void release() {
		if(mCompositeSubscription != null){
			mCompositeSubscription.unsubscribe();
		}
		MyGroupsProxy.getInstance().removeGroupChangedObserver(mGroupChangedObserver);
		MyGroupsProxy.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
	}
}
