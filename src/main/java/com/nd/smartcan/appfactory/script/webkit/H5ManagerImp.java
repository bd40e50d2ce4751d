/*
 * Routes page requests for H5 web pages: it resolves a PageUri into a PageWrapper, then starts its
 * Intent as an Activity, wraps it in an H5Fragment, or checks beforehand whether the URL can be
 * resolved. Every path that builds a page first calls initialWebViewCore, which picks the X5
 * engine or the system webkit by setting the shared flag WebViewConst.isUseX5. X5 is probed and
 * loaded by reflection, so the class also works when the X5 code is not packaged. Navigation
 * methods return null on success and an ApfConstant error map on failure.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.HttpBundleProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.LocalProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.OnLineProtocol;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewActivityUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.webview.WebViewUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public final class H5ManagerImp extends ExtendResourceProtocol implements IWebViewCoreInitial {
	private final String TAG = "H5ManagerImp";
	/**
	 * Built in the constructor with this instance as its owner and handed out unchanged by
	 * getEventCenterManager.
	 */
	private H5EventCenterManager h5EventCenterManager = null;

	/**
	 * Context given at construction, used by isUrlResolvable when copying local HTML and building
	 * an http bundle protocol.
	 */
	private Context mContext;
	public H5ManagerImp(Context context) {
		this.mContext = context;
		h5EventCenterManager = new H5EventCenterManager(this);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public Fragment getFragment(Context context, PageUri uri) {
		Intent intent = new Intent();
		// The page URI is copied into the Intent's extras so the fragment gets the same start
		// parameters an Activity launch would.
		WebViewUtils.setStartIntentExtra(context, uri, intent);
		return H5Fragment.newInstance(intent);
	}

	@Override
	public void initialize(Map<String, Object> initConfig) {
		
	}

	@Override
	public void goPage(Context context, PageUri PageUri) {
		goPageWithReturn(context, PageUri);
	}
	
	@Override
	public Map<String, String> goPageWithReturn(Context context, PageUri PageUri){
        // Runs the engine setup on the calling thread, so the engine choice is settled before the
        // page is built.
        initialWebViewCore(context,false);
		Map<String, String> result = null;
		PageWrapper page = getPage(context, PageUri);
        if (null != page && null != context) {
            Intent intent = page.getIntent();
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an Activity from a context that is not
            // an Activity, such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 如果是非activity的情况
                WebViewActivityUtils.dealWithMultiWebInstance(intent);
                Logger.i(TAG, "goPage context is not Activity");
            }
            // A result of 0 means the Intent asks for no extra launch flags.
            int flag = WebViewActivityUtils.getFlagByParam(intent);
            if (0 != flag) {
                intent.addFlags(flag);
            }
            context.startActivity(intent);
        } else {
			// Reached when the page cannot be resolved or the context is null; a successful launch
			// leaves result null.
			result = ApfConstant.getGoPageResult(new HashMap<String, String>(),
					ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
		}
		return result;
		
	}

	@Override
	public PageWrapper getPage(Context context, PageUri PageUri) {
        initialWebViewCore(context,false);
		return H5WebViewUtils.getPage(context, PageUri);
	}

	@Override
	public void onDestroy() {
		// The bridge manager is a process-wide singleton, so this tears it down for every user of
		// it, not just this instance.
		JsBridgeManager.getInstance().destroy();	
	}


	@Override
	public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
		goPageForResultWithReturn(page, callBackListener);
	}
	
	@Override
	public Map<String, String> goPageForResultWithReturn(PageUri page, ICallBackListener callBackListener) {
		// The result starts as the invalid-parameter error and stays so when the listener, its
		// context or the page is missing, or the context is not an Activity, because
		// startActivityForResult exists only on Activity.
		Map<String, String> result = ApfConstant.getGoPageResult(new HashMap<String, String>(),
				ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
		if (null != page && null != callBackListener) {
			Context context = callBackListener.getActivityContext();
			if(context == null) {
				Logger.w(TAG, "context is null");
				
			} else if (!(context instanceof Activity)) {
				Logger.w(TAG, "goPageForResult context is not Activity");
			} else {
				PageWrapper pageObj = getPage(context, page);
				if (null != pageObj) {
					((Activity) context).startActivityForResult(pageObj.getIntent(), callBackListener.getRequestCode());
					// Null signals success, matching goPageWithReturn.
					result = null;
				} else {
					result = ApfConstant.getGoPageResult(result,
							ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
				}

			}
		} else {
			Logger.w(TAG, "goPageForResult page is null or callBackListener is null");
		}
		return result;
	}

	@Override
	public IEventCenterManager getEventCenterManager() {
		return h5EventCenterManager;
	}

	@Override
	public boolean isUrlResolvable(PageUri page) {
		try {
			// An online URL fails only when the parsed protocol holds no URI.
			if("online".equals(page.getProtocol())) {
				OnLineProtocol onLineProtocol = new OnLineProtocol(new URI(page.getPageUrl()));
				if(onLineProtocol == null || onLineProtocol.getUri() == null) {
                    Logger.w(TAG, "isUrlResolvable: 当前online协议解析失败 " + page.getPageUrl());
                    return false;
				}
			}
			if("local".equals(page.getProtocol())) {
				// The local HTML is copied before any check, so this copy also happens for URLs
				// that are then accepted without checks.
				H5WebViewUtils.copyLocalHtmlToSdcard(mContext, page.getCurrentUrl());
				LocalProtocol localProtocol = new LocalProtocol(AppFactory.instance().getIApfApplication().getApplicationContext(), new URI(page.getPageUrl()));
                // Only URLs that point to an HTML file go on to the local protocol check; any
                // other local URL is accepted.
                if (!UrlUtils.isHtmlUrl(page.getPageUrl())) {
                    Logger.i(TAG, "isUrlResolvable: 当前Url地址不是一个本地html文件，不做判断与拦截： " + page.getPageUrl());
                    return true;
                }
				if(localProtocol == null || localProtocol.getUri() == null) {
                    Logger.w(TAG, "isUrlResolvable: 当前local协议解析失败： " + page.getPageUrl());
					return false;
				}
			}
			if("http".equals(page.getProtocol())) {
				HttpBundleProtocol httpBundleProtocol = new HttpBundleProtocol(mContext, new URI(page.getPageUrl()));
				// The http case depends on the bundle protocol reporting the URL as available.
				if(httpBundleProtocol == null || !httpBundleProtocol.isUrlAvailable()) {
                    Logger.w(TAG, "isUrlResolvable: 当前http协议解析失败 " + page.getPageUrl());
					return false;
				}
			}
		} catch (URISyntaxException e) {
			Logger.w(TAG, e.getMessage());
			return true;
		}
		return true;
	}

	/**
	 * 初始化WebView基础系统 内置Webkit or 腾讯X5
	 * @param context
	 */
	@Override
	public void initialWebViewCore(Context context,boolean isUseWorkThread) {
		if(context != null){
			// The application context is kept so the work, which may run on a pool thread, never
			// holds an Activity.
			final Context appContext = context.getApplicationContext();
			// X5 is tried only when this device model is not listed as crashing during X5 init and
			// the X5 code is present.
			if(!(WebViewUtils.isCrushWhenInitX5(SystemInfoUtil.getModel())) && WebViewUtil.includeX5Code()) {
				// Any reflection failure below leaves this false, so X5 initialization still goes
				// ahead.
				Boolean isTbsCoreInited = false;
				try {
					Class<?> QbSdkcls = Class.forName("com.tencent.smtt.sdk.QbSdk");
					Method method = QbSdkcls.getMethod("isTbsCoreInited");
					Object obj = method.invoke(null);
					if (obj instanceof Boolean) {
						isTbsCoreInited = (Boolean) obj;
					}
				} catch (ClassNotFoundException e) {
					Log.e(TAG, "initialWebViewCore: " + e.getMessage());
				} catch (NoSuchMethodException e) {
					Log.e(TAG, "initialWebViewCore: " + e.getMessage());
				} catch (IllegalAccessException e) {
					Log.e(TAG, "initialWebViewCore: " + e.getMessage());
				} catch (InvocationTargetException e) {
					Log.e(TAG, "initialWebViewCore: " + e.getMessage());
				}
				// Skips initialization when the X5 core reports itself already initialized.
				if(!isTbsCoreInited) {
					Log.i(TAG,"initX5 内核在goPage/getPage 中触发就是UI线程否则是工作线程, runInThread " + isUseWorkThread);
					if(isUseWorkThread){
						//使用线程池中线程异步初始化
						AppFactory.instance().getExecutor().execute(new Runnable() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void run() {
								initX5Environment(appContext);
							}
						});
					}else{
						//使用当前线程初始化
						initX5Environment(appContext);
					}
				}
			}else{
				//不可使用X5
				Log.i(TAG,"不能初始化X5， 设置x5不可用 ， webview使用系统webkit");
				// Changes the shared flag that the rest of the web layer reads, so later pages use
				// the system webkit.
				WebViewConst.isUseX5 = false;
			}
		}
	}

	/**
	 * Loads X5Utils through the context's class loader and calls its initX5Core(Context, boolean)
	 * with the current value of WebViewConst.isUseX5. Each reflection failure is only logged,
	 * leaving the engine uninitialized without throwing.
	 */
	private void initX5Environment(Context context){
		Log.i(TAG,"initX5Environment...start.");
		try {
			Class<?> clazz =  context.getClassLoader().loadClass("com.nd.smartcan.webview.x5.X5Utils");
			Method method = clazz.getDeclaredMethod("initX5Core", new Class[]{Context.class, boolean.class});
			method.invoke(clazz,context.getApplicationContext(), WebViewConst.isUseX5);
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "initialWebViewCore: " + e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "initialWebViewCore: " + e.getMessage());
		} catch (IllegalAccessException e) {
			Log.e(TAG, "initialWebViewCore: " + e.getMessage());
		} catch (InvocationTargetException e) {
			Log.e(TAG, "initialWebViewCore: " + e.getMessage());
		}
	}

}
