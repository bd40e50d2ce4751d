/*
 * Fallback error handler that only writes to LogProxy. Each entry uses pBiz as the tag, and pCode
 * is ignored. The three- and four-argument onError calls log at warning level; every other call
 * logs at error level.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultErrorProxy implements IErrorProxy {

	public DefaultErrorProxy() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onError(String pBiz, int pCode, @NonNull Throwable pThrowable) {
		// Only the throwable's message is logged, not its stack trace, and pThrowable must be
		// non-null or getMessage throws.
		LogProxy.w(pBiz, pThrowable.getMessage());
	}

	@Override
	public void onError(String pBiz, int pCode, String pTraceId, @NonNull Throwable pThrowable) {
		// A null trace id, message or throwable message is concatenated as the text "null". For
		// example, a null trace id with message "timeout" logs "null\ntimeout".
		LogProxy.w(pBiz, pTraceId + '\n' + pThrowable.getMessage());
	}

	@Override
	public void onError(final String pBiz, final int pCode, @Nullable final String pTraceId, @Nullable String pMsg, @NonNull final Throwable pThrowable) {
		LogProxy.e(pBiz,  pTraceId + '\n' + pMsg + '\n' + pThrowable.getMessage());
	}

	@Override
	public void onFatalError(final String pBiz, final int pCode, final String pTraceId, @NonNull final Throwable pThrowable) {
		LogProxy.e(pBiz,  pTraceId + '\n' + pThrowable.getMessage());
	}

	@Override
	public void onFatalError(final String pBiz, final int pCode, @Nullable final String pTraceId, @Nullable String pMsg, @NonNull final Throwable pThrowable) {
		LogProxy.e(pBiz,  pTraceId  + '\n' + pMsg + '\n' + pThrowable.getMessage());
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
