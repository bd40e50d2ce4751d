package com.nd.smartcan.core.http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives a request together with its response and returns the Response to use.
 */
public interface IMafRetrofitHandler {
	
	/**
	 * 业务处理
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	Response process(Request request, Response response);
}
