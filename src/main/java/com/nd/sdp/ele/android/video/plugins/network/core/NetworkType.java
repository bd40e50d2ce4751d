/*
 * Connection kinds returned by NetworkUtil.getConnectivityStatus; TypeUnknown means some other
 * connected network.
 */
package com.nd.sdp.ele.android.video.plugins.network.core;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 网络类型
 */

public enum  NetworkType {
	TypeWifi,// WIFI网络
	TypeMobile,// 4G/3G网络
	TypeUnknown,// 未知网络
	TypeNotConnect;// 没有网络

	NetworkType() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
