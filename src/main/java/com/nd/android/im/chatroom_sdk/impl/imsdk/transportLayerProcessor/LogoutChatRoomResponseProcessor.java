/*
 * Takes logout responses for the code it is built with but does nothing with them: process ignores
 * its bundle, so no logout result reaches any conversation.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 登出会话 回调处理
 *
 *<br>
 */
public class LogoutChatRoomResponseProcessor extends BaseNotificationProcessor {
	public LogoutChatRoomResponseProcessor(Context pContext, int pCode) {
		super(pContext, pCode);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void process(Bundle bundle) {
	}
}
