/*
 * Sends one DAO request over the network as the last step of an interceptor chain, with URL
 * placeholder substitution, security hooks and bounded retries. intercept first builds the final
 * URL and headers and lets SecurityDelegate adjust them through an ExtendedRequestDelegateImp that
 * shares the header builder. It then rebuilds the request so those edits take effect. Next it
 * calls INetWorkImp in a loop: a 2xx code ends the loop, while any other code asks canRetry and
 * may swap in a request that the security layer rewrote. The last IData becomes a DaoResponse, and
 * an IOException becomes a ResourceException.
 */
package com.nd.smartcan.frame.smtDao.network;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtendedResourceException;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;
import com.nd.smartcan.frame.smtDao.preprocess.ExtendedRequestDelegateImp;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

public class DaoNetWorkInterceptor implements IDaoInterceptor{
	private static final String TAG = DaoNetWorkInterceptor.class.getSimpleName();

	public DaoNetWorkInterceptor() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public DaoResponse intercept(IDaoChain chain) throws ResourceException {
		DaoRequest request = chain.request();
        SecurityDelegate.getInstance().doIntercept();
		String newUrl = getNewUrl(request);

		//单独构建 header
		DaoHeader.Builder newHeader = DaoUtils.getNewHeader(request, chain);
		// The request is rebuilt here so the delegate below sees the final URL and the freshly
		// built headers.
		request = request.newBuilder().url(newUrl).headers(newHeader.build()).build();

		ExtendedRequestDelegateImp delegate = new ExtendedRequestDelegateImp(newHeader, request);
		SecurityDelegate.getInstance().handleBeforeSend(delegate);
        SecurityDelegate.getInstance().finalHandleBeforeSend(delegate);

		DaoUtils.checkCleanAuth(request.extendInfo(),newHeader);
		// Rebuilt a second time because the security hooks and checkCleanAuth edit newHeader in
		// place; without this the request would still carry the header snapshot taken before them.
		request = request.newBuilder().url(newUrl).headers(newHeader.build()).build();


		INetWork netWork = new INetWorkImp();
		
		// The body is turned into a string once, so every retry resends this same body even when
		// the request object is replaced.
		String postBody = request.body() == null ? null : request.body().toString();
		DaoResponse response = null;
		IData result = null;
		int retryTime = 0;
		try {
            while(true) {
                result = netWork.request(request.url(), request.method(), request.headers(), postBody,
                        request.extendInfo(), chain);
                // A null result ends the call with a null return, since response has not been
                // assigned yet at this point.
                if (result == null) {
                    return response;
                }
                int code = result.getCode();
                if (code >= 200 && code <= 299) {
                    break;
                }
                DaoHeader.Builder header = DaoUtils.getBuilder(request);
                // Each failure gets a fresh delegate built from the current request, so its reset
                // request starts out empty and only reflects what handleError does for this
                // attempt.
                ExtendedRequestDelegateImp delegateTwo = new ExtendedRequestDelegateImp(header, request);
                boolean canRetryResult = canRetry(chain, result, code, delegateTwo);
                if (canRetryResult) {
                    retryTime++;
                    // retryTime counts retries, not attempts: with maxRetryTime 2 the request is
                    // sent at most three times, and a third failure breaks out with that failed
                    // result as the response.
                    if (retryTime <= chain.maxRetryTime()) {
                        // If the security layer called setUrlAndEncode, the rewritten request is
                        // used; otherwise the same request is sent again.
                        DaoRequest temp = delegateTwo.getResetRequest(true);
                        if (temp != null) {
                            request = temp;
                        }
                        Logger.i(TAG, "业务接收异常要进行重试 " + retryTime + " 请求地址是 ");
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }

			// Non-2xx results that are not retried also reach here and become a DaoResponse
			// carrying their code and isSuccess flag rather than an exception.
			response = new DaoResponse.Builder()
					.source(result.getResponseMessage())
					.code(result.getCode())
					.isSuccess(result.isSuccess())
					.otherMessage(result.getOtherMessage())
					.header(result.getHeaders())
					.build();

			return response;
		} catch (IOException e) {
			Logger.e(TAG, newUrl + " " + e.getMessage());
			// Transport failures are reported with the fixed status code 1000 and the exception's
			// message.
			Status status = new Status(1000, e.getMessage());
			throw new ResourceException(status);
		}
	}


    /**
     * Returns true only when the chain allows retrying and SecurityDelegate.handleError answers 1
     * for this failure; the status message is empty when the result holds no okhttp Response.
     */
    public boolean canRetry(IDaoChain chain, IData result, int code, ExtendedRequestDelegateImp delegate){
        boolean retry = true;
        if (chain.retryOnConnectionFailure()) {
            String message = "";
            Response response = result.getResponse();
            if(response != null) {
                response = result.getResponse();
                message = response.message();
            }
            Status status = new Status(code, message);
            ExtendedResourceException exception = new ExtendedResourceException(status);
            exception.setResponse(response);
            if (SecurityDelegate.getInstance().handleError(delegate, exception, true) != 1) {
                retry = false;
            }
        } else {
            retry = false;
        }
        return retry;
    }


    /**
     * Substitutes placeholders, URL-encodes the result, then passes it through
     * DaoUtils.getAfterDnsString together with the request headers and extend info.
     */
    private String getNewUrl(DaoRequest request){
		String newUrl = replaceUrlWithParam(request.url(), request.params());
		
		newUrl = DaoUtils.httpUrlEncode(newUrl);
		return DaoUtils.getAfterDnsString(request.headers().newBuilder(), request.extendInfo(), newUrl);
	}
	
	/**
	 * Global arguments are substituted before request params, so a name defined in both takes the
	 * global value; null values become empty strings.
	 */
	private String replaceUrlWithParam(String oldUrl, DaoHeader params) {
		if (oldUrl == null) {
			return null;
		}
		
		String temp = oldUrl;
		List<String> keys = GlobalHttpConfig.getKeys();
		if (keys != null && keys.size() > 0) {
			for (String element : keys) {
				Object value = GlobalHttpConfig.getArgument(element);
				if (value == null) {
					value = "";
				}
				temp = temp.replace("${" + element + "}", value.toString());
			}
		}
		if (params != null && params.size() > 0) {
            Set<String> names = params.names();
			for (String name : names) {
				String value = params.get(name);
				if (value == null) {
					value = "";
				}
				temp = temp.replace("${" + name + "}", value);
			}
		}
		// Each leftover "${...}" placeholder is deleted on its own, keeping any text between
		// placeholders.
		temp = temp.replaceAll("\\$\\{[^}]*\\}", "");
		
		// drop query parameters that are left without a value
		String paramStr = temp.substring(temp.indexOf("?") + 1);
		StringBuilder sb = new StringBuilder();
		String[] paramArray = paramStr.split("&");
		for (String param : paramArray) {
			if (!param.endsWith("=")) {
				sb.append(param).append("&");
			}
		}
		paramStr = sb.toString();
		// Each kept parameter was followed by '&', so the final one is trimmed.
		if (paramStr.endsWith("&")) {
			paramStr = paramStr.substring(0, paramStr.length() - 1);
		}
		temp = temp.substring(0, temp.indexOf("?") + 1) + paramStr;
		
		return temp;
	}

}
