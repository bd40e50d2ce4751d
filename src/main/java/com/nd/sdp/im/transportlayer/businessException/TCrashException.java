package com.nd.sdp.im.transportlayer.businessException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Java 层未捕获异常
 */
public class TCrashException extends Exception {

	/**
	 * 创造一个TCrashException异常对象
	 *
	 * @param msg 文字描述内容
	 * @param stackTrace 存储当前线程堆栈跟踪的元素
	 */
	public TCrashException(String msg, StackTraceElement[] stackTrace) {
		super(msg);
		// Replaces this exception's own trace with the given one. Logs then show where the
		// uncaught error happened, not where this wrapper was built.
		this.setStackTrace(stackTrace);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
