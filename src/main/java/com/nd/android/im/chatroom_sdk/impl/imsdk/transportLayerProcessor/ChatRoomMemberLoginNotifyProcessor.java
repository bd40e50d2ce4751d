/*
 * Handles member-login notifications. The shared process in ChatRoomMemberNotifyProcessor reads
 * the member list and count, and this subclass wraps them as an IMemberLoginNotify for the
 * conversation.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 聊天室成员上线通知 处理
 *<br>
 *</p>
 * <b>功能说明</b>: im调用
 *<br>
 */
public class ChatRoomMemberLoginNotifyProcessor extends ChatRoomMemberNotifyProcessor {

	public ChatRoomMemberLoginNotifyProcessor(Context pContext, int pCode) {
		super(pContext, pCode);
		// Command name for this notification type; the member list is read from the MEMBERS key,
		// the same as the base default.
		mCmd = "CHR_MEMBER_LOGIN";
		mFieldCode = "MEMBERS";
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected IMConversationImpl_ChatRoom.IMemberNotify getMemberStatusNotify(final List<String> members,
																			  final int roomMemberCounts) {
		// The anonymous notify captures the list and count, so its getters return exactly what
		// process passed in, including a count of 0 when MEMBER_COUNT was missing.
		return new IMConversationImpl_ChatRoom.IMemberLoginNotify() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public List<String> getChangeMembers() {
				return members;
			}

			@Override
			public int getRoomMemberCount() {
				return roomMemberCounts;
			}
		};
	}
}
