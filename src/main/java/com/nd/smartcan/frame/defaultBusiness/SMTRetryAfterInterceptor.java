/*
 * Applies the HTTP interceptor's retry-after blocking to requests of the DAO chain, but detects a
 * wait from the response code instead of from an exception. Before calling on, a blocked api gets
 * a ResourceException tagged "SMTbefore" and a throttled busy toast. After calling on, a response
 * whose code isCodeShouldRetryAfter accepts is recorded through dealWithRetryAfter with its
 * retry-after seconds. That response is then turned into a ResourceException tagged "SMTafter", so
 * the caller never receives it.
 */
package com.nd.smartcan.frame.defaultBusiness;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;
import com.nd.smartcan.frame.smtDao.preprocess.ExtendedRequestDelegateImp;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.HttpCodeUtils;

/**
 * Retry-after 统一处理对象
 */
@SuppressWarnings("all")
public class SMTRetryAfterInterceptor implements IDaoInterceptor {
	private RetryDao dao;

	public SMTRetryAfterInterceptor() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public DaoResponse intercept(IDaoChain chain) throws ResourceException {
	
		DaoRequest request = chain.request();

		// The header builder and the request are wrapped in ExtendedRequestDelegateImp, whose only
		// use here is letting isShouldMessage judge them in the same way the HTTP interceptor
		// judges its delegate.
		DaoHeader.Builder builder = DaoUtils.getNewHeader(request, chain);
		// 构造请求代理，用于判断是否需要提示
		ExtendedRequestDelegateImp extendedRequestDelegate = new ExtendedRequestDelegateImp(builder,request);
		
		boolean isShouldMessage = HttpCodeUtils
				.isShouldMessage(extendedRequestDelegate);
		// url 只是 不同参数的请求会过来
		String url = request.url();
		String api = HttpCodeUtils.getApi(url);
		
		Context context = AppContextUtils.getContext();
		RetryDao mDao = getDao(context);

		boolean shouldReturn = HttpCodeUtils.isShouldReturn(mDao, api);
		if (shouldReturn) {
			
			ResourceException retryException = HttpCodeUtils
					.getRetryAfterResourceException(api, "SMTbefore");
			SharedPreferencesUtil share = HttpCodeUtils
					.createRetryAfterShare(context);
			long lastShowTimes = share.getLong(HttpCodeUtils.LAST_SHOW_TIMES,
					0);

			// Uses the same timestamp key as the HTTP interceptor, so the busy toast is throttled
			// across both chains together.
			if (HttpCodeUtils.isGreatTime(lastShowTimes, 10 )) {
				share.putLong(HttpCodeUtils.LAST_SHOW_TIMES,
						System.currentTimeMillis());
				// 多次提示
				Logger.w("SMTRetryAfterInterceptor",
						"同样API请求，Retry-After 直接返回 超过10,秒提示");
				HttpCodeUtils.makeToastByAysncTask(context,
						R.string.smartcanframe_network_service_busy);
				
			} else {
				Logger.w("SMTRetryAfterInterceptor",
						"同样API请求，Retry-After 直接返回，还没有超过10秒不提示 ");
			}

			throw retryException;

		} else {
			
		
			DaoResponse response = chain.process(request);
			// A null response, and any code that isCodeShouldRetryAfter rejects, are returned as
			// they are. In this path the timestamp is stamped before dealWithRetryAfter runs, the
			// reverse of the HTTP interceptor's order.
			if (response != null
					&& HttpCodeUtils.isCodeShouldRetryAfter(response.code())) {
				int retryAfterSecond = HttpCodeUtils.retryAfter(response, 60);

				if (isShouldMessage) {
					SharedPreferencesUtil share = HttpCodeUtils
							.createRetryAfterShare(context);
					share.putLong(HttpCodeUtils.LAST_SHOW_TIMES,
							System.currentTimeMillis());
				}					
				//isShouldMessage 控制toast 信息 , code== 429 503 入库
				HttpCodeUtils.dealWithRetryAfter(isShouldMessage, api, context,
						mDao, response.code(), retryAfterSecond);
				Logger.w("SMTRetryAfterInterceptor", " 429 503 Retry-After ");
				ResourceException retryException = HttpCodeUtils.getRetryAfterResourceException(api, "SMTafter");
				throw retryException;
			}
			return response;
		}

	}

	public RetryDao getDao(Context mContext) {
		if (dao == null) {
			dao = new RetryDao(mContext);
		}
		return dao;
	}

}
