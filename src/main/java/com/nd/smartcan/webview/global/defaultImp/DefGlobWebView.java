/*
 * Wraps an Android WebView behind the AbsGlobWebViewExt interface, forwarding calls to it and
 * turning its webkit callbacks into the library's own callback interfaces. The constructor picks
 * either ApfDefWebview or its nested-scroll subclass from the "enable_nested_scroll" key of the
 * extension map. Touch dispatch, chrome events, page events and downloads are relayed to the
 * callbacks set on this wrapper, with the wrapper itself passed as the view argument. destroy()
 * nulls mView, after which most methods log a warning and do nothing. The chrome client's
 * onReceivedTitle reads clientCB, which stays null until setWebViewClient has been called.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.GlobWebChromeClientImp;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.AbsGlobWebViewExt;
import com.nd.smartcan.webview.outerInterface.IDispatchTouchEventCB;
import com.nd.smartcan.webview.outerInterface.IGlobDownloadListenerCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientAuthCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientFullScreenCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebSettings;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewClientCB;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.utils.HasteUtil;
import com.nd.smartcan.webview.webinterface.AbsGlobWebChromeClientExtend;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

import java.util.Map;

public class DefGlobWebView extends AbsGlobWebViewExt {

	final static String TAG = DefGlobWebView.class.getSimpleName();
	/**
	 * The wrapped view; it becomes null after destroy(), and that null is the state the guarded
	 * methods test.
	 */
	ApfDefWebview mView;

	/**
	 * Optional; it is read on every touch dispatch, so it can be set or replaced at any time after
	 * construction.
	 */
	IDispatchTouchEventCB mDispatchEventCB;

	public DefGlobWebView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}



	public DefGlobWebView(Context context, Map extendMessage) {
		// Nested scrolling stays off unless the map sets "enable_nested_scroll" to true; the
		// default false applies when the key is absent.
		boolean enableNestedScroll = HasteUtil.getBoolean(extendMessage, "enable_nested_scroll", false);
		Logger.i(TAG, "目前使用的是原生的WebView，DefGlobWebView created。 enableNestedScroll=" + enableNestedScroll);

		if (enableNestedScroll) {
			mView = new ApfDefNestedScrollWebview(context) {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public boolean dispatchTouchEvent(MotionEvent ev) {

					// The view handles the event first; the callback receives that result and may
					// replace it, for example returning false to report the event as unconsumed
					// even though the WebView consumed it.
					boolean ret = super.dispatchTouchEvent(ev);
					if (mDispatchEventCB != null) {
						ret = mDispatchEventCB.dispatchTouchEvent(ev, ret);
					}
					return ret;
				}

			};

		} else {
			// Same touch override as the nested-scroll branch, so a change to one branch must be
			// made in both.
			mView = new ApfDefWebview(context) {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public boolean dispatchTouchEvent(MotionEvent ev) {

					boolean ret = super.dispatchTouchEvent(ev);
					if (mDispatchEventCB != null) {
						ret = mDispatchEventCB.dispatchTouchEvent(ev, ret);
					}
					return ret;
				}

			};
		}
	}

	@Override
	public void setDispatchTouchEventCB(IDispatchTouchEventCB dispatchTouchEventCB) {
		mDispatchEventCB = dispatchTouchEventCB;
	}

	/**
	 * >= Android 4.4 开始支持
	 *
	 * 启用或禁用通过Chrome浏览器 (chrome://inspect) 来模拟手机远程调试页面.
	 */
	@Override
	public void setWebContentsDebuggingEnabled(final boolean flag) {

		// WebView.setWebContentsDebuggingEnabled is static and exists from API 19, so it affects
		// every WebView in the process, and below API 19 the flag is ignored without any log.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(flag);
		}

	}

	@Override
	public int getProgress() {
		return mView.getProgress();
	}

	@Override
	public void onPause() {
		if (mView != null) {
			mView.onPause();
		}else {
			Logger.w(TAG, "mView已经被销毁，不能执行onPause");
		}
	}

	@Override
	public void onResume() {
		if (mView != null) {
			mView.onResume();
		}else {
			Logger.w(TAG, "mView已经被销毁，不能执行onResume");
		}
	}

	@Override
	public void stopLoading() {
		if (mView != null) {
			mView.stopLoading();
		}else {
			Logger.w(TAG, "mView已经被销毁，不能执行stopLoading");
		}
	}

	@Override
	public void destroy() {
		// Child views are removed before destroy(). Nulling mView turns later calls into logged
		// no-ops, and a second destroy() does nothing.
		if (mView != null) {
			mView.removeAllViews();
			mView.destroy();
			mView = null;
		}
	}

	@Override
	public void goBack() {
		if (mView != null) {
			mView.goBack();
		}else {
			Logger.w(TAG, "mView已经被销毁，不能执行goBack");
		}
	}

	@Override
	public String getUrl() {
		// Callers get null once the view is destroyed.
		String ret = null;
		if (mView != null) {
			ret = mView.getUrl();
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行getUrl");
		}
		return ret;
	}

	@Override
	public boolean canGoBack() {
		// Reports false after destroy, so callers will not try to navigate back.
		boolean ret = false;
		if (mView != null) {
			ret = mView.canGoBack();
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行canGoBack");
		}
		return ret;
	}

	@Override
	public boolean requestFocus() {
		boolean ret = false;
		if (mView != null) {
			ret = mView.requestFocus();
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行requestFocus");
		}
		return ret;
	}

	@Override
	public void setVisibility(int visibility) {
		if (mView != null) {
			mView.setVisibility(visibility);
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行setVisibility");
		}
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public void addJavascriptInterface(Object object, String name) {
		Logger.d(TAG, "addJavascriptInterface");
		if (mView != null) {
			mView.addJavascriptInterface(object, name);
		} else {
			Logger.w(TAG, "webview 为null，不能执行addJavascriptInterface");
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void removeJavascriptInterface(String name) {
		if (mView != null) {
			mView.removeJavascriptInterface(name);
		} else {
			Logger.w(TAG, "webview 为null，不能执行removeJavaScriptInterface");
		}
	}

	@Override
	public void loadUrl(String url) {
		if (mView != null) {
			// The URL is loaded only when WebViewUtil.isSafeUrl accepts it; a rejected URL is only
			// logged and the caller gets no error or return value.
			if (WebViewUtil.isSafeUrl(url)) {
				mView.loadUrl(url);
			} else {
				Logger.w(TAG, url + "存在跨域访问漏洞(CNVD-2017-36682)安全问题");
			}
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行loadUrl");
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		if (mView != null) {
			// The same isSafeUrl check applies before loading with extra headers.
			if (WebViewUtil.isSafeUrl(url)) {
				mView.loadUrl(url, additionalHttpHeaders);
			} else {
				Logger.w(TAG, url + "存在跨域访问漏洞(CNVD-2017-36682)安全问题");
			}
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行loadUrl");
		}
	}

	@Override
	public void registerWebviewScrollListener(IWebviewScrollListener webviewScrollListener) {
		// Unlike most methods here, a destroyed view is skipped without a log.
		if(mView != null)
			mView.registerWebviewScrollListener(webviewScrollListener);
	}

	@Override
	public void unRegisterWebviewScrollListener() {
		if(mView != null)
			mView.unRegisterWebviewScrollListener();
	}

	@Override
	public void reload() {
		if (mView != null) {
			mView.reload();
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行reload");
		}
	}

	@Override
	public void evaluateJavascript(String js, ValueCallback<String> resultCallback) {
		if (mView != null) {
			// Below API 19 nothing runs and resultCallback is never called; runJavascript is the
			// variant with a fallback.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				mView.evaluateJavascript(js, resultCallback);
			}
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行evaluateJavascript");
		}
	}

	@Override
	public void runJavascript(String js, ValueCallback<String> resultCallback) {
		if (mView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Any exception from evaluateJavascript falls back to loading a javascript: URL
				// through this class's loadUrl, so the isSafeUrl check also applies, and
				// resultCallback receives no result on that path.
				try {
					evaluateJavascript(js, resultCallback);
				} catch (Exception e) {
					Logger.i(TAG, "runJavascript: catch a Exception ");
					loadUrl("javascript:" + js);
				}
			} else {
				// Below API 19 the javascript: URL is the only way to run the script.
				loadUrl("javascript:" + js);
			}
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行runJavascript");
		}
	}

	@Override
	public View getWebView() {

		// Returns null after destroy().
		return mView;
	}


	@Override
	public void setInitialScale(int scaleInPercent) {
		if (mView != null) {
			mView.setInitialScale(scaleInPercent);
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行setInitialScale");
		}
	}

	@Override
	public void setWebChromeClient(final IGlobWebChromeClientCB cb) {

		Logger.d(TAG, "setWebChromeClient");
		// Each call replaces the previous chrome client; cb is captured by the anonymous client
		// and used for all of its events.
		mView.setWebChromeClient(new WebChromeClient() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public boolean onJsConfirm(WebView view, final String url, String message, final JsResult result) {
						// Confirm dialogs reach cb only when it extends
						// AbsGlobWebChromeClientExtend; returning false otherwise lets the WebView
						// show its own dialog.
						super.onJsConfirm(view, url, message, result);
						if (cb instanceof AbsGlobWebChromeClientExtend) {
							return ((AbsGlobWebChromeClientExtend)cb).onJsConfirm(view, url, message, result);
						}else {
							return false;
						}
					}



					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						super.onProgressChanged(view, newProgress);
						cb.onProgressChanged(DefGlobWebView.this, newProgress);
					}

					@Override
					public void onReceivedTitle(WebView view, String title) {
						// Runs the network-error check with the client callback stored by
						// setWebViewClient and the view's current URL before the title is
						// forwarded.
						WebViewUtil.loadUrlNetError(mView.getContext(), DefGlobWebView.this, clientCB, view.getUrl());
						super.onReceivedTitle(view, title);
						cb.onReceivedTitle(DefGlobWebView.this, title);
					}

					@Override
					public void onReceivedIcon(WebView view, Bitmap icon) {
						super.onReceivedIcon(view, icon);
						cb.onReceivedIcon(DefGlobWebView.this, icon);
					}

					@Override
					public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
						// Alerts are not forwarded to cb; the base WebChromeClient handles them.
						return super.onJsAlert(view, url, message, result);
					}

					@Override
					public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
											  JsPromptResult result) {
						// The raw JsPromptResult is wrapped in DefGlobJsPromptResult so cb can
						// answer it without webkit types, and cb's return value goes straight back
						// to the WebView.
						return cb.onJsPrompt(DefGlobWebView.this, url, message, defaultValue, new DefGlobJsPromptResult(
								result));
					}

					@Override
					public void onShowCustomView(View view, CustomViewCallback callback) {

						// Full-screen custom views reach only callbacks that also implement
						// IGlobWebChromeClientFullScreenCB; otherwise the request is ignored.
						if (cb != null && cb instanceof IGlobWebChromeClientFullScreenCB) {
							IGlobWebChromeClientFullScreenCB fullScreenCB = (IGlobWebChromeClientFullScreenCB) cb;
							fullScreenCB.onShowCustomView(view, callback);
						}
					}

					@Override
					public void onHideCustomView() {
						if (cb != null && cb instanceof IGlobWebChromeClientFullScreenCB) {
							IGlobWebChromeClientFullScreenCB fullScreenCB = (IGlobWebChromeClientFullScreenCB) cb;
							fullScreenCB.onHideCustomView();
						}
					}


					@Override
					public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
						// The message is copied into CommonConsoleMessage, so cb never handles the
						// webkit ConsoleMessage class.
						return cb.onConsoleMessage(
								new CommonConsoleMessage(consoleMessage.messageLevel(), consoleMessage.message(),
										consoleMessage.sourceId(), consoleMessage.lineNumber()));
					}


					//Android5.0调用webview的WebChromeClient的onShowFileChooser
					@Override
					public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

						// Only a GlobWebChromeClientImp receives file-chooser requests, with
						// accept types read from the params on API 21 and later; any other
						// callback falls back to the base WebChromeClient.
						if (cb != null && cb instanceof GlobWebChromeClientImp && fileChooserParams != null) {
							GlobWebChromeClientImp globWebChromeClientImp = (GlobWebChromeClientImp) cb;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								String[] acceptTypes = fileChooserParams.getAcceptTypes();
								return globWebChromeClientImp.onShowFileChooser(webView, filePathCallback, acceptTypes);
							} else {
								return globWebChromeClientImp.onShowFileChooser(webView, filePathCallback, null);
							}
						} else {
							return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
						}
					}

					//Android5.0以下 录音、拍照、视频播放调用webview的WebChromeClient的openFileChooser方法
					//openFileChooser官方没有，所以hide,不能使用override(但是低版本的WebChromeClient中有，所以可以使用)
					public void openFileChooser(ValueCallback<Uri> uploadMsg) {

						if (cb != null && cb instanceof GlobWebChromeClientImp) {
							GlobWebChromeClientImp globWebChromeClientImp = (GlobWebChromeClientImp) cb;
							globWebChromeClientImp.openFileChooser(uploadMsg);
						}
					}

					// None of the openFileChooser overloads is an override, so the WebView only
					// finds them when the parameter lists match exactly; renaming one or changing
					// its parameters silently disconnects it.
					public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
						if (cb != null && cb instanceof GlobWebChromeClientImp) {
							GlobWebChromeClientImp globWebChromeClientImp = (GlobWebChromeClientImp) cb;
							globWebChromeClientImp.openFileChooser(uploadMsg, acceptType);
						}
					}

					public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
						if (cb != null && cb instanceof GlobWebChromeClientImp) {
							GlobWebChromeClientImp globWebChromeClientImp = (GlobWebChromeClientImp) cb;
							globWebChromeClientImp.openFileChooser(uploadMsg, acceptType, capture);
						}
					}
				}
		);

	}

	/**
	 * Set by setWebViewClient and read by the chrome client's onReceivedTitle.
	 */
	private IGlobWebViewClientCB clientCB;

	@Override
	public void setWebViewClient(final IGlobWebViewClientCB cb) {
		// Stored before the client is installed, so onReceivedTitle can use it for later pages.
		clientCB = cb;
		Logger.d(TAG, "setWebViewClient");
		mView.setWebViewClient(new WebViewClient() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// cb decides first; true means the app handled the URL and the WebView does not
				// load it, while false defers to the default WebViewClient.
				boolean ret = cb.shouldOverrideUrlLoading(DefGlobWebView.this, url);
				if (ret) {
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// The base implementation forwards to the String overload above, so cb still
				// decides on versions that call this variant.
				return super.shouldOverrideUrlLoading(view, request);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The network-error check runs on both page start and page finish, before cb sees
				// either event.
				WebViewUtil.loadUrlNetError(mView.getContext(), DefGlobWebView.this, cb, url);
				super.onPageStarted(view, url, favicon);
				cb.onPageStarted(DefGlobWebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				WebViewUtil.loadUrlNetError(mView.getContext(), DefGlobWebView.this, cb, url);
				super.onPageFinished(view, url);
				cb.onPageFinished(DefGlobWebView.this, url);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// A non-null answer from cb is unwrapped with getWebResourceResponse and cast, so
				// it must hold a webkit WebResourceResponse; null lets the WebView fetch the
				// resource normally.
				IGlobWebResourceResponse webResourceResponse = cb.shouldInterceptRequest(DefGlobWebView.this, url);

				if (webResourceResponse != null) {
					return (WebResourceResponse) webResourceResponse.getWebResourceResponse();
				} else {
					return super.shouldInterceptRequest(view, url);
				}
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {

				// Only the request's URL string reaches cb; the method and headers of the request
				// are not passed on.
				IGlobWebResourceResponse webResourceResponse = cb.shouldInterceptRequest(DefGlobWebView.this, request.getUrl()
						.toString());

				if (webResourceResponse != null) {
					return (WebResourceResponse) webResourceResponse.getWebResourceResponse();
				} else {
					return super.shouldInterceptRequest(view, request);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				cb.onReceivedError(DefGlobWebView.this, errorCode, description, failingUrl);
				Logger.d(TAG,"====== DefGlobWebView onReceivedError ======== errorCode =" + errorCode);
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				cb.doUpdateVisitedHistory(DefGlobWebView.this, url, isReload);

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

				// super is not called, so the load stays pending until cb calls proceed or cancel
				// on the wrapped handler.
				DefSslErrorHandler sslErrorHandler = new DefSslErrorHandler(handler);
				DefSslError sslError = new DefSslError(error);
				cb.onReceivedSslError(DefGlobWebView.this, sslErrorHandler, sslError);

			}
			
			@Override
			public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler httpAuthHandler, final String host, final String realm) {
				Logger.i(TAG, "原生 onReceivedHttpAuthRequest");
				// HTTP auth reaches cb only when it implements IGlobWebChromeClientAuthCB, through
				// an adapter that forwards the three handler calls; otherwise the base
				// WebViewClient handles it.
				if (cb instanceof IGlobWebChromeClientAuthCB) {
					IHttpAuthHandler iHttpAuthHandler = new IHttpAuthHandler() {
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public void proceed(String username, String password) {
							httpAuthHandler.proceed(username, password);
						}

						@Override
						public void cancel() {
							httpAuthHandler.cancel();
						}

						@Override
						public boolean useHttpAuthUsernamePassword() {
							return httpAuthHandler.useHttpAuthUsernamePassword();
						}
					};
					((IGlobWebChromeClientAuthCB) cb).onReceivedHttpAuthRequest(DefGlobWebView.this, iHttpAuthHandler, host, realm);
				} else {
					super.onReceivedHttpAuthRequest(view, httpAuthHandler, host, realm);
				}

			}

		});
	}

	@Override
	public void setDownloadListener(final IGlobDownloadListenerCB cb) {
		if (mView != null) {
			mView.setDownloadListener(new DownloadListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
											long contentLength) {
					// All five download details are passed to cb unchanged.
					cb.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
				}
			});
		} else {
			Logger.w(TAG, "webview 已经被销毁，不能执行setDownloadListener");
		}
	}

	@Override
	public IGlobWebSettings getSettings() {
		// Each call returns a new DefGlobWebSettings wrapping the view's same WebSettings.
		WebSettings settings = mView.getSettings();

		return new DefGlobWebSettings(settings);

	}

	@Override
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		if (mView != null) {
			mView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
		}
	}

	@Override
	public boolean isVerticalScrollBarEnabled() {
		if (mView != null) {
			return mView.isVerticalScrollBarEnabled();
		}
		// A destroyed view reports the scroll bar as enabled, and getScrollY reports 0.
		return true;
	}

	@Override
	public int getScrollY() {
		if (mView != null) {
			return mView.getScrollY();
		}
		return 0;
	}

	@Override
	public void setBackgroundColor(int color) {
		if (mView != null) {
			mView.setBackgroundColor(color);
		}
	}

	@Override
	public void setAcceptThirdPartyCookies(boolean accept) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mView != null) {
			// The setting applies per view through the CookieManager singleton; below API 21 the
			// call does nothing.
			CookieManager.getInstance().setAcceptThirdPartyCookies(mView, accept);
			Logger.d(TAG, "DefGlobWebView setAcceptThirdPartyCookies = " + accept);
		}
	}
}
