/*
 * Wraps a web view made by an IGlobComponentFactory and exposes it through the AbsWebviewExt
 * interface, forwarding navigation, scripting and lifecycle calls to it. The constructor creates
 * the view, registers one bridge object under two JavaScript interface names, applies settings and
 * a custom user agent, and installs the chrome and view client callbacks. The inner client class
 * passes page events to the single IWebClient given to setWebClient, injects bundled scripts when
 * a page finishes, and serves bundled asset scripts for bridge and scanner requests. The frame and
 * the callbacks share isError, canJsInject, mCachedUrl, mBridgeInjectedUrlList and the touch flag
 * read by dispatchTouchEvent.
 */
package com.nd.smartcan.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.datacollection.DataCollectionHandler;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.AbsGlobWebViewExt;
import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;
import com.nd.smartcan.webview.outerInterface.GlobComponentFactoryExt;
import com.nd.smartcan.webview.outerInterface.IDispatchTouchEventCB;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientAuthCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebSettings;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewClientCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewExt;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.utils.HasteUtil;
import com.nd.smartcan.webview.utils.consoleMessage.ConsoleMsgEventSave;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IFileInputResult;
import com.nd.smartcan.webview.webinterface.IGetFileInputResult;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;
import com.nd.smartcan.webview.webinterface.WebviewJsInject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also receives touch dispatch callbacks from the wrapped view, because the constructor registers
 * itself through setDispatchTouchEventCB.
 */
public final class GlobalWebViewFrame extends AbsWebviewExt implements IDispatchTouchEventCB {

    private static final String TAG = "GlobalWebViewFrame";
    /** 本地对象控制器名称 */
    private static final String VIDEO_CONTROLLER = "local_obj";
    /**
     * Supplies the Context for assets and directories, and the Handler that deferred work is
     * posted to.
     */
    private AbsActivity mActivity;
    /**
     * Set by onReceivedError and cleared by loadUrl and reload; while it is true, onPageStarted
     * and onPageFinished do not notify the web client.
     */
    private boolean isError = false;
    /**
     * Set in onPageStarted and cleared after injection in onPageFinished, so the finish scripts
     * run at most once per page start.
     */
    private boolean canJsInject = false;
    private boolean mHasBridgeInjected = false;// web是否注入
    /** 是否需要移除useragent中;wv字符串 */
    private boolean mRemoveUserAgentWv = false;

    private IWebConfigManager mWebConfigManager;
    /**
     * Target of every forwarded page event; when it is null, events are dropped, and destroy sets
     * it back to null.
     */
    private IWebView.IWebClient mWebClient;

    /********************************  接口相关 ***********************************************************/
    /** Andoird JsBridge 控制 */
    public static final String ANDROID_INTERFACE_NAME = "AndroidInterface";

    /********************************  web相关相关 ***********************************************************/
    /** Web基本设置 */
    private IGlobWebSettings mWebSettings;

    /**
     * One bridge object, registered under ANDROID_INTERFACE_NAME and VIDEO_CONTROLLER and exposed
     * through getJsBridge.
     */
    private IGlobBridge mDefJsBridge;
    /**
     * Page URLs recorded after a bridge or scanner script was served; duplicates are kept and
     * lookups compare exact strings.
     */
    private List<String> mBridgeInjectedUrlList = new ArrayList<String>();

    /** 日期格式 */
    public static String Log_DATE_FORMAT = "MM-dd HH:mm:ss.SSS";

    /**
     * Set by handleTouchEventFromHtml and cleared on ACTION_UP in dispatchTouchEvent; while it is
     * set, ACTION_DOWN is reported as consumed.
     */
    private boolean mHandleTouchFromHtml;
    // 保存上一次加载完成的 url
    private String mCachedUrl;

    private IGlobComponentFactory mComponentFactory;

    public IGlobComponentFactory getComponentFactory() {
        return mComponentFactory;
    }

    /**
     * Assigned only in the constructor; every view operation in this class goes through it.
     */
    IGlobWebView mGodWebView;


