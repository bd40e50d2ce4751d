/*
 * Handles an incoming friend request item: it always shows the accept and refuse buttons, sends
 * the choice through the IM SDK friend list using the uid read from the message, and maps each
 * result code to a localized toast.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

public class FriendRequestedItemPresenter extends BaseSysMsgItemPresenter {

	public FriendRequestedItemPresenter(Context context, View view,
			ISystemMessage msg) {
		super(context, view, msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected void doSysMsgOperation() {
		//显示同意拒绝
		mView.setOperationVisib(true);
	}

	@Override
	protected int doAgree() throws IMException, ProxyException {
		String uid = MessageUtils.getUid(mSysMsgProcessor);
		// A false return is reported as AGREE_FAIL; a thrown IMException or ProxyException is
		// caught by the base click handler instead.
		boolean isSuccess = _IMManager.instance.getMyFriends().acceptFriend(uid, 0L);
		return (isSuccess) ? AGREE_SUCCESS : AGREE_FAIL;
	}

	@Override
	protected int doRefuse() throws IMException, ProxyException {
		String uid = MessageUtils.getUid(mSysMsgProcessor);
		boolean isSuccess = _IMManager.instance.getMyFriends().rejectFriend(uid);
		return (isSuccess) ? REFUSE_SUCCESS : REFUSE_FAIL;
	}

	@Override
	protected String getInfo(Context context, int resultCode) {
		String info = "";
		switch (resultCode) {
		case AGREE_SUCCESS:
			info = context.getResources().getString(R.string.im_chat_approve_friend_request_successfully);
			break;
		case AGREE_FAIL:
			info = context.getResources().getString(R.string.im_chat_approve_friend_request_failed);
			break;
		case REFUSE_SUCCESS:
			info = context.getResources().getString(R.string.im_chat_refuse_friend_request_successfully);
			break;
		case REFUSE_FAIL:
			info = context.getResources().getString(R.string.im_chat_refuse_friend_request_failed);
			break;

		default:
			break;
		}
		return info;
	}

}
