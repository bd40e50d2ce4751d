/*
 * One-shot core action that asks the inherited mCoreLayerOperator to log out of the chat room
 * conversation given at construction; TransportOperation creates and executes it.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 登出聊天室
 *<br>
 *</p>
 * <b>功能说明</b>:
 *<br>
 */
public class LogoutChatRoom extends BaseCoreAction {

	private String mConversationId;

	public LogoutChatRoom(Context context, String conversationId) {
		super(context);
		mConversationId = conversationId;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Failures are caught, printed and logged under the class name, never rethrown.
	 */
	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.logoutChatRoomConv(mConversationId);
		} catch (Exception e){

			e.printStackTrace();
			IMLogger.e("LogoutChatRoom", "doAction error:" + e.getMessage());
		}
	}
}
