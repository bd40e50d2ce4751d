/*
 * Watches the group's conversation for sent messages and tells the view when a send was refused
 * because the sender is muted. The presenter registers itself as the conversation observer.
 * addObserver and removeObserver repeat the same gid-to-conversation lookup, so they belong in
 * pairs. Both do nothing when the group is not cached locally or has no conversation.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ConvPresenter implements IConvPresenter, IConversationObserver {

	private long mGid;
	private IView mView;

	public ConvPresenter(IView view, long gid) {
		mView = view;
		mGid = gid;
	}

	@Override
	public void addObserver() {
		Group group = MyGroups.INSTANCE.getLocalGroupByGid(mGid);
		if (group != null) {
			IConversation conversation = _IMManager.instance.getConversation(group.getConvid());
			if (conversation != null) {
				conversation.addConversationObserver(this);
			}
		}
	}

	@Override
	public void removeObserver() {
		Group group = MyGroups.INSTANCE.getLocalGroupByGid(mGid);
		if (group != null) {
			IConversation conversation = _IMManager.instance.getConversation(group.getConvid());
			if (conversation != null) {
				conversation.removeConversationObserver(this);
			}
		}
	}

	/**
	 * Received, recalled and deleted events are ignored; only sends matter here.
	 */
	@Override
	public void onMessageReceived(ISDPMessage isdpMessage) {

	}

	/**
	 * Acts only on status SEND_FORBIDDEN. The tip read from the message's extra values goes to the
	 * view inside an observable subscribed on the main thread, so the view call runs there
	 * whatever thread delivered this callback.
	 */
	@Override
	public void onMessageSend(final ISDPMessage isdpMessage) {
		MessageStatus status = isdpMessage.getStatus();
		if (MessageStatus.SEND_FORBIDDEN == status) {
			Observable.create(new Observable.OnSubscribe<Void>() {
				@Override
				public void call(Subscriber<? super Void> subscriber) {
					String toast = isdpMessage.getExtraValue("group_banned_forbid_tip");
					mView.onSendForbid(toast);

					subscriber.onCompleted();
				}
			}).subscribeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Void>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
						}

						@Override
						public void onNext(Void aVoid) {
						}
					});
		}
	}

	@Override
	public void onMessageRecalled(ISDPMessage isdpMessage) {

	}

	@Override
	public void onMessageDeleted(ISDPMessage isdpMessage, String s) {

	}

}
