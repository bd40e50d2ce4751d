/*
 * Singleton that registers a MyGroups observer once, at construction, and republishes group
 * add/remove callbacks as events on a shared PublishSubject. checkGroupExists reads the current
 * state from the database on the IO scheduler and delivers it on the main thread.
 * observeGroupChange reports later changes for one group id. Callers merge the two to get the
 * current state followed by updates. Events published before a subscriber arrives are not replayed
 * to it.
 */
package com.nd.module_im.group.helper;

import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 监听群变化，提供状态查询功能
 */

public class GroupStateMonitor {
	/**
	 * Eager initialisation runs the constructor at class load, so the observer is registered
	 * exactly once.
	 */
	private static final GroupStateMonitor instance = new GroupStateMonitor();

	private static class GroupChangeEvent {
		String groupId;
		boolean added;
	}

	public static GroupStateMonitor getInstance() {
		return instance;
	}

	/**
	 * A PublishSubject keeps no history: subscribers only see changes that happen after they
	 * subscribe.
	 */
	private final PublishSubject<GroupChangeEvent> changeSubject = PublishSubject.create();

	private void publishChange(boolean added, String groupId) {
		GroupChangeEvent event = new GroupChangeEvent();
		event.groupId = groupId;
		event.added = added;

		changeSubject.onNext(event);
	}

	private final IGroupChangedObserver groupObserver = new GroupChangeObserverAdapter() {
		@Override
		public void onAddGroup(Group group){
			// The numeric gid is turned into its decimal string, so the equals filter in
			// observeGroupChange only matches ids given in that same form, e.g. "123".
			publishChange(true, group.getGid() + "");
		}

		@Override
		public void onRemoveGroup(long groupId){
			publishChange(false, groupId + "");
		}
	};
	private GroupStateMonitor(){
		// 监听MyGroups变化
		MyGroups.getInstance().addGroupChangedObserver(groupObserver);
	}

	public Observable<Boolean> checkGroupExists(final String groupId){
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				Group group = MyGroupsProxy.getInstance().getGroupFromDb(StringUtils.getLong(groupId));
				if (group == null) {
					// 不存在，返回false
					subscriber.onNext(false);
				} else {
					// 存在，返回true
					subscriber.onNext(true);
				}
				// Completes after exactly one value, so in a merge only the change events keep the
				// stream alive.
				subscriber.onCompleted();
			}
		})
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<Boolean> observeGroupChange(final String groupId){
		// onBackpressureLatest keeps only the newest pending event when a subscriber falls behind.
		return changeSubject.onBackpressureLatest().filter(new Func1<GroupChangeEvent, Boolean>() {
			@Override
			public Boolean call(GroupChangeEvent groupChangeEvent) {
				return groupChangeEvent.groupId.equals(groupId);
			}
		}).map(new Func1<GroupChangeEvent, Boolean>() {
			@Override
			public Boolean call(GroupChangeEvent groupChangeEvent) {
				return groupChangeEvent.added;
			}
		});
	}
}
