/*
 * Holds the string keys used to look up the main component through AppFactory and to read its web
 * view properties.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class Constant {
	/** **************Application常量 **************** */
	public final static String KEY_MAIN_COMPONENT = "com.nd.smartcan.appfactory.demo.main_component";
	public final static String KEY_ALLOW_MULTI_WEB = "allow_multi_web";
	public final static String KEY_USE_FRAGMENT_WEBVIEW = "is_use_fragment_webview";
	public final static String KEY_IS_MULTI_WEB_INSTANCE = "is_multi_web_instance";
	public final static String KEY_IS_GLOBAL_WEBVIEW_USE_X5 = "is_global_webview_use_x5";

	public Constant() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
