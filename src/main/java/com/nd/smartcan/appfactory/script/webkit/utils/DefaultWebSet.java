/*
 * Implements IWebSet by handing the WebSettings, and the boolean result, straight to
 * WebViewUtils.doDefaultWebSetting.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.webkit.WebSettings;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultWebSet implements IWebSet {

	public DefaultWebSet() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public boolean doWebSetting(WebSettings webSettings) {
		return WebViewUtils.doDefaultWebSetting(webSettings);
	}

}
