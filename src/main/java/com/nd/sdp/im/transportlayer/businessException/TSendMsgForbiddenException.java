/*
 * Checked exception that holds only a message, reporting a send refused by permission control, and
 * that callers must catch.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 权限控制
 */
public class TSendMsgForbiddenException extends Exception {
	/**
	 * 创造一个TSendMsgForbiddenException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TSendMsgForbiddenException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
