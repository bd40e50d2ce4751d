/*
 * Passes the result of a chat room login to the cached conversation. The bundle's success flag and
 * error text go to notifyLoginResult. On success, the room's member count is also pushed through
 * memberStatusNotify with an empty list of changed members. Conversations missing from the cache,
 * or not chat room conversations, are skipped.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录聊天室 回调
 *<br>
 *</p>
 * <b>功能说明</b>:
 *<br>
 */
public class LoginChatRoomResponseProcessor  extends BaseNotificationProcessor {
	public LoginChatRoomResponseProcessor(Context pContext, int pCode) {
		super(pContext, pCode);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * @param bundle, <IS_SUCCESS, Boolean>, <ERROR_MSG, String>, <CONV_ID, String>
	 */
	@Override
	public void process(Bundle bundle) {
		Log.d("loginChatRoom","LoginChatRoomResponseProcessor procNotification:"+bundle);
		if (bundle != null) {
			// getBoolean returns false when IS_SUCCESS is missing, so a bundle without the flag
			// counts as a failed login.
			boolean isSuccess = bundle.getBoolean("IS_SUCCESS");
			String convId = bundle.getString("CONV_ID");
			String errMsg = bundle.getString("ERROR_MSG");
			IIMConversation conv = Instance.get(ConversationManager.class).
					getConversationFromCache(convId);
			if (conv != null && conv instanceof IMConversationImpl_ChatRoom) {
				IMConversationImpl_ChatRoom convChatRoom = (IMConversationImpl_ChatRoom) conv;
				// The login result is reported before the member count, so the conversation learns
				// the outcome first.
				convChatRoom.notifyLoginResult(isSuccess, errMsg);
				if (isSuccess) {
					// Defaults to 0 when MEMBER_COUNT is missing; the logout notify type here only
					// carries this count and changes no members.
					final int memberCount = bundle.getInt("MEMBER_COUNT", 0);
					convChatRoom.memberStatusNotify(new IMConversationImpl_ChatRoom.IMemberLogoutNotify() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public int getRoomMemberCount() {
							return memberCount;
						}
						
						@Override
						public List<String> getChangeMembers() {

							//此处sdk登陆成功时，不返回成员列表，因此new一个空成员列表
							return new ArrayList<>();
						}
					});
				}
			}
		}

	}
}
