/*
 * Decides whether a failed request may be retried and, if so, re-runs the final before-send
 * handler on it. It returns 1 to ask for a retry and 0 to let the error through.
 */
package com.nd.smartcan.core.security;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.core.restful.ResourceException;

public class RetryErrorHandler implements ErrorHandler {

	public RetryErrorHandler() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public int handle(IRequestDelegate request, ResourceException e) {
		int RET_FAIL = 0;
		int RET_SUCCESS = 1;
		boolean allow = true;
		if (request != null && request instanceof AbsExtendedRequestDelegate){
			allow = ((AbsExtendedRequestDelegate)request).shouldRetryCheck();
		}
		// When the request has the retry check switched off, this stays true, so the request is
		// retried with no method or status-code check at all.
		boolean isShouldRetry = true;
		if (allow) {
			isShouldRetry = SecurityDelegate.isShouldRetry(request, e);
		}
		if (isShouldRetry) {
			try {
				SecurityDelegate.getInstance().finalHandleBeforeSend((IExtendedRequestDelegate) request);
			} catch (ResourceException e1) {
				Logger.w("RetryErrorHandler", "重试更新头部异常" + e1.getMessage());
				e1.printStackTrace();
				return RET_FAIL;
			}
		}
		return isShouldRetry ? RET_SUCCESS : RET_FAIL;
	}

}
