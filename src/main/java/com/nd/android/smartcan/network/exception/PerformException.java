/*
 * Checked exception for a failed IO operation that can carry the HttpResponse received before the
 * failure, so callers can use hasResponse to tell whether the server answered. Only the
 * constructors taking a response set it; the message and cause constructors leave it null.
 */
package com.nd.android.smartcan.network.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.apache.http.HttpResponse;

/**
 * 执行IO操作时，产生异常
 * 
 *
 */
public class PerformException extends Exception {
	protected HttpResponse response;

	public PerformException() {
		if(Boolean.FALSE){
			System.out.println(ImAppFix.class);
		}
	}

	public PerformException(HttpResponse response) {
		super();
		this.response = response;
	}

	public PerformException(HttpResponse response, Throwable cause) {
		super(cause);
		this.response = response;
	}

	public PerformException(String message) {
		super(message);
	}

	public PerformException(String message, Throwable cause) {
		super(message, cause);
	}

	public PerformException(Throwable cause) {
		super(cause);
	}

	/**
	 * @return the response
	 */
	public HttpResponse getResponse() {
		return response;
	}

	/**
	 * @return 是否获得了response
	 */
	public boolean hasResponse() {
		return response != null;
	}

}
