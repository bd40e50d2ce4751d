package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Status class.
 * 
 */
public class Status {

	/**
	 * The success begin
	 */
	private static final int STATUS_SUCCESS_BEGIN = 200;
	/**
	 * The success end.
	 */
	private static final int STATUS_SUCCESS_END = 299;

	/**
	 * The client error begin.
	 */
	private static final int CLIENT_ERROR_BEGIN = 400;
	/**
	 * The client error end.
	 */
	private static final int CLIENT_ERROR_END = 499;

	/**
	 * The server error begin.
	 */
	private static final int SERVER_ERROR_BEGIN = 500;
	/**
	 * The server error end.
	 */
	private static final int SERVER_ERROR_END = 599;

	/**
	 * The unknown error
	 */
	public static final int STATUS_UNKNOWN_ERROR = 1000;

	/**
	 * The connector error begin.
	 */
	private static final int CONNECTOR_ERROR_BEGIN = 1000;
	/**
	 * The connector error end.
	 */
	private static final int CONNECTOR_ERROR_END = 1099;
	/**
	 * The network connection failed.
	 */
	public static final int STATUS_NETWORK_CONNECTION_FAILED = 1001;
	/**
	 * The network connection timeout.
	 */
	public static final int STATUS_NETWORK_CONNECTION_TIMEOUT = 1002;
	/**
	 * The customize status begin.
	 */
	private static final int CUSTOMIZE_BEGIN = 1100;
	/**
	 * The customize status end.
	 */
	private static final int CUSTOMIZE_END = 1199;
	/**
	 * SendInterceptor canceled the request. 1101
	 *
	 * <p>SendInterceptor 取消该次请求.</p>
	 *
	 * @see SendInterceptor
	 */
	public static final int STATUS_CANCLE_BY_INTERCEPTOR = 1101;
	/**
	 * PendingRequest 未启用. 1200
	 */
	public static final int STATUS_PENDING_REQUEST_UNABLE = 1200;

	/**
	 * The success status (2xx).
	 */
	public static final Status SUCCESS_OK = new Status(200);
	/**
	 * Only SUCCESS_OK carries a comment; these three also fall in the 2xx range, so isSuccess() is
	 * true for each.
	 */
	public static final Status SUCCESS_ACCEPTED = new Status(202);
	public static final Status SUCCESS_CREATED = new Status(201);
	public static final Status SUCCESS_NO_CONTENT = new Status(204);
	/**
	 * The client error status (4xx).
	 */
	public static final Status CLIENT_ERROR_UNAUTHORIZED = new Status(401);
	public static final Status CLIENT_ERROR_UNPROCESSABLE_ENTITY = new Status(
			422);
	public static final Status CLIENT_ERROR_CLIENT_NOT_MATCH = new Status(409);
	/**
	 * Code 0 falls in none of the ranges, so isError() and isSuccess() are both false for this
	 * status.
	 */
	public static final Status CLIENT_ERROR_UNKNOWN_HOST = new Status(0,
			"没有网络抛出unknownhost的情况");

	/**
	 * The connector error status.
	 */
	public static final Status CONNECTOR_ERROR_UNKNOWN = new Status(
			STATUS_UNKNOWN_ERROR, "网络连接未知错误");
	public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED = new Status(STATUS_NETWORK_CONNECTION_FAILED, "网络连接失败");
	public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT = new Status(STATUS_NETWORK_CONNECTION_TIMEOUT, "网络连接超时");
	/**
	 * The customize status error status.
	 */
	public static final Status CUSTOMIZE_CANCLE_BY_INTERCEPTOR = new Status(STATUS_CANCLE_BY_INTERCEPTOR, "请求拦截器终止请求");

	/**
	 *  PendingRequest 未启用
	 */
	public static final Status PENDING_REQUEST_UNABLE = new Status(STATUS_PENDING_REQUEST_UNABLE, "PendingRequest未启用");

	/**
	 * The code.
	 */
	private int mCode;
	/**
	 * The description.
	 */
	private String mDescription = "";

	/**
	 * Instantiates a new status.
	 *
	 * @param code The code.
	 */
	public Status(int code) {
		this.mCode = code;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Instantiates a new status.
	 *
	 * @param code        The code.
	 * @param description The description.
	 */
	public Status(int code, String description) {
		// The description is stored as given, so null is kept and getDescription() can then return
		// null.
		this.mCode = code;
		this.mDescription = description;
	}

	/**
	 * Returns the code.
	 *
	 * @return The code.
	 */
	public final int getCode() {
		return this.mCode;
	}

	/**
	 * Sets the description.
	 *
	 * @param description The description.
	 */
	public final void setDescription(String description) {
		this.mDescription = description;
	}

	/**
	 * Returns the description.
	 *
	 * @return The description.
	 */
	public final String getDescription() {
		return mDescription;
	}

	@Override
	public final boolean equals(Object o) {
		// Equality uses only the code; two statuses with different descriptions are equal, e.g.
		// new Status(200) equals SUCCESS_OK.
		return o instanceof Status && ((Status) o).getCode() == this.mCode;
	}

	@Override
	public final int hashCode() {
		// Hashes the decimal string of the code, so it stays consistent with equals(), which also
		// compares only the code.
		return (getCode() + "").hashCode();
	}


	/**
	 * status 是否是client error.
	 *
	 * @param code 错误码
	 * @return true: 错误
	 */
	public static boolean isClientError(int code) {
		return code >= CLIENT_ERROR_BEGIN && code <= CLIENT_ERROR_END;
	}

	/**
	 * Checks if is connector error.<br>
	 * status 是否是error
	 *
	 * @param code 错误码
	 * @return true: 错误
	 */
	public static boolean isConnectorError(int code) {
		return code >= CONNECTOR_ERROR_BEGIN && code <= CONNECTOR_ERROR_END;
	}
	
	/**
	 * status 是否是error
	 *
	 * @return true: 错误
	 */
	public final boolean isError() {
		return isError(mCode);
	}

	/**
	 * status 是否是error.
	 *
	 * @param code 错误码
	 * @return true: 错误
	 */
	public static boolean isError(int code) {
		// Only 4xx, 5xx and 1000-1099 count as errors; 1101 from CUSTOMIZE_CANCLE_BY_INTERCEPTOR
		// gives false here.
		return isClientError(code) || isServerError(code) || isConnectorError(code);
	}

	/**
	 * Checks if is success.
	 *
	 * @return true: 成功
	 */
	public final boolean isSuccess() {
		return isSuccess(mCode);
	}

	/**
	 * status 是否成功.
	 *
	 * @param code 错误码
	 * @return true: 成功
	 */
	public static boolean isSuccess(int code) {
		// Both bounds are inclusive: 200 and 299 are success, 300 and 199 are not.
		return code >= STATUS_SUCCESS_BEGIN && code <= STATUS_SUCCESS_END;
	}

	/**
	 * status 是否是server error.
	 *
	 * @param code 错误码
	 * @return true: server error
	 */
	public static boolean isServerError(int code) {
		return code >= SERVER_ERROR_BEGIN && code <= SERVER_ERROR_END;
	}
}
