/*
 * Declares one accessor for the URL used to reach the service.
 */
package com.nd.sdp.android.rnnews.newssdk;

public interface INewsConfig {

	/**
	 * 获取访问服务的url
	 */
	String getUrl();
}
