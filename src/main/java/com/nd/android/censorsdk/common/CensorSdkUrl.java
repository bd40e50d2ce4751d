/*
 * Snapshots CensorSdkConfig.BASE_URL when this class is initialized, so that value must be set
 * before first use.
 */
package com.nd.android.censorsdk.common;

/**
 * 服务器接口地址
 */
public class CensorSdkUrl {
	public final static String BASE_URL = CensorSdkConfig.BASE_URL;
	public final static String FORBID_SETTING = CensorSdkUrl.BASE_URL;
}
