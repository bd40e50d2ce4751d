/*
 * Checked exception that holds only a message, reporting that some messages timed out before
 * arriving, and that callers must catch.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 部分消息超时未到达
 */
public class TSendMsgOvertimeException extends Exception {
	/**
	 * 创造一个TSendMsgOvertimeException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TSendMsgOvertimeException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
