/*
 * Loads and shows a group's invitation on a view: group detail is fetched first to get the group
 * number, then the invitation is fetched, both on the network scheduler with results delivered on
 * the main thread. Each load keeps its own subscription field, which also blocks a second load
 * while one is running and is cleared on completion, error or destroy. init registers group and
 * member observers that pass some events to the view, and destroy removes them and drops the view.
 */
package com.nd.module_im.group.invitation;

import android.text.TextUtils;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.invitation.Invitation;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GroupInvitationDetailPresenterImpl implements IGroupInvitationPresenter{

	/**
	 * Set to null by destroy, so any load started afterwards does nothing.
	 */
	private IGroupInvitationPresenter.View mView = null;
	private long mGroupID = 0;
	/**
	 * Taken from the local group cache and never null once the constructor returns.
	 */
	private Group mGroup = null;
	/**
	 * Non-null only while an invitation load is running.
	 */
	private Subscription mSubLoadInvitation;
	private Subscription mSubGroupDetail;

	public GroupInvitationDetailPresenterImpl(IGroupInvitationPresenter.View pView, long pGroupId){
		mView = pView;
		mGroupID = pGroupId;
		// Only groups already in the local cache are accepted, so the constructor fails rather
		// than leaving mGroup null.
		mGroup = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupID);
		if (mGroup == null){
			throw new IllegalArgumentException("can not found group :" + mGroupID);
		}
	}

	/**
	 * 加载邀请函
	 */
	@Override
	public void loadInvitation() {
		// Skips the call while a load is already running or after destroy.
		if (mSubLoadInvitation == null && mView != null){
			if (!NetWorkUtils.isNetworkAvaiable(mView.getContext())){
				mView.showNoNetWork();
			}else{
				mView.showLoading();
				mSubLoadInvitation = Observable.create(new Observable.OnSubscribe<Invitation>() {
					@Override
					public void call(Subscriber<? super Invitation> subscriber) {
						try {
							// Blocking call, which is why it runs inside the observable on the
							// network scheduler.
							Invitation invitation = InvitationUtils.getInvitation(mGroup.getGid());
							subscriber.onNext(invitation);
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
				})
						.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Invitation>() {

							@Override
							public void onCompleted() {
								// Clearing the field lets a later call to loadInvitation start a
								// new load.
								if (mSubLoadInvitation != null){
									mSubLoadInvitation.unsubscribe();
									mSubLoadInvitation = null;
								}
							}

							@Override
							public void onError(Throwable e) {
								// The field is cleared before the error is shown, so the view can
								// call loadInvitation again to retry.
								if (mSubLoadInvitation != null){
									mSubLoadInvitation.unsubscribe();
									mSubLoadInvitation = null;
								}
								mView.showLoadDataError(e);
							}

							@Override
							public void onNext(Invitation invitation) {
								// A null invitation means the group has none, which is shown as no
								// data rather than as an error.
								if (invitation == null){
									mView.showNoData();
								}else{
									mView.showInvitation(invitation);
								}

							}
						});

			}

		}
	}

	@Override
	public void loadGroupDetail() {
		// Uses the same running-load and destroyed-view guard as loadInvitation, with its own
		// subscription field.
		if (mSubGroupDetail == null && mView != null){
			if (!NetWorkUtils.isNetworkAvaiable(mView.getContext())){
				mView.showNoNetWork();
			}else{
				mView.showLoading();
				mSubGroupDetail = _IMManager.instance.getMyGroups().getDetailObservable(mGroupID)
						.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Map<String, Object>>() {
							@Override
							public void onCompleted() {
								if (mSubGroupDetail != null){
									mSubGroupDetail.unsubscribe();
									mSubGroupDetail = null;
								}
							}

							@Override
							public void onError(Throwable e) {
								if (mSubGroupDetail != null){
									mSubGroupDetail.unsubscribe();
									mSubGroupDetail = null;
								}
								mView.showLoadDataError(e);
							}

							@Override
							public void onNext(Map<String, Object> groupDetail) {
								// Stays 0 when the map is null or empty, has no "gno" key, or
								// holds an empty or non-numeric value.
								long groupNum = 0;

								if (groupDetail == null || groupDetail.isEmpty() || !groupDetail.containsKey("gno")){

								}else{
									String gidStr = (String) groupDetail.get("gno");
									if (!TextUtils.isEmpty(gidStr)) {
										try {
											// For example "12345" gives 12345, which passes the
											// check below, while "abc" throws and leaves 0.
											groupNum = Long.valueOf(gidStr);
										} catch (NumberFormatException nfe) {
											nfe.printStackTrace();
										}
									}
								}
									// Any number that is not positive, including the 0 default,
									// ends the flow with no data.
									if (groupNum <= 0){
										mView.showNoData();
									}else{
										mView.getGroupNumSuccess(groupNum);
										// The invitation is requested only after a valid group
										// number has been reported to the view.
										loadInvitation();
									}

							}
						});
			}
		}
	}

	@Override
	public void shareInvitation(Invitation pInvitation) {
	}

	@Override
	public void init() {
		// These observers stay registered until destroy removes them, so each init needs a
		// matching destroy.
		MyGroups.getInstance().addGroupChangedObserver(mGroupChageObserver);
		MyGroups.getInstance().addGroupMemberChangedObserver(mGroupMemberChageObserver);
	}

	@Override
	public void destroy() {
		// Unsubscribing stops delivery of pending results, so callbacks no longer reach a view
		// that is about to be dropped.
		if (mSubLoadInvitation != null && !mSubLoadInvitation.isUnsubscribed()){
			mSubLoadInvitation.unsubscribe();
			mSubLoadInvitation = null;
		}
		if (mSubGroupDetail != null && !mSubGroupDetail.isUnsubscribed()){
			mSubGroupDetail.unsubscribe();
			mSubGroupDetail = null;
		}
		MyGroups.getInstance().removeGroupChangedObserver(mGroupChageObserver);
		MyGroups.getInstance().removeGroupMemberChangedObserver(mGroupMemberChageObserver);
		mView = null;
	}

	/**
	 * Only role changes are forwarded to the view. The gid is passed on unfiltered, so events for
	 * any group reach it.
	 */
	private IGroupMemberChangedObserver mGroupMemberChageObserver = new IGroupMemberChangedObserver() {
		@Override
		public void onAddGroupMember(long gId, List<GroupMember> groupMembers) {

		}

		@Override
		public void onRemoveGroupMember(long gId, List<String> uris) {

		}

		@Override
		public void onInviteGroupMemberAccept(long gId, GroupMember gb) {

		}

		@Override
		public void onGroupMemberQuit(long gid, String uri) {

		}

		@Override
		public void onGroupMemberRoleChange(long gid, List<String> memberids, RoleInfo pRoleInfo) {
			mView.onGroupMemberRoleChange(gid, memberids, pRoleInfo);
		}

		@Override
		public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> pRoleInfos) {

		}

		@Override
		public void onGroupMemberInit(long gid, List<GroupMember> groupMembers) {

		}
	};

	/**
	 * 实现IGroupChangedObserver接口的对象，接受群组改变消息
	 */
	private IGroupChangedObserver mGroupChageObserver = new IGroupChangedObserver() {
		@Override
		public void onGroupListInit() {

		}

		@Override
		public void onCreateGroup(Group group) {

		}

		@Override
		public void onAddGroup(Group group) {

		}

		@Override
		public void onRemoveGroup(long gid) {
			mView.onRemoveGroup(gid);
		}

		@Override
		public void onJoinGroupAccept(Group group) {

		}

		@Override
		public void onGroupLevelChanged(Group pGroup) {

		}

		@Override
		public void onGroupInfoChange(Group pGroup, Map<String, Object> change) {
			mView.onGroupInfoChange(pGroup, change);
		}

		@Override
		public void onGroupInitFailed(Throwable pThrowable) {

		}
	};
}
