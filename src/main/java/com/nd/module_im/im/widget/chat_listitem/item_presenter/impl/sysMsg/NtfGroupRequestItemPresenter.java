/*
 * Handles a request to join a group: the item shows accept and refuse buttons only when the
 * message's group id is positive and the group lookup returns a group. Both choices go through the
 * group's approveMember call, with true for accept and false for refuse, and each result code maps
 * to a localized toast.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

public class NtfGroupRequestItemPresenter extends BaseSysMsgItemPresenter {

	public NtfGroupRequestItemPresenter(Context context, View view,
			ISystemMessage msg) {
		super(context, view, msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected void doSysMsgOperation() {
		final long gid = MessageUtils.getGid(mSysMsgProcessor);
		// A missing or non-positive gid is shown as a toast with the raw message, and neither a
		// notice nor the buttons are set up.
		if (gid <= 0) {
			mView.toast("message has wrong gid:"+mSysMsgProcessor.getRawMessage());
			return;
		}
        Group group = ContactSdkUtil.getGroupByGid(gid);
		if (group == null) {
			// The existence check and update run on a plain thread so the bind does not block;
			// this bind shows the not-exist notice instead of the buttons either way.
			new Thread(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}
				
				@Override
				public void run() {
					ContactGroupOperator.checkGroupExistAndUpdate(gid);
				}
			}).start();

            mView.setNoticeText(mContext.getString(R.string.im_chat_group_not_exist, gid + ""));
			mView.setNoticeVisib(true);
		} else {
			mView.setOperationVisib(true);
		}
	}
	
	@Override
	protected int doAgree() throws IMException, ProxyException {
		int result = AGREE_SUCCESS;
		String uid = MessageUtils.getUid(mSysMsgProcessor);
		long gid = MessageUtils.getGid(mSysMsgProcessor);
		Group group = ContactSdkUtil.getGroupByGid(gid);
		// This exception reaches the base click handler, which keeps AGREE_FAIL as the code and
		// shows this text in parentheses after the toast.
		if (group == null) {
			throw new IMException(0, "agree group fail:can't get group "+gid);
		}
		try {
			boolean isSuccess = group.approveMember(uid, true);
			result = isSuccess ? AGREE_SUCCESS : AGREE_FAIL;
		} catch (Exception e) {
			e.printStackTrace();
			result =  AGREE_FAIL;
		}
		return result;
	}

	@Override
	protected int doRefuse() throws IMException, ProxyException {
		int result = REFUSE_SUCCESS;
		String uid = MessageUtils.getUid(mSysMsgProcessor);
		long gid = MessageUtils.getGid(mSysMsgProcessor);
		Group group = ContactSdkUtil.getGroupByGid(gid);
		if (group == null) {
			throw new IMException(0, "refuse group fail:can't get group "+gid);
		}
		try {
			boolean isSuccess = group.approveMember(uid, false);
			result = isSuccess ? REFUSE_SUCCESS : REFUSE_FAIL;
		} catch (Exception e) {
			e.printStackTrace();
			result = REFUSE_FAIL;
		}
		return result;
	}

	/**
	 * Same mapping as the friend presenter but with group join texts; unknown codes give an empty
	 * string.
	 */
	@Override
	protected String getInfo(Context context, int resultCode) {
		String info = "";
		switch (resultCode) {
		case AGREE_SUCCESS:
			info = context.getResources().getString(R.string.im_chat_approve_group_member_join_successfully);
			break;
		case AGREE_FAIL:
			info = context.getResources().getString(R.string.im_chat_approve_group_member_join_failed);
			break;
		case REFUSE_SUCCESS:
			info = context.getResources().getString(R.string.im_chat_refuse_group_member_join_successfully);
			break;
		case REFUSE_FAIL:
			info = context.getResources().getString(R.string.im_chat_refuse_group_member_join_failed);
			break;

		default:
			break;
		}
		return info;
	}

}
