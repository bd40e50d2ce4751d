/*
 * Keeps one shared registry of WebView element menu data sources. getInstance creates it lazily,
 * register and unregister add to and remove from its list, and getWebViewElementMenus hands out a
 * copy. Every list access locks on the class object, so callers always iterate over a snapshot
 * rather than the live list.
 */
package com.nd.smartcan.webview;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IWebviewElementMenuManager;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.ArrayList;
import java.util.List;

public class JsMenuManager implements IWebviewElementMenuManager {
	/**
	 * volatile lets a thread that reads a non-null value here see a fully constructed instance
	 * under double-checked locking.
	 */
	private static volatile JsMenuManager mManager = null;

	private List<WebViewElementMenuDataSource> mWebViewElementMenus;

	public JsMenuManager() {
		this.mWebViewElementMenus = new ArrayList<WebViewElementMenuDataSource>();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static JsMenuManager getInstance() {
		if (mManager == null) {
			synchronized (JsMenuManager.class) {
				// This second check under the lock stops two threads that both passed the first
				// check from each creating an instance.
				if (mManager == null) {
					mManager = new JsMenuManager();
				}
			}
		}
		return mManager;
	}

	@Override
	public boolean registerWebviewElementMenu(WebViewElementMenuDataSource webViewElementMenuDataSource) {
		if (webViewElementMenuDataSource == null) {
			return false;
		} else {
			synchronized (JsMenuManager.class) {
				// Duplicates are not rejected, so a source registered twice is listed twice.
				mWebViewElementMenus.add(webViewElementMenuDataSource);
				return true;
			}
		}
	}

	@Override
	public boolean unregisterWebviewElementMenu(WebViewElementMenuDataSource webViewElementMenuDataSource) {
		if (webViewElementMenuDataSource == null) {
			return false;
		} else {
			synchronized (JsMenuManager.class) {
				if (mWebViewElementMenus.contains(webViewElementMenuDataSource)) {
					// Only the first occurrence is removed, so a source registered twice needs two
					// unregister calls.
					mWebViewElementMenus.remove(webViewElementMenuDataSource);
					return true;
				} else {
					return false;
				}
			}
		}
	}

	public List<WebViewElementMenuDataSource> getWebViewElementMenus() {
		synchronized (JsMenuManager.class) {
			// Building a copy inside the lock lets callers iterate without holding it and without
			// hitting concurrent modification from register or unregister.
			List<WebViewElementMenuDataSource> result = new ArrayList<WebViewElementMenuDataSource>();
			if(mWebViewElementMenus != null) {
				for(WebViewElementMenuDataSource dataSource : mWebViewElementMenus) {
					result.add(dataSource);
				}
			}
			return result;
		}
	}

}
