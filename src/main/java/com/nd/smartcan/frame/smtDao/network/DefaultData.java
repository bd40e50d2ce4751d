/*
 * Immutable holder for one HTTP exchange's result: body text, status code, status message, success
 * flag and the okhttp Response it came from.
 */
package com.nd.smartcan.frame.smtDao.network;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Response;

public final class DefaultData implements IData {
	private final String responseMessage;
	private final int code;
	private final String otherMessage;
	private final boolean isSuccess;
	/**
	 * Kept so the retry logic can read the raw response; INetWorkImp has already read its body
	 * into responseMessage.
	 */
	private final Response response;
	
	public DefaultData(String responseMessage, int code, String otherMessage,
			boolean isSuccess, Response response) {
		this.responseMessage = responseMessage;
		this.code = code;
		this.otherMessage = otherMessage;
		this.isSuccess = isSuccess;
		this.response = response;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Flattens the response headers into a map using Headers.get, which keeps only the last value
	 * of a repeated name; returns null when there is no response or it has no headers.
	 */
	@Override
	public HashMap<String, String> getHeaders() {
		if (response != null) {
			HashMap<String, String> map = new HashMap<>();
			Headers headers = response.headers();
			if (headers != null && headers.size() > 0) {
                Set<String> names = headers.names();
				for(String name : names) {
					map.put(name, headers.get(name));
				}
				return map;
			}
		}
		return null;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getResponseMessage() {
		return responseMessage;
	}

	@Override
	public String getOtherMessage() {
		return otherMessage;
	}

	@Override
	public boolean isSuccess() {
		return isSuccess;
	}

	@Override
	public Response getResponse() {
		return response;
	}

}
