/*
 * Checked exception that holds only a message, for when UC closes the connection itself.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * UC主动断开连接
 */
public class TConnException extends Exception {
	/**
	 * 创造一个TConnException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TConnException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
