package com.nd.smartcan.core.http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 维修接口
 */
public interface IMaintenanceRetrofitHandler {
	
	/**
	 * 业务处理
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	Response process(Request request, Response response);
}
