/*
 * Classifies the current connection through ConnectivityManager, checking Wi-Fi, then mobile, then
 * any other active network, else reporting no connection. Each helper calls getConnectivityStatus
 * anew, so every check queries the system again.
 */
package com.nd.sdp.ele.android.video.plugins.network.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 网络判断工具
 */

@SuppressWarnings("unused")
public class NetworkUtil {

	public NetworkUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取当前网络类型
	 */
	public static NetworkType getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A missing connectivity service counts as no connection rather than an error.
		if(cm==null){
			return NetworkType.TypeNotConnect;
		}

		// Wi-Fi is checked first, so with Wi-Fi and mobile both connected the result is TypeWifi.
		NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (null != network && network.isConnected()) {
			return NetworkType.TypeWifi;
		}

		network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (null != network && network.isConnected()) {
			return NetworkType.TypeMobile;
		}

		// Reached only when neither Wi-Fi nor mobile is connected.
		network = cm.getActiveNetworkInfo();
		if (null != network && network.isConnected()) {
			return NetworkType.TypeUnknown;
		}

		return NetworkType.TypeNotConnect;
	}

	public static boolean isNetNotConnect(Context context) {
		return NetworkType.TypeNotConnect == getConnectivityStatus(context);
	}

	public static boolean isMobileNet(Context context) {
		return NetworkType.TypeMobile == getConnectivityStatus(context);
	}

	/**
	 * Overload for a type already obtained, which avoids another system query.
	 */
	public static boolean isMobileNet(NetworkType networkType) {
		return NetworkType.TypeMobile == networkType;
	}
}
