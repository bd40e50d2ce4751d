/*
 * Checked exception that holds only a message, reporting that a sendmsg request failed, and that
 * callers must catch.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * sendmsg失败
 */
public class TSendMsgFailedException extends Exception {
	/**
	 * 创造一个TSendMsgFailedException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TSendMsgFailedException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
