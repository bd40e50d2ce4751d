/*
 * Holds one process-wide registry of hooks that run around a network request: handlers applied
 * before sending, one final handler applied last, keyed send interceptors that can cancel a
 * request, error handlers that decide on retries, application and network interceptor lists, a
 * MAC-content callback and two retrofit handler slots. Error handling walks the handlers from
 * newest to oldest, and the built-in RetryErrorHandler calls back into the static retry helpers
 * here. Those helpers allow a retry only for GET or HEAD, only when the request's options leave
 * retry on, and only for 301, 302 or codes the request lists. A redirect also needs a Location
 * header, which replaces the request URL, and retry counts are clamped to 1 through 10.
 */
package com.nd.smartcan.core.security;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.IMafRetrofitHandler;
import com.nd.smartcan.core.http.IMaintenanceRetrofitHandler;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtendedResourceException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;

/**
 * 与安全机制有关的回调的管理类
 */
public final class SecurityDelegate {
	private static final String TAG = "SecurityDelegate";
	/**
	 * 已废弃的 key.
	 */
	@Deprecated
	public static final String DEFAULT_BEFORE_SEND_HANDLER_KEY = "DEFAULT_BEFORE_SEND_HANDLER_KEY";
	/**
	 * A synchronized list still needs a manual lock while it is iterated, which handleBeforeSend
	 * takes on this same list object.
	 */
	private List<BeforeSendHandler> mBeforeSendHandlers = Collections
			.synchronizedList(new ArrayList<BeforeSendHandler>());
	/**
	 * Holds a single slot; a later setFinalBeforeSendHandler call replaces it, and null makes
	 * finalHandleBeforeSend do nothing.
	 */
	private IFinalBeforeSendHandler finalBeforeSendHandler = null;

	/**
	 * An interceptor runs only when its key is in both this switch map and the interceptor map,
	 * and its switch is true. The two can be registered in either order.
	 */
	private Map<String, Boolean> mSendInterceptorStatusMap = new HashMap<String, Boolean>();
	private Map<String, SendInterceptor> mSendInterceptorMap = new HashMap<String, SendInterceptor>();
	/**
	 * Handlers are appended on add and run from the end, so the most recently added handler is
	 * asked first.
	 */
	private List<ErrorHandler> mErrorHandlers = new CopyOnWriteArrayList<ErrorHandler>();
	/**
	 * These plain lists are guarded by locking on the list itself in both the register and get
	 * methods.
	 */
	private List<Interceptor> mApplicationInterceptors = new ArrayList<Interceptor>();
	private List<Interceptor> mNetworkInterceptors = new ArrayList<Interceptor>();
	/**
	 * Volatile because calculateMACContent reads it without any lock.
	 */
	private volatile ICalculateMACContent mCalculateMACContent;

	private IMafRetrofitHandler mMafRetrofitHandler;

	private IMaintenanceRetrofitHandler mMaintenanceRetrofitHandler;


	/**
	 * Volatile so that the double-checked lock in getInstance never hands out a half-built
	 * instance.
	 */
	private static volatile SecurityDelegate sInstance = null;

