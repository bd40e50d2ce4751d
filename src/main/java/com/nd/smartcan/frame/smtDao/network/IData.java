/*
 * Read-only result of one network call, used by DaoNetWorkInterceptor to build responses and
 * decide retries.
 */
package com.nd.smartcan.frame.smtDao.network;

import java.util.HashMap;

import okhttp3.Response;

public interface IData {
	int getCode();
	String getResponseMessage();
	String getOtherMessage();
	boolean isSuccess();
	HashMap<String, String> getHeaders();
	Response getResponse();
}
