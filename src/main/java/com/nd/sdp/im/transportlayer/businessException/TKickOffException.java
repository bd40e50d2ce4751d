/*
 * Checked exception that holds only a message, reporting that the current login was kicked
 * offline.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 被踢下线
 */
public class TKickOffException extends Exception {
	/**
	 * 创造一个TKickOffException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TKickOffException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