	private SecurityDelegate() {
		addErrorHandler(new RetryErrorHandler());
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取SecurityDelegate实例
	 * @return SecurityDelegate
	 */
	public static SecurityDelegate getInstance() {
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both saw null from each building an instance.
		if (sInstance == null) {
			synchronized (SecurityDelegate.class) {
				if (sInstance == null) {
					sInstance = new SecurityDelegate();
				}
			}
		}

		return sInstance;
	}

	/**
	 * 温馨提示：handleBeforeSend 所有handler处理一般不会改变request的内容，完成之后添加头部的任务，最好包装成独立的接口；
	 * <br />请求{@link IRequestDelegate}发送前接口.
	 * 调用BeforeSendHandler对请求进行处理，以适配安全中心。
	 * 
	 * @see SecurityDelegate#handleError(IRequestDelegate,
	 *      ResourceException)
	 */

	public void handleBeforeSend(IRequestDelegate request)
			throws ResourceException {

		// A handler that throws stops the loop, so later handlers are skipped and the exception
		// reaches the caller.
		synchronized (mBeforeSendHandlers) {
			for (BeforeSendHandler handler : mBeforeSendHandlers) {
				handler.handle(request);
			}
		}
	}

	/**
	 * 网络请求前最后的修饰，交给 IFinalBeforeSendHandler 处理
	 * 
	 * @param request
	 * @throws ResourceException
	 */
	public void finalHandleBeforeSend(
			IExtendedRequestDelegate request) throws ResourceException {
		if (finalBeforeSendHandler != null) {
			finalBeforeSendHandler.handle(request);
		}
	}

	/**
	 * Do intercept.
	 * 
	 * @throws ResourceException
	 *             the resource exception
	 */
	public void doIntercept() throws ResourceException {
		// Uses the same monitor as the register and unregister methods, so neither map changes
		// while it is being walked.
		synchronized (this) {
			if (!mSendInterceptorStatusMap.isEmpty()
					&& !mSendInterceptorMap.isEmpty()) {
				Set<String> keySet = mSendInterceptorStatusMap.keySet();
				for (String key : keySet) {
					// Values are always stored from a primitive boolean, so unboxing here never
					// meets null.
					boolean status = mSendInterceptorStatusMap.get(key);

					if (!status) {
						continue;
					}
					if (!mSendInterceptorMap.containsKey(key)) {
						continue;
					}

					SendInterceptor sendInterceptor = mSendInterceptorMap
							.get(key);

					if (sendInterceptor == null) {
						continue;
					} else {
						boolean intercept = false;
						try {
							// An interceptor that throws is only logged and counts as not
							// intercepting, so the request goes on.
							intercept = sendInterceptor.intercept();
						} catch (Exception e) {
							LogHandler.w(TAG, "handleBeforeSend:"
									+ e.getMessage());
						}
						// The first enabled interceptor that returns true ends the walk with a
						// cancel exception. Because HashMap order is not fixed, which one reports
						// first is not fixed either.
						if (intercept) {
							LogHandler.w(TAG, "sendInterceptor:"
									+ sendInterceptor.getClass().getName()
									+ " intercept the request!");
							ResourceException resourceException = new ResourceException(
									Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR);
							resourceException
									.setExtraErrorInfo(new ExtraErrorInfo(
											"CUSTOMIZE_CANCLE_BY_INTERCEPTOR",
											Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR
													.getDescription() + ":"
													+ sendInterceptor
															.getClass()
															.getName(), "", "",
											"", null));
							throw resourceException;
						}
					}
				}
			}
		}

	}

	/**
	 * 错误处理<br />
	 * <br />
	 * 输入：请求{@link IRequestDelegate}
	 * <br />输出：异常{@link ResourceException}.
	 * 
	 * @param request
	 * @param e 调用ErrorHandlers对异常进行处理
	 * @return the int
	 * 
	 */

	public int handleError(final IRequestDelegate request, ResourceException e) {
		// Keeps the retry check switched on.
		return handleError(request, e, true);
	}

	/**
	 * 对请求错误进行处理
	 * 
	 * @param request 请求代理
	 * @param e 请求过程中异常
	 * @param shouldCheckRetry 是否校验重试
	 * @return Integer 1：已经对当前异常处理，可以进行下一次重试；0：当前异常无法处理，进行抛出
	 */
	public int handleError(final IRequestDelegate request,
			final ResourceException e, boolean shouldCheckRetry) {

		if (mErrorHandlers != null && mErrorHandlers.size() > 0) {
			// 将请求的校验重试的开关赋值
			if (request != null && request instanceof AbsExtendedRequestDelegate) {
				((AbsExtendedRequestDelegate) request)
						.setRetryCheck(shouldCheckRetry);
			}

			// The first handler that returns 1 ends the walk. Any other value, including codes
			// other than 0, counts as a refusal.
			for (int i = (mErrorHandlers.size() - 1); i >= 0; --i) {
				ErrorHandler handler = mErrorHandlers.get(i);
				if (handler != null) {
					int result = handler.handle(request, e);
					if (result == 1) {
						return result;
					}
				}
			}

			// Every handler refused, so the caller is told to rethrow.
			return 0;// 返回0

		}

		return 0;
	}

	/**
	 * 根据异常信息，判断是否允许重试
	 *
	 * @param request 请求代理
	 * @param e  请求过程中异常
	 * @return boolean true 允许重试，false 不允许
	 */
	public static boolean isShouldRetry(IRequestDelegate request,
			ResourceException e) {
		boolean result = false;
		if (request == null || e == null) {
			Logger.w(TAG, "当前重试传入的参数为空，默认不再重试");
			return result;
		}
		// A missing status means no code to compare, so the result stays false.
		if (e.getStatus() == null) {
			Logger.w(TAG, "获取不到错误码，不做重试");
		} else {
			// For a 302, the Location header is passed along and becomes the new URL. For a 500, a
			// retry happens only if the request listed 500 itself.
			int current_code = e.getStatus().getCode();
			String locationUrl = getLocalUrl(e);
			result = isShouldRetryByCode(request, current_code, locationUrl);
		}
		return result;
	}

	/**
	 * 根据code 判断是否需要进行重试
	 *
	 * @param request  请求代理
	 * @param current_code 需要处理的错误码
	 * @param reSetUrlFor3XX 当current_code 为301或302 时，重试的Url
	 * @return boolean
	 */
	public static boolean isShouldRetryByCode(IRequestDelegate request,
			int current_code, String reSetUrlFor3XX) {
		boolean result = false;
		// A negative code is rejected like a null request.
		if (request == null || current_code < 0) {
			Logger.w(TAG, "当前重试传入的参数为空，默认不再重试");
			return result;
		}

		// Per methodStringToInt, 0 is GET and 4 is HEAD, so every other method is never retried.
		if (request.getMethod() == 0
				|| request.getMethod() == 4) { // GET 或 HEAD 方法
			// Retry is on unless the request option is explicitly Boolean false.
			boolean business_retry = isOpenRetry(request);
			List<Integer> business_codeList = getRetryCode(request);
			if (!business_retry) {
				Logger.w(TAG, "业务在option中CRConstant._MAF_SHOULD_RETRY传入的开关，不进行重试");
			} else if (business_codeList.contains(current_code)) {
				// Since 301 and 302 are always in the list, a redirect retries exactly when a
				// non-empty Location exists and the request is an AbsExtendedRequestDelegate.
				if (current_code == 301 || current_code == 302) {
					// 只有获取到 Location 地址时才进行302 301重试
					result = reSetUrl(request, reSetUrlFor3XX);
				} else {
					Logger.w(TAG, "业务自定义传入错误码要，重试 " + current_code);
					result = true;
				}
			}
		} else {
			Logger.w(TAG, "当前不是GET和HEAD方法不再重试");
		}
		return result;
	}

	/**
	 * 获取需要支持 重试的 错误码 (301和302 特殊处理)
	 * 
	 * @param request
	 * @return
	 */
	public static List<Integer> getRetryCode(IRequestDelegate request) {
		// The list always starts with 301 and 302. An option value of [500, "503"] gives [301,
		// 302, 500], because entries that are not Integer are skipped.
		List<Integer> business_codeList = new ArrayList<Integer>();
		business_codeList.add(301);
		business_codeList.add(302);

		if (request != null && request instanceof AbsExtendedRequestDelegate) {
			Object codeObj = ((AbsExtendedRequestDelegate) request)
					.getOptionsByKey("_maf_should_retry_code");

			if (codeObj != null && codeObj instanceof List<?>) {
				List<?> dataList = (List<?>) codeObj;
				if (dataList.size() > 0) {
					for (Object obj : dataList) {
						if (obj instanceof Integer) {
							business_codeList.add((Integer) obj);
						}
					}
				}
			}
		}
		return business_codeList;
	}

	/**
	 * 判断业务是否支持重试
	 * 
	 * @param request
	 * @return
	 */
	public static boolean isOpenRetry(IRequestDelegate request) {
		// Defaults to true when the option is absent or not a Boolean.
		boolean result = true;
		if (request != null && request instanceof AbsExtendedRequestDelegate) {
			Object codeObj = ((AbsExtendedRequestDelegate) request)
					.getOptionsByKey("_maf_should_retry");
			if (codeObj != null && codeObj instanceof Boolean) {
				result = (Boolean) codeObj;
			}
		}
		return result;
	}

	/**
	 * 301 get Location 地址
	 * 
	 * @param e
	 * @return
	 */
	public static String getLocalUrl(ResourceException e) {
		// The okhttp response is tried first. If it exists, its Location value is returned as is,
		// even when null, and the Apache response is never checked.
		String locationUrl = null;
		if (e == null) {
			Logger.w(TAG, "getLocalUrl e is null");
		} else {
			if (e instanceof ExtendedResourceException) {
				ExtendedResourceException extendedResourceException = (ExtendedResourceException) e;
				Logger.d(TAG, "okhttp3 getLocalUrl ...");
				if (extendedResourceException.getResponse() != null) {
					locationUrl = extendedResourceException.getResponse()
							.header("Location");
					return locationUrl;
				} else {
					Logger.w(TAG, "okhttp3 getLocalUrl response is null...");
				}
			}

			if (e.getHttpResponse() != null) {
				Header[] headerArray = e.getHttpResponse().getHeaders("Location");
				if (headerArray != null && headerArray.length > 0) {
					// Walks the headers in order and stops at the first non-empty value. If every
					// value is empty, the last non-null header's value is kept, and reSetUrl then
					// rejects it.
					locationUrl = null;
					for (Header header : headerArray) {
						if (header != null) {
							locationUrl = header.getValue();
							if (locationUrl != null && locationUrl.length() != 0) {
								break;
							}
						}
					}
				}
			}
		}

		return locationUrl;
	}

	/**
	 * 对302 301进行处理.(服务器返回错误码为301 302时,换url进行重试)
	 * 
	 * @param request
	 * @param e
	 * @return
	 */
	public static boolean dealWith30X(IRequestDelegate request,
			ResourceException e) {
		// The status code is not checked here, so any error carrying a Location header leads to a
		// URL rewrite.
		boolean result = false;
		if (request != null && e != null) {
			String locationUrl = getLocalUrl(e);
			result = reSetUrl(request, locationUrl);
		}
		return result;
	}

	/**
	 * locationUrl不为空后，进行赋值，标明重试
	 * 
	 * @param request
	 * @param locationUrl
	 * @return
	 */
	public static boolean reSetUrl(IRequestDelegate request, String locationUrl) {
		boolean result = false;
		// A null or empty Location means no retry.
		if (locationUrl != null && locationUrl.length() != 0) {
			if (request != null && request instanceof AbsExtendedRequestDelegate) {
				AbsExtendedRequestDelegate nattyClientRequest = (AbsExtendedRequestDelegate) request;

				// Changes the request in place, so the retry goes to the new address.
				nattyClientRequest.setUrlAndEncode(locationUrl);
				Logger.w(TAG, "当前返回值获取Location值，重试 301 302 " + locationUrl);
				result = true;
			} else {
				Logger.w(TAG, "当前返回值获取Location值，request 类型不对，不再重试");
			}
		} else {
			Logger.w(TAG,
					"当前返回值中没有获取e.getHttpResponse().getHeaders(\"Location\")的值，不在重试");
		}
		return result;
	}

	/**
	 * 增加请求{@link IRequestDelegate}发送前处理器.
	 * 
	 * @param handler
	 *            the handler
	 */

	public void addBeforeSendHandler(BeforeSendHandler handler) {

		if (handler != null) {
			Logger.w(TAG,
					"addBeforeSendHandler:" + handler.getClass().getName());

			// A handler already present, as judged by equals, is not added a second time.
			if (!mBeforeSendHandlers.contains(handler)) {

				mBeforeSendHandlers.add(handler);
			}

		}
	}

	/**
	 * 设置业务自定义的 IFinalBeforeSendHandler
	 * 
	 * @param handler
	 *            the handler
	 */
	public void setFinalBeforeSendHandler(IFinalBeforeSendHandler handler) {
		Logger.i(TAG, "setFinalBeforeSendHandler  "
				+ (handler != null ? handler.getClass().getName()
						: "设置进来的是null"));
		this.finalBeforeSendHandler = handler;

	}

	/**
	 * 增加请求拦截器;
	 * 
	 * @param key
	 * @param sendInterceptor
	 *            the send interceptor
	 */
	public void registerSendInterceptor(String key,
			SendInterceptor sendInterceptor) {
		if (sendInterceptor != null) {
			Logger.w(TAG,
					"registerSendInterceptor:"
							+ sendInterceptor.getClass().getName());
			synchronized (this) {
				// Registering again under the same key replaces the earlier interceptor. A null
				// key is allowed, since the map is a HashMap.
				mSendInterceptorMap.put(key, sendInterceptor);
			}
		}

	}

	/**
	 * 移除请求拦截器.
	 * 
	 * @param key
	 *            the key
	 */
	public void unregisterSendInterceptor(String key) {
		synchronized (this) {
			// Only the interceptor is removed, and its switch stays in the status map.
			mSendInterceptorMap.remove(key);
		}
	}

	/**
	 * 注册请求拦截器的开关;
	 * 
	 * @param key
	 * @param status
	 *            the status
	 */
	public void registerSendInterceptorStatus(String key, boolean status) {
		synchronized (this) {
			mSendInterceptorStatusMap.put(key, status);
		}
	}

	/**
	 * 移除请求拦截器的开关.
	 * 
	 * @param key
	 *            the key
	 */
	public void unregisterSendInterceptorStatus(String key) {
		synchronized (this) {
			mSendInterceptorStatusMap.remove(key);
		}
	}

	/**
	 * 删除请求{@link IRequestDelegate}发送前处理器.
	 * 
	 * @param handler
	 *            the handler
	 */
	public void deleteBeforeSendHandler(BeforeSendHandler handler) {
		if (handler != null) {
			Logger.w(TAG,
					"deleteBeforeSendHandler:"
							+ handler.getClass().getName());
			mBeforeSendHandlers.remove(handler);
		}

	}

	/**
	 * 增加异常处理器.
	 * 
	 * @param handler
	 *            the handler
	 */
	public void addErrorHandler(ErrorHandler handler) {
		if (handler != null) {
			Logger.w(TAG, "addErrorHandler:" + handler.getClass().getName());
			// A new handler is appended and so runs before all earlier ones. The RetryErrorHandler
			// added in the constructor sits at index 0 and runs last.
			if (!mErrorHandlers.contains(handler)) {
				mErrorHandlers.add(handler);
			}
		}
	}

	/**
	 * 删除异常处理器.
	 * 
	 * @param handler
	 *            the handler
	 */
	public void deleteErrorHandler(ErrorHandler handler) {

		if (handler != null) {
			Logger.w(TAG, "deleteErrorHandler:" + handler.getClass().getName());
			mErrorHandlers.remove(handler);
		}
	}

	/**
	 * 设置ia_macContent key 中mac_content 的运算回调函数
	 * 
	 * @param cb
	 *            the cb
	 */
	public void setCalculateMACContent(ICalculateMACContent cb) {
		Logger.w(TAG, "deleteErrorHandler:" + (cb == null ? "null" : cb
				.getClass().getName()));
		this.mCalculateMACContent = cb;
	}

	/**
	 * 计算ia_macContent key 中mac_content
	 * 
	 * @param method
	 * @param host
	 * @param resourceID
	 * @param tokenExpired
	 * @return
	 */
	public String calculateMACContent(int method, String host,
			String resourceID, boolean tokenExpired) {
		String macContent;
		// Falls back to an empty string when host or resource is null, or when no callback has
		// been set.
		if (null == host || null == resourceID) {
			macContent = "";
		} else if (mCalculateMACContent == null) {
			macContent = "";
		} else {
			// Wraps the arguments in a small request object so the callback gets the same
			// interface it gets for real requests.
			IRequestDelegate request = new CalculateRequestDelegate(method,
					host, resourceID);
			macContent = mCalculateMACContent.getMACContent(request,
					tokenExpired);
		}
		return macContent;
	}

	/**
	 * 注册 application 拦截器
	 * 
	 * @param interceptor the interceptor
	 */
	public void registerApplicationInterceptor(Interceptor interceptor) {
		if (interceptor != null) {
			synchronized (mApplicationInterceptors) {
				mApplicationInterceptors.add(interceptor);
			}
		}
	}

	/**
	 * Returns null, not an empty list, when nothing is registered. Otherwise it returns a copy, so
	 * callers cannot change the registry.
	 */
	public List<Interceptor> getApplicationInterceptor() {
		
		List<Interceptor> newList = null;
		 if(mApplicationInterceptors != null && mApplicationInterceptors.size() != 0) {
			 newList = new ArrayList<Interceptor>();
			synchronized (mApplicationInterceptors) {
				 newList.addAll(mApplicationInterceptors);
			}
        }
		 return newList;
	}

	/**
	 * 注册 network 拦截器
	 * 
	 * @param interceptor the interceptor
	 */
	public void registerNetworkInterceptor(Interceptor interceptor) {
		if (interceptor != null) {
			synchronized (mNetworkInterceptors) {
				mNetworkInterceptors.add(interceptor);
			}
		}
	}

	/**
	 * Same contract as getApplicationInterceptor: null when empty, otherwise a copy.
	 */
	public List<Interceptor> getNetworkInterceptor() {
		List<Interceptor> newList = null;
		if (mNetworkInterceptors != null && mNetworkInterceptors.size() != 0) {
			newList = new ArrayList<Interceptor>();
			synchronized (mNetworkInterceptors) {
				newList.addAll(mNetworkInterceptors);
			}
		}
		return newList;
	}

	/**
	 * @return IMafRetrofitHandler
	 */
	public IMafRetrofitHandler getMafRetrofitHandler() {
		return mMafRetrofitHandler;
	}


	public synchronized void registerMafRetrofitHandler(
			IMafRetrofitHandler mafRetrofitHandler) {
		this.mMafRetrofitHandler = mafRetrofitHandler;
	}

	public void registerMaintenanceRetrofitHandler(
			IMaintenanceRetrofitHandler maintenanceRetrofitHandler) {
		this.mMaintenanceRetrofitHandler = maintenanceRetrofitHandler;
	}

	public IMaintenanceRetrofitHandler getMaintenanceRetrofitHandler() {
		return mMaintenanceRetrofitHandler;
	}

	/**
	 * Uses 1 when the option is absent or not an Integer, then clamps the value.
	 */
	public static int get_retry_times(ClientResource client_resource) {
		int want_retry_times = 1;
		Object object = null;
		if (client_resource != null) {
			object = client_resource.getOptionsByKey("_maf_max_retry_times");
			if (object != null && object instanceof Integer) {
				want_retry_times = (Integer) object;
			}
		}
		return get_retry_times(want_retry_times);
	}

	/**
	 * Clamps the value to 1 through 10. For example, 0 becomes 1, 5 stays 5 and 15 becomes 10, and
	 * 1 itself reaches the final branch and stays 1.
	 */
	public static int get_retry_times(int get_retry_times) {
		final int Max_Time = 10;// 最大值
		final int mini_Time = 1;// 最小值
		int default_retry_time = get_retry_times;
		if (default_retry_time > mini_Time && default_retry_time <= Max_Time) {

		} else if (default_retry_time > Max_Time) {
			default_retry_time = Max_Time;
		} else {// 1 为最小 小于1 统一默认为1
			default_retry_time = mini_Time;
		}
		return default_retry_time;
	}

	/**
	 * 转换请求方法
	 * 
	 * @param method
	 * @return
	 */
	public static int methodStringToInt(String method) {
		int nMethod = 0;
		// Matching is case-sensitive, and any other string, such as "get", yields 0, the same as
		// GET. A null string makes the switch throw NullPointerException.
		switch (method) {
			case "GET":
				nMethod = 0;
				break;
			case "POST":
				nMethod = 1;
				break;
			case "PUT":
				nMethod = 2;
				break;
			case "DELETE":
				nMethod = 3;
				break;
			case "HEAD":
				nMethod = 4;
				break;
			case "OPTIONS":
				nMethod = 5;
				break;
			case "TRACE":
				nMethod = 6;
				break;
			case "PATCH":
				nMethod = 7;
				break;
		}
		return nMethod;
	}

	/**
	 * ICalculateMACContent 回调使用的请求参数
	 */
	private static class CalculateRequestDelegate implements IRequestDelegate {
		private int mMethod;
		private String mHost;
		private String mResourceID;

		public CalculateRequestDelegate(int method, String host,
				String resourceID) {
			this.mMethod = method;
			this.mHost = host;
			this.mResourceID = resourceID;
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public int getMethod() {
			return mMethod;
		}

		// 该方法不支持
		@Override
		public void setRequestHead(String name, String value) {
			// Header writes are dropped, so a MAC callback cannot add headers through this object.
			return;
		}

		@Override
		public String getHost() {
			return mHost;
		}

		@Override
		public String getURI() {
			// The URI reported to the callback is the resource ID passed in, not a full URL.
			return mResourceID;
		}
	}
}
