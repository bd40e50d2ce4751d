/*
 * Forwards each log level to the shared Logger with the tag prefixed by weibo_log_. A tag of feed
 * is logged as weibo_log_feed, so module output can be filtered together.
 */
package com.nd.android.weiboui.utils.weibo;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 微博模块日志输出统一封装
 */
public class WeiboLogger {
	
	private static final String WEIBO_LOG_PREFIX = "weibo_log_";
	
	public static void debug(String tag, String info) {
		Logger.d(WEIBO_LOG_PREFIX + tag, info);
	}

	public static void info(String tag, String info) {
		Logger.i(WEIBO_LOG_PREFIX + tag, info);
	}
	
	public static void warn(String tag, String info) {
		Logger.w(WEIBO_LOG_PREFIX + tag, info);
	}
	
	public static void error(String tag, String info) {
		Logger.e(WEIBO_LOG_PREFIX + tag, info);
	}
}
