/*
 * Holds string constants used when handling exceptions: a module marker for exceptions and a
 * module key name.
 */
package com.nd.smartcan.frame.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 异常处理的常量
 */
public final class ExceptionConstant {
	/**
	 * 异常模块标识
	 */
	public static final String EXCEPTION_MODULE = "maincomponentgradle";
	/**
	 * 模块标识
	 */
	public static final String MODULE = "module";

	public ExceptionConstant() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
