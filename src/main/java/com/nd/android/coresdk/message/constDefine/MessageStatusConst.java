/*
 * Int codes for a message's send state: 1 to 4 mean sending, failed, succeeded and forbidden, and
 * RECEIVED is 6.
 */
package com.nd.android.coresdk.message.constDefine;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息发送状态
 */
public class MessageStatusConst {
	public static final int SEND_SENDING = 1;
	public static final int SEND_FAIL = 2;
	public static final int SEND_SUCCESS = 3;
	public static final int SEND_FORBIDDEN = 4;
	public static final int RECEIVED = 6;

	public MessageStatusConst() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
