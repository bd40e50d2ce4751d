/*
 * Checked exception that holds only a message, so callers must catch or declare authentication
 * failures.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 鉴权过程中出现问题
 */
public class TAuthException extends Exception {
	/**
	 * 创造一个TAuthException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TAuthException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
