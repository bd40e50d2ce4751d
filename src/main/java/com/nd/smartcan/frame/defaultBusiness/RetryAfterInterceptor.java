/*
 * Blocks HTTP calls to an api that the retry store says must still wait, and records new waits
 * when a call fails. Each request is reduced to an api key by HttpCodeUtils.getApi. If
 * isShouldReturn answers true for that key against the RetryDao, a ResourceException is thrown
 * without calling the rest of the chain. Otherwise the chain runs, and any ResourceException is
 * passed to dealWithRetryAfter with the same DAO before it is rethrown. A shared-preferences
 * timestamp throttles the "service busy" toast.
 */
package com.nd.smartcan.frame.defaultBusiness;

import android.content.Context;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.HttpCodeUtils;

import org.apache.http.HttpResponse;

/**
 * Retry-after 统一处理对象
 */
@SuppressWarnings("all")
public class RetryAfterInterceptor implements Interceptor {
	/**
	 * Created by getDao on the first request and reused after that, so every call of this
	 * interceptor reads and writes one database.
	 */
	private RetryDao dao;
	private long lastShowTime = 0;

	public RetryAfterInterceptor() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.nd.smartcan.core.http.Interceptor#intercept(com.nd.smartcan.core
	 * .http.Interceptor.Chain)
	 */
	@Override
	public HttpResponse intercept(Chain chain) throws ResourceException {
		NetworkRequest request = chain.getNetworkRequest();
		IExtendedRequestDelegate extendedRequestDelegate = chain
				.getExtendedRequestDelegate();

		boolean isShouldMessage = HttpCodeUtils
				.isShouldMessage(extendedRequestDelegate);
		String url = request.getUrl();
		String api = HttpCodeUtils.getApi(url);
		
		
		
		Context context = AppContextUtils.getContext();
		RetryDao mDao = getDao(context);

		boolean shouldReturn = HttpCodeUtils.isShouldReturn(mDao,api );
		if (shouldReturn) {
			ResourceException retryException = HttpCodeUtils
					.getRetryAfterResourceException(api);
			SharedPreferencesUtil share = HttpCodeUtils
					.createRetryAfterShare(context);
			long lastShowTimes = share.getLong(
					HttpCodeUtils.LAST_SHOW_TIMES, 0);

			// The timestamp read here is written under the same key by the failure path and by the
			// SMT interceptor, so any toast suppresses the next one until isGreatTime(…, 10) is
			// true again; when it is, the time is stamped before the toast is shown.
			if (HttpCodeUtils.isGreatTime(lastShowTimes, 10 )) {
				share.putLong(HttpCodeUtils.LAST_SHOW_TIMES,
						System.currentTimeMillis());
				// 多次提示
				HttpCodeUtils.makeToastByAysncTask(context,
						R.string.smartcanframe_network_service_busy);
				Logger.w("RetryAfterInterceptor",
						"同样API请求，Retry-After 直接返回 超过10,秒提示");
			} else {
				Logger.w("RetryAfterInterceptor",
						"同样API请求，Retry-After 直接返回,还没有---超过10秒不提示 ");
			}

			throw retryException;

		} else {
			try {
				return chain.proceed(request);
			} catch (ResourceException e) {

				// Every ResourceException from the chain goes through dealWithRetryAfter. The
				// timestamp is stamped only when the request allows messages, and the original
				// exception is rethrown unchanged.
				HttpCodeUtils.dealWithRetryAfter(isShouldMessage, api, context,e, mDao);
				if(isShouldMessage){
					SharedPreferencesUtil share = HttpCodeUtils.createRetryAfterShare(context);
					share.putLong(HttpCodeUtils.LAST_SHOW_TIMES, System.currentTimeMillis());
				}
				Logger.w("RetryAfterInterceptor", " 429 503 Retry-After ");
				Logger.w("RetryAfterInterceptor", e.getMessage());
				throw e;
			}
		}

	}

	public RetryDao getDao(Context mContext) {
		if (dao == null) {
			dao = new RetryDao(mContext);
		}
		return dao;
	}

}
