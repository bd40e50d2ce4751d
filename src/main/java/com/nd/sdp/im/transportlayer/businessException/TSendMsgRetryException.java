/*
 * Checked exception that holds only a message, reporting that some messages were retried and still
 * did not arrive.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 部分消息已重试，未到达
 */
public class TSendMsgRetryException extends Exception {
	/**
	 * 创造一个TSendMsgRetryException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TSendMsgRetryException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
