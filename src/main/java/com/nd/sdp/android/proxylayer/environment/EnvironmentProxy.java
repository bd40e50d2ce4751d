/*
 * Static facade over one IEnvironmentProxy, chosen at class load. It is the first entry returned
 * by getFromServiceLoaderAndSort, or a new DefaultEnvironmentProxy when that list is empty, so the
 * field is never left null. Both getters only delegate to it.
 */
package com.nd.sdp.android.proxylayer.environment;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class EnvironmentProxy {

	private static IEnvironmentProxy mEnvironmentProxy;
	static {
		List<IEnvironmentProxy> proxies = ServiceLoaderUtils
				.getFromServiceLoaderAndSort(IEnvironmentProxy.class);
		if (!proxies.isEmpty()) {
			mEnvironmentProxy = proxies.get(0);
		} else {
			mEnvironmentProxy = new DefaultEnvironmentProxy();
		}
	}

	public EnvironmentProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public static Context getContext() {
		return mEnvironmentProxy.getContext();
	}
	
	public static String getLocaleLanguage() {
		return mEnvironmentProxy.getLocaleLanguage();
	}
}
