package com.nd.uc.account.internal.util;

import android.text.TextUtils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 异常上报工具类。
 * 
 */
@SuppressWarnings({ "unused", "PMD.AvoidThrowCheckedException" })
public class NdUcExceptionReporterUtil {

	/**
	 * 上报异常时使用的SDK名称
	 */
	private static final String ND_UC_SDK_LOGGER_NAME = "uc-authentication-sdk";

	/**
	 * 标签 ，用于日志输出的定位
	 */
	private static final String TAG = "NdUcExceptionReporterUtil";

	/**
	 * Report the business exception to the Monitor Center for android.
	 * 
	 * @param traceId
	 *            The trace id , Optional
	 * @param exception
	 *            the business exception，Optional
	 * @param extras
	 *            the map object, Optional
	 * @return true：report exception success， false：report exception failed
	 */
	public static boolean reportException(final String traceId,
			final DaoException exception, final Map<String, Object> extras) {
		// The code is empty when there is no extra error info. The shared report method then
		// replaces an empty code with the exception's class name.
		String exceptionCode = exception.getExtraErrorInfo() == null ? ""
				: exception.getExtraErrorInfo().getCode();
		// DaoException, ResourceException and AccountException are all reported at WARN level.
		return reportWarnException(traceId, exceptionCode, exception, extras);
	}

	/**
	 * Report the business exception to the Monitor Center for android.
	 * 
	 * @param traceId
	 *            The trace id , Optional
	 * @param exception
	 *            ResourceException object
	 * @param extras
	 *            the map object, Optional
	 * @return true：report exception success， false：report exception failed
	 */
	public static boolean reportException(final String traceId,
			final ResourceException exception, final Map<String, Object> extras) {
		String exceptionCode = exception.getExtraErrorInfo() == null ? ""
				: exception.getExtraErrorInfo().getCode();
		return reportWarnException(traceId, exceptionCode, exception, extras);
	}

	/**
	 * Report the business exception to the Monitor Center for android.
	 * 
	 * @param traceId
	 *            The trace id , Optional
	 * @param exception
	 *            the AccountException object
	 * @param extras
	 *            the map object
	 * @return true：report exception success， false：report exception failed
	 */
	public static boolean reportException(final String traceId,
			final AccountException exception, final Map<String, Object> extras) {
		// AccountException carries its code in getErrorInfo, not in getExtraErrorInfo like the
		// other two types.
		String exceptionCode = exception.getErrorInfo() == null ? "" : exception
				.getErrorInfo().getCode();
		return reportWarnException(traceId, exceptionCode, exception, extras);
	}

	/**
	 * Report the business exception to the Monitor Center for android.
	 * 
	 * @param traceId
	 *            The trace id , Optional
	 * @param level
	 *            The exception level
	 * @param errorCode
	 *            the error code
	 * @param throwable
	 *            the throwable object , Optional
	 * @param extras
	 *            the map object, Optional
	 * @return true：report exception success， false：report exception failed
	 */
	private static boolean reportException(final String traceId,
			final ExcLevel level, final String errorCode,
			final Throwable throwable, final Map<String, Object> extras) {
		// An empty code falls back to the simple class name, for example "ResourceException". This
		// way every report has a non-empty code.
		String code = errorCode;
		if (TextUtils.isEmpty(code)) {
			code = throwable.getClass().getSimpleName();
		}
		// The message falls back to the class name in the same way, so the reported message is
		// never null or empty.
		String message = throwable.getMessage();
		if (TextUtils.isEmpty(message)) {
			message = throwable.getClass().getSimpleName();
		}
		// Every report is tagged with this SDK's name, so the monitor can group all reports from
		// this library.
		BusinessException businessException = new BusinessException(
				ND_UC_SDK_LOGGER_NAME, code, message);

		// exception level
		businessException.setLevel(level);
		// error stack
		businessException.setErrorStack(throwable);
		// exception trace id
		businessException.setTraceId(traceId);
		// business object
		businessException.setExtras(extras);

		// The boolean is the reporter's own result. It is logged and then passed back to the
		// caller unchanged.
		boolean result = ExceptionReporter.reportException(businessException);
		com.nd.smartcan.commons.util.logger.Logger.i(TAG, "提交异常，result=" + result);
		return result;
	}

	/**
	 * Report the business exception to the Monitor Center for android.
	 * 
	 * @param traceId
	 *            The trace id , Optional
	 * @param errorCode
	 *            the error code
	 * @param throwable
	 *            the throwable object , Optional
	 * @param extras
	 *            the map object, Optional
	 * @return true：report exception success， false：report exception failed
	 */
	public static boolean reportWarnException(final String traceId,
			final String errorCode, final Throwable throwable,
			final Map<String, Object> extras) {
		// Same as reportErrorException except for the level.
		return reportException(traceId, ExcLevel.WARN, errorCode, throwable,
				extras);
	}

	/**
	 * Report the business exception to the Monitor Center for android.
	 * 
	 * @param traceId
	 *            The trace id , Optional
	 * @param errorCode
	 *            the error code
	 * @param throwable
	 *            the throwable object , Optional
	 * @param extras
	 *            the map object, Optional
	 * @return true：report exception success， false：report exception failed
	 */
	public static boolean reportErrorException(final String traceId,
			final String errorCode, final Throwable throwable,
			final Map<String, Object> extras) {
		// Same as reportWarnException except for the level.
		return reportException(traceId, ExcLevel.ERROR, errorCode, throwable,
				extras);
	}

	/**
	 * 构造器，外面无法实例化本对象
	 */
	private NdUcExceptionReporterUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