    /**
     * Delegates with a null extendMessage, so mRemoveUserAgentWv keeps its false default and the
     * user agent keeps "; wv".
     */
    public GlobalWebViewFrame(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl webViewAccessControl,
                              IWebConfigManager configManager, IGlobComponentFactory mComponentFactory,
                              IGlobBridge globJsBridge) {
        this(webViewContainer, activity, webViewAccessControl, configManager, mComponentFactory, globJsBridge, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The order matters: the view and mRemoveUserAgentWv must exist, and the activity, config
     * manager and bridge must be assigned, before initWebSetting runs, because updateUAString and
     * the client callbacks read them.
     */
    public GlobalWebViewFrame(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl webViewAccessControl,
                              IWebConfigManager configManager, IGlobComponentFactory mComponentFactory,
                              IGlobBridge globJsBridge, Map extendMessage) {
        super();
        this.mComponentFactory = mComponentFactory;
        // Factories of the extended type also receive extendMessage when creating the view; other
        // factories get only the context.
        if (mComponentFactory instanceof GlobComponentFactoryExt) {
            mGodWebView = ((GlobComponentFactoryExt) mComponentFactory).createWebView(activity.getContext(), extendMessage);
        } else {
            mGodWebView = mComponentFactory.createWebView(activity.getContext());
        }

        if (null != extendMessage) {
            // The "remove_useragent_wv" entry defaults to false when absent; updateUAString reads
            // the result.
            mRemoveUserAgentWv = HasteUtil.getBoolean(extendMessage, "remove_useragent_wv", false);
            Logger.d(TAG, "获取参数 useragent wv 是否移除：" + mRemoveUserAgentWv);
        }
        mGodWebView.setDispatchTouchEventCB(this);
        this.mActivity = activity;
        this.mWebConfigManager = configManager;
        this.mDefJsBridge = globJsBridge;
        // The bridge is initialised with the container and access control before it is exposed to
        // page scripts.
        mDefJsBridge.init(webViewContainer, activity, webViewAccessControl);

        // Interfaces are added only above API 17 (JELLY_BEAN_MR1); on older releases no bridge
        // object is registered under either name.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mGodWebView.addJavascriptInterface(mDefJsBridge, ANDROID_INTERFACE_NAME);
        }
        // Below API 19 (KITKAT) these three built-in interface names are removed from the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mGodWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mGodWebView.removeJavascriptInterface("accessibility");
            mGodWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        // Registers a console message saver under the "webview_consoleMsg" key, built from the
        // application context.
        DataCollectionHandler.addEventSave("webview_consoleMsg",
                ConsoleMsgEventSave.instance(mActivity.getContext().getApplicationContext()));

        IFileInputResult fileInputResult = null;
        // The file input result is taken only when the container implements IGetFileInputResult;
        // otherwise the chrome client gets null.
        if (webViewContainer != null && webViewContainer instanceof IGetFileInputResult) {
            fileInputResult = ((IGetFileInputResult) webViewContainer).getFileInputResult();
        }
        initWebSetting(fileInputResult);
        //最后添加 local_obj 的支持
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The same bridge object is registered a second time, under VIDEO_CONTROLLER, after
            // the settings and clients are in place.
            mGodWebView.addJavascriptInterface(mDefJsBridge, VIDEO_CONTROLLER);
        }
    }

