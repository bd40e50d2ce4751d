/*
 * Checked exception that holds only a message, raised for encode or decode failures that callers
 * must catch.
 */
package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 编解码过程中出现问题
 */
public class TCodecException extends Exception {
	/**
	 * 创造一个TCodecException异常对象
	 *
	 * @param msg 文字描述内容
	 */
	public TCodecException(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
