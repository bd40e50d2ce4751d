/*
 * Executes one blocking HTTP call with okhttp and wraps the outcome in a DefaultData. Each call
 * builds its own client from the chain's timeouts, with redirects not followed and the shared
 * default HTTP cache attached. It copies the DAO headers across and picks a body according to the
 * method. The response body is read fully into a string before the result is returned, and whether
 * the answer came from the network or the cache is logged.
 */
package com.nd.smartcan.frame.smtDao.network;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;
import com.nd.smartcan.frame.util.HttpCacheUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

public class INetWorkImp implements INetWork {
	private static final MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");

	public INetWorkImp() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public IData request(String url, String method, DaoHeader daoHead, String jsonPostBody, DaoHeader options, IDaoInterceptor.IDaoChain chain)
			throws IOException {
		Cache cache = HttpCacheUtil.getDefaultOkhttpCache();
		// Because redirects are off, a 3xx reaches the caller as a non-2xx result and goes through
		// the retry decision.
		OkHttpClient client = new OkHttpClient.Builder()
				                  .connectTimeout(chain.connectTimeoutMillis(), TimeUnit.MILLISECONDS)
                                  .readTimeout(chain.readTimeoutMillis(), TimeUnit.MILLISECONDS)
                                  .writeTimeout(chain.writeTimeoutMillis(), TimeUnit.MILLISECONDS)
                                  .followRedirects(false)
                                  .cache(cache)
                                  .build();

		Headers.Builder headers = new Headers.Builder();
		if (daoHead != null) {
            for (String name : daoHead.names()) {
                String value = daoHead.get(name);
                // Headers whose value is null are skipped, since okhttp's Headers.Builder rejects
                // null values.
                if (value != null) {
                    headers.add(name, value);
                }
            }
        }
		RequestBody body = null;
		// A null or blank body is sent as no body at all, or as an empty one for a method that
		// must have a body. A non-blank body is always labelled as UTF-8 JSON.
		if (jsonPostBody != null && !jsonPostBody.trim().isEmpty()) {
			body = RequestBody.create(JSON, jsonPostBody);
		} else if (HttpMethod.requiresRequestBody(method)) {
			// okhttp's Request.Builder refuses a null body for methods such as POST and PUT, hence
			// the empty one.
			body = RequestBody.create(null, new byte[0]);
		}
		Request request = new Request.Builder().url(url)
				.method(method, body)
				.headers(headers.build())
				.build();

		Response response = client.newCall(request).execute();
		IData data = null;
		if (response != null) {
			String responseStr = null;
			if (response.body() != null) {
				// string() reads and closes the body, so the Response kept in DefaultData no
				// longer has a readable body.
				responseStr = response.body().string();

			}
			data = new DefaultData(responseStr, response.code(), response.message(),
					response.isSuccessful(), response);
			if (response.networkResponse() != null) {
				Logger.w("INetWorkImp", "network msg");
			}
			if (response.cacheResponse() != null) {
				if (Tools.isNetworkAvailable(Tools.getContext())) {
					Logger.w("INetWorkImp", "cache network msg");
				} else {
					Logger.w("INetWorkImp", "cache not network msg");
				}
			}
		}
		return data;
	}
}