    @Override
    public void loadUrl(String url) {

        // URLs rejected by isSafeUrl are ignored silently, and isError keeps its previous value.
        if (WebViewUtil.isSafeUrl(url)) {
            isError = false;
            mGodWebView.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {

        if (!WebViewUtil.isSafeUrl(url)) {
            return;
        }
        // Falls back to the plain load when the view cannot take headers or the header map is null
        // or empty, so the headers are dropped in those cases.
        if(!(mGodWebView instanceof IGlobWebViewExt ) || additionalHttpHeaders == null || additionalHttpHeaders.isEmpty()){
            Logger.w(TAG, "mGodWebView 不是 IGlobWebViewExt，或者additionalHttpHeaders是空 , 使用 -->  mGodWebView.loadUrl(url)");
            mGodWebView.loadUrl(url);
            return;
        }

        ((IGlobWebViewExt)mGodWebView).loadUrl(url, additionalHttpHeaders);
    }

	@Override
	public void registerWebviewScrollListener(IWebviewScrollListener webviewScrollListener) {

		// Scroll listeners are supported only by AbsGlobWebViewExt views; for any other view this
		// call does nothing.
		if (null == mGodWebView || !(mGodWebView instanceof AbsGlobWebViewExt)) {
			return;
		}
		((AbsGlobWebViewExt) mGodWebView).registerWebviewScrollListener(webviewScrollListener);
	}

    @Override
    public void unRegisterWebviewScrollListener() {

        if (null == mGodWebView || !(mGodWebView instanceof AbsGlobWebViewExt)) {
            return;
        }

        ((AbsGlobWebViewExt) mGodWebView).unRegisterWebviewScrollListener();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean allowAccess) {
        if (null == mGodWebView || !(mGodWebView instanceof AbsGlobWebViewExt)) {
            return;
        }

        ((AbsGlobWebViewExt) mGodWebView).setAcceptThirdPartyCookies(allowAccess);
    }

    @Override
    public void reload() {

        // Clears the error state so the reloaded page's start and success events reach the client
        // again.
        isError = false;
        mGodWebView.reload();

    }

    @Override
    public void goBack() {
        mGodWebView.goBack();
    }

    @Override
    public void setVisibility(int visible) {
        mGodWebView.setVisibility(visible);
    }

    @Override
    public void evaluateJavascript(String js) {
        // Passes a null callback, so the script's result is discarded.
        evaluateJavascript(js, null);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {

        mGodWebView.runJavascript(script, resultCallback);

    }

    @Override
    public void onPause() {

        mGodWebView.onPause();
        // Method tracing is stopped on every pause and again in destroy.
        DataCollection.stopAllMethodTracing();
    }

    @Override
    public void onResume() {
        mGodWebView.onResume();
    }

    @Override
    public boolean requestFocus() {
        return mGodWebView.requestFocus();
    }

    @Override
    public void stopLoading() {

        mGodWebView.stopLoading();

    }

    @Override
    public void setWebClient(IWebView.IWebClient webClient) {
        mWebClient = webClient;
    }

    @Override
    public void destroy() {

        // Stops loading and drops the client first, so late page callbacks are not forwarded; the
        // scroll listener is cleared only after the view is destroyed.
        stopLoading();
        setWebClient(null);
        DataCollection.stopAllMethodTracing();
        if (mGodWebView != null) {
            mGodWebView.destroy();
            if (mGodWebView instanceof AbsGlobWebViewExt) {
                ((AbsGlobWebViewExt) mGodWebView).registerWebviewScrollListener(null);
            }
        }
    }

    @Override
    public View getView() {
        return mGodWebView.getWebView();
    }

    @Override
    public String getCachedUrl() {
        // URL of the last page for which onPageFinished ran; it is null until the first page
        // finishes, and it is updated even after an error.
        return mCachedUrl;
    }

    @Override
    public String getUrl() {
        return mGodWebView.getUrl();
    }

    @Override
    public boolean canGoBack() {
        return mGodWebView.canGoBack();
    }

    @Override
    public IBridge getJsBridge() {
        return mDefJsBridge;
    }

    @Override
    public void setWebViewSetting(final boolean isVerticalScrollBarEnabled) {
        Logger.d(TAG, "------setWebViewSetting--: " + isVerticalScrollBarEnabled);
        // The change is posted to the activity handler, so getWebViewSetting called right after
        // this may still return the old value.
        mActivity.getHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                mGodWebView.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled);
            }
        });
    }

    @Override
    public boolean getWebViewSetting() {
        boolean isVisible = mGodWebView.isVerticalScrollBarEnabled();
        Logger.d(TAG, "------getWebViewSetting--: " + isVisible);
        return isVisible;
    }

    @Override
    public void cacheOpen(boolean isNeedCache) {
        Logger.i(TAG, "----cache Open----- : " + isNeedCache);
        // Switches the view's settings between LOAD_DEFAULT and LOAD_NO_CACHE, and records a
        // matching code in WebBaseInfo.
        if (isNeedCache) {
            Logger.d(TAG, "检测到" + Build.BRAND.trim() + "机器，且有网络，默认开启WebView的缓存LOAD_DEFAULT！");
            // 默认开启WebView的缓存LOAD_DEFAULT
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            WebBaseInfo.setCacheMode(10);
        } else {
            Logger.d(TAG, "检测到" + Build.BRAND.trim() + "机器，配置文件不允许其开启缓存，WebView的缓存设置为LOAD_NO_CACHE！");
            // 不使用缓存，只从网络获取数据.
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebBaseInfo.setCacheMode(11);
        }
    }

    @Override
    public boolean hasInjectBridge() {
        // Asks the bridge object itself, unlike hasInjectBridge(String), which checks the URL list
        // kept here.
        return mDefJsBridge.hasInjectBridge();
    }

    @Override
    public int getProgress() {
        return mGodWebView.getProgress();
    }

    @Override
    public boolean hasInjectBridge(String url) {
        return mBridgeInjectedUrlList.contains(url);
    }

    @Override
    public void addHasInjectBridge(String url) {
        // Null URLs are skipped; repeated URLs are appended again.
        if (url != null) {
            mBridgeInjectedUrlList.add(url);
        }
    }

    @Override
    public void setHasInjectBridge(boolean hasInjectBridge) {
        this.mHasBridgeInjected = hasInjectBridge;
    }

    @Override
    public void handleTouchEventFromHtml() {
        // The flag stays set until the next ACTION_UP reaches dispatchTouchEvent.
        this.mHandleTouchFromHtml = true;
    }

    @Override
    public boolean isHandleTouchEventFromHtml() {
        return mHandleTouchFromHtml;
    }

    @Override
    public int getScrollY() {
        return mGodWebView.getScrollY();
    }
    

	@Override
	public void setBackgroundColor(int color) {
		if (null != mGodWebView) {
			mGodWebView.setBackgroundColor(color);
		}
	}

    /**
     * Installed as the view client in initWebSetting; it reads and writes the outer frame's fields
     * directly.
     */
    private class GlobWebViewClientCBImp implements IGlobWebViewClientCB, IGlobWebChromeClientAuthCB {

        private GlobWebViewClientCBImp() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(IGlobWebView view, String url) {
            // Returns true only when a client exists and handles the URL itself; otherwise the
            // view loads the URL.
            if (mWebClient != null) {
                boolean result = mWebClient.shouldOverrideUrlLoading(url);
                if (result) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(IGlobWebView view, String url, Bitmap favicon) {

            // Enables one round of script injection for the coming onPageFinished and resets the
            // bridge for the new page.
            canJsInject = true;
            mDefJsBridge.resetBridge();
            if (null != mWebClient && !isError) {
                mWebClient.onLoadStared(url);
            }
        }

        @Override
        public void onPageFinished(IGlobWebView view, String url) {

            //注入JS代码
            String JsCode = WebviewJsInject.getJsCode(url, 1);
            //注入长按的JS代码
            String longPressJs = null;
            if (mActivity != null) {
                // Read from the app's assets on each finish; if the text is null or empty, the
                // long-press hook is skipped.
                longPressJs = WebViewUtil.getFromAssets(mActivity.getContext(), "mafwebview/ElementLongPressHook.nd");
            }
            if (view != null && canJsInject) {
                if (JsCode != null) {
                    view.runJavascript(JsCode, null);
                }
                if(!TextUtils.isEmpty(longPressJs)){
                    view.runJavascript(longPressJs, null);
                    Logger.d(TAG, "已注入长按的js代码");
                }
                canJsInject = false;
            }

            // Recorded before the success check, so a failed page still updates getCachedUrl.
            mCachedUrl = url;
            if (null != mWebClient && !isError) {
                mWebClient.onLoadSuccess();
            }
        }

        @Override
        public IGlobWebResourceResponse shouldInterceptRequest(IGlobWebView view, String url) {
            // The client gets the first chance; an interception with a stream becomes a response
            // whose MIME type is derived from the URL, while an interception with a null stream
            // falls through to the asset checks below.
            if (mWebClient != null) {
                IHttpRequestInterceptionBean result = mWebClient.shouldInterceptRequest(view.getWebView(), url);
                if (result != null && result.isInterception()) {
                    if (result.getInterceptionInputStream() != null) {
                        String mimeType = WebViewUtil.getMimeType(url);
                        return mComponentFactory.createWebResourceResponse(mimeType, "UTF-8", result.getInterceptionInputStream());
                    } else {
                        Logger.d(TAG, "拦截了http请求，但是没有内容，内容是null ");
                    }
                }
            }

            //处理扫一扫
            if (WebViewUtil.filterScannerUrl(url)) {
                InputStream inputStream;
                try {
                    inputStream = mActivity.getContext().getAssets().open("mafwebview/WebScanner.nd");
                    // The list update is posted to the activity handler, so the URL recorded is
                    // the page URL that view.getUrl() returns when the runnable runs, not the
                    // requested script URL.
                    mActivity.getHandler().post(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            String desUrl = view.getUrl();
                            mBridgeInjectedUrlList.add(desUrl);

                        }
                    });

                    return mComponentFactory.createWebResourceResponse("text/javascript", "UTF-8", inputStream);
                } catch (IOException e) {
                    // If the asset cannot be opened, the flag is cleared and execution continues
                    // to the bridge check, possibly ending with a null response.
                    mHasBridgeInjected = false;
                    e.printStackTrace();
                }
            } else if (mWebClient != null) {
                mWebClient.onLoadResource(url);
            }

            //处理Js注入
            if (WebViewUtil.filterBridgeUrl(url)) {
                InputStream inputStream;
                try {
                    inputStream = mActivity.getContext().getAssets().open("mafwebview/NativeInterface.nd");
                    mActivity.getHandler().post(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            String desUrl = view.getUrl();
                            mBridgeInjectedUrlList.add(desUrl);

                        }
                    });

                    return mComponentFactory.createWebResourceResponse("text/javascript", "UTF-8", inputStream);
                } catch (IOException e) {
                    mHasBridgeInjected = false;
                    e.printStackTrace();
                }
            } else if (mWebClient != null && WebViewUtil.filterScannerUrl(url)) {
                mWebClient.onLoadResource(url);
            }

            // Null tells the view to load the resource itself.
            return null;
        }

        @Override
        public void onReceivedError(IGlobWebView view, int errorCode, String description, String failingUrl) {

            // Set before notifying, so later start and finish events for this load are not
            // reported until loadUrl or reload clears it.
            isError = true;
            if (null != mWebClient) {
                mWebClient.onLoadFail(failingUrl, errorCode);
            }
        }

        @Override
        public void onReceivedSslError(IGlobWebView view, ISslErrorHandler handler, ISslError error) {
            if (mWebClient != null) {
                mWebClient.onReceivedSslError(view.getUrl(), handler, error);
            }
        }

        @Override
        public void doUpdateVisitedHistory(IGlobWebView view, String url, boolean isReload) {
            if (mWebClient != null) {
                mWebClient.doUpdateVisitedHistory(url,isReload);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(IGlobWebView view, IHttpAuthHandler handler, String host, String realm) {
            // Auth requests reach the client only when it also implements
            // IGlobWebChromeClientAuthCB; otherwise they are only logged.
            if (mWebClient != null && mWebClient instanceof IGlobWebChromeClientAuthCB) {
                Logger.i(TAG, "mWebClient 调用 onReceivedHttpAuthRequest");
                ((IGlobWebChromeClientAuthCB) mWebClient).onReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                Logger.i(TAG, "WebClient 没有调用 onReceivedHttpAuthRequest");
            }
        }
    }


    /**
     * Called once from the constructor; it configures the settings, then installs the chrome
     * client (given this frame and the file input result) and the view client.
     */
    private void initWebSetting(IFileInputResult fileInputResult) {
        Logger.d(TAG, "WebViewWrapper initWebSetting start");
        if (mWebSettings == null) {
            mWebSettings = mGodWebView.getSettings();
        }
        // Must come after mWebSettings is fetched, because it reads and replaces the current user
        // agent string.
        updateUAString();

        mGodWebView.setInitialScale(0);
        //添加WebView调试助手
        if ((mActivity.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mGodWebView.setWebContentsDebuggingEnabled(true);
        }

        mGodWebView.setVerticalScrollBarEnabled(true);
        // Private "database" directory, used below as both the app cache path and the database
        // path.
        final String dir = mActivity.getContext().getDir("database", Context.MODE_PRIVATE).getPath();

        // 关闭浏览器自动保存密码
        mWebSettings.setSavePassword(false);

        mWebSettings.setUseWideViewPort(true);  //关联页面内容的宽度以匹配应用程序视口的宽度，尤其在使用viewport元标签的情况下

        mWebSettings.setLoadWithOverviewMode(true); //加载页面概述模式，以便将整个页面的内容调整为适配屏幕。在开启WideViewPort之后，该标签才有效果

        //是否能支持缩放功能
        mWebSettings.setSupportZoom(true);

        //缩放控制工具
        mWebSettings.setBuiltInZoomControls(true);
        //关闭缩放按钮
        mWebSettings.setDisplayZoomControls(false);

        //支持JS
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //文件访问权限
        mWebSettings.setAllowFileAccess(true);
        //打开本地权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setAllowFileAccessFromFileURLs(true);
            mWebSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        //缓存
        mWebSettings.setAppCachePath(dir);
        // App cache stays disabled even though its path is set; the database and DOM storage are
        // enabled.
        mWebSettings.setAppCacheEnabled(false);

        //设置数据库缓存路径
        mWebSettings.setDatabasePath(dir);
        mWebSettings.setDatabaseEnabled(true);

        mWebSettings.setDomStorageEnabled(true);

        //设置编码
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        //LOAD_NO_CACHE只从网络，不从缓存里取数据  LOAD_DEFAULT根据cache-control决定是否从网络上取数据
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Opens the icon database in a private "htmlicon" directory.
        mComponentFactory.createWebIconDatabase().open(mActivity.getContext().getDir("htmlicon", Context.MODE_PRIVATE).getPath());

        // 缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);

        // Mixed content mode exists only from API 21 (LOLLIPOP); compatibility mode is chosen
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The chrome client receives this frame and the container's file input result, which may
        // be null.
        mGodWebView.setWebChromeClient(new GlobWebChromeClientImp(this, fileInputResult));
        mGodWebView.setWebViewClient(new GlobWebViewClientCBImp());

        Logger.i(TAG, "WebViewWrapper initWebSetting end");
    }

    /**
     * 新 UA 规范 ；abc(; wv); SmartCanWebView/1.2.3 NetType/netType Language/language
     * PackageName/pn AppName/an AndoidSDKVersion/sdkVersion
     * JsBridge/jsBridgeStringId
     */
    private void updateUAString() {
        // With removal enabled, "Mozilla/5.0 (Linux; Android 10; K; wv) ..." becomes "Mozilla/5.0
        // (Linux; Android 10; K) ..." before the SmartCanWebView tokens are appended.
        String oldUserAgent = mWebSettings.getUserAgentString();
        if(mRemoveUserAgentWv) {
            oldUserAgent = removeUserAgentWv(oldUserAgent);
        }

        // 拼写规范后的UA
        StringBuilder builder = new StringBuilder();
        builder.append(oldUserAgent).append("; SmartCanWebView/1.2.3 ");
        // Without a config manager, only the SDK version and JsBridge tokens follow the
        // SmartCanWebView token; a null name, package or language becomes an empty value.
        if (mWebConfigManager != null) {
            final String appName = mWebConfigManager.getAppName() == null ? "" : mWebConfigManager.getAppName();
            final String packageName = mWebConfigManager.getPackageName() == null ? "" : mWebConfigManager.getPackageName();
            final String Language = mWebConfigManager.getLanguage() == null ? "" : mWebConfigManager.getLanguage();
            // A null network state is written as NET_TYPE.NONE's value.
            IWebConfigManager.NET_TYPE netType = mWebConfigManager.getNetState() == null ? IWebConfigManager.NET_TYPE.NONE : mWebConfigManager
                    .getNetState();
            builder.append("NetType/").append(netType.getValue()).append(" Language/").append(Language)
                    .append(" PackageName/").append(packageName).append(" AppName/").append(appName);
        }

        // The SDK level is the integer from Build.VERSION.SDK_INT, for example
        // "AndoidSDKVersion/29", followed by a fixed JsBridge identifier.
        builder.append(" AndoidSDKVersion/").append(Build.VERSION.SDK_INT).append(" JsBridge/").append("aa1a426e5c7139931e641c25d96242aa");
        mWebSettings.setUserAgentString(builder.toString());
    }

    /**
     * 移除UA中的 ; wv 字符串
     *
     * @param oldUserAgent 原始 UA 字符串
     * @return 移除 ; wv 之后的 UA
     */
    public String removeUserAgentWv(String oldUserAgent) {

        Logger.d(TAG, "删除UA中的 ; wv 字符串");
        // Null or empty input is only logged and returned unchanged.
        if (TextUtils.isEmpty(oldUserAgent)) {
            Logger.w(TAG, "removeUserAgentWv oldUserAgent is null");
        } else {
            Logger.w(TAG, "removeUserAgentWv oldUserAgent = " + oldUserAgent);
            // WebViewUtil.replaceStr drops the "; wv" marker and the result is returned.
            oldUserAgent = WebViewUtil.replaceStr(oldUserAgent, "; wv", "");
        }

        return oldUserAgent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, boolean isDispatchConsumed) {

        boolean isConsume = false;
        // ACTION_DOWN is reported as consumed when HTML claimed the touch or the view consumed it;
        // ACTION_UP clears the claim, then, like every other action, reports the view's own
        // result.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: after handleTouchEventFromHtml, a DOWN with isDispatchConsumed false
                // still returns true, while the following MOVE and UP return isDispatchConsumed.
                if (mHandleTouchFromHtml) {
                    isConsume = true;
                } else if (isDispatchConsumed){
                    isConsume = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mHandleTouchFromHtml = false;
                // fall through
            default:
                isConsume = isDispatchConsumed;
                break;
        }
        return isConsume;
    }

    /**
     * 判断WiFi网络状态
     *
     * @return true WiFi已连接网络 false 未连接
     */
    private boolean judgeNetWorkStatus(AbsActivity activity) {

        boolean isNetWorking = false;

        if (null != activity && null != activity.getContext() && null != activity.getContext().getApplicationContext()) {
            Context context = activity.getContext();
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (true == wifiMgr.isWifiEnabled()) {    //确认WiFi处于可用状态
                WifiInfo wifiinfo = wifiMgr.getConnectionInfo();
                if (wifiinfo.getNetworkId() == -1) {
                    isNetWorking = false;    //当前WiFi没有联上网络
                } else {
                    isNetWorking = true;    //当前WiFi已经连接上网络
                }
            }
        } else {
            Logger.w(TAG, "null == activity || null == activity.getContext() || null == activity.getContext().getApplicationContext()");
        }

        return isNetWorking;
    }

    /**
     * Package-level access to the error flag; setting it true stops the client callbacks from
     * forwarding onLoadStared and onLoadSuccess.
     */
    void setIsError(boolean isError) {
        this.isError = isError;
    }

    boolean getIsError() {
        return this.isError;
    }

    /**
     * Returns the current client, which is null before setWebClient and after destroy.
     */
    IWebView.IWebClient getWebClient() {
        return mWebClient;
    }

    AbsActivity getActivity() {
        return mActivity;
    }
}
