/*
 * Routes a scanned QR string to its destination. handleScanResultWithCallback tries, in order: a
 * registered AppFactory event named in the URL, each ConversationType listener, an app-id check
 * for associate-type codes, and the component caches filled by HostConfigLoader. Whatever is left
 * runs through AsyncRunner, which opens a text display, a dynamic-code loader or a plain page.
 * Dynamic codes loop back: the loaded URL re-enters handleScanResult with registeredOnly set. The
 * single instance also acts as the QRCodeListener for DynamicCodeHandler, receiving onOpenUrl and
 * onAppInfoError.
 */
package com.nd.qrcode.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.nd.android.commons.bus.EventBus;
import com.nd.qrcode.cache.QrCacheManager;
import com.nd.qrcode.rbac.AsyncRunner;
import com.nd.qrcode.rbac.DynamicErrorCallback;
import com.nd.qrcode.rbac.ResultCallback;
import com.nd.qrcode.dynamic.UrlUtils2;
import com.nd.qrcode.encode.QrScanResult;
import com.nd.qrcode.encode.QrScanRouter;
import com.nd.qrcode.image.ImageUtil2;
import com.nd.qrcode.model.SchemaCategory;
import com.nd.qrcode.navigation.PageNavigator;
import com.nd.qrcode.registry.AppRegistry;
import com.nd.qrcode.remote.DynamicCodeCallbacks;
import com.nd.qrcode.remote.listener.QRCodeListener;
import com.nd.qrcode.remote.task.DynamicCodeHandler;
import com.nd.qrcode.remote.task.DynamicCodeLoader;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.qrcode.zxing.activity.ShowScanTextActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class QRCodeManager implements QRCodeListener {

    private static final String TAG = QRCodeManager.class.getSimpleName();
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static QRCodeManager instance = null;
    /**
     * Created on the first non-dynamic dispatch while dynamic handling is enabled, reused after
     * that, and dropped by release.
     */
    private DynamicCodeHandler dynamicCodeHandler;
    /**
     * Asked in list order; the first listener that returns true stops the scan handling.
     */
    private List<ConversationType> listeners = new ArrayList<>();

    private QRCodeManager() {
    }

    public synchronized static QRCodeManager getInstance() {
        if (instance == null) {
            instance = new QRCodeManager();
        }
        return instance;
    }

    /**
     * With isDynamic set, the URL counts as already loaded and re-enters handleScanResult as safe
     * and registered-only. Otherwise it goes to DynamicCodeHandler URL-encoded, or straight to a
     * page when dynamic handling is off or encoding throws.
     */
    private void dispatchScanResult(Context context, String dynamicUrl, boolean isDynamic, String json, final ResultCallback callback) {
        if (isDynamic) {
            handleScanResult(context, dynamicUrl, true, json, true, callback);
        } else {
            if (AppRegistry.isDynamicEnabled()) {
                if (dynamicCodeHandler == null) {
                    dynamicCodeHandler = new DynamicCodeHandler(this);
                }
                try {
                    dynamicCodeHandler.handle(context, URLEncoder.encode(dynamicUrl, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    PageNavigator.openPage(context, dynamicUrl);
                    Log.d(TAG, e.getMessage());
                }
            } else {
                PageNavigator.openPage(context, dynamicUrl);
            }
        }
    }

    /**
     * Rejects only when the app has its own id and the scanned URI carries a com_nd_appId that is
     * empty or different, and then posts the illegal-appid event. For app id a1, a URI with
     * com_nd_appId=b2 fails, while one without the parameter passes.
     */
    private boolean checkAppId(PageUri uri) {
        boolean allow = true;
        Map<String, String> params = uri.getParam();
        if (!TextUtils.isEmpty(ImageUtil2.getAppId()) && params != null && params.containsKey("com_nd_appId")) {
            if (TextUtils.isEmpty(params.get("com_nd_appId")) || !params.get("com_nd_appId").equals(ImageUtil2.getAppId())) {
                allow = false;
                EventBus.postEvent("EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
            }
        }
        return allow;
    }

    /**
     * Applies the same rule as checkAppId, with the checks nested and an early return.
     */
    private boolean checkDynamicAppId(PageUri uri) {
        if (!TextUtils.isEmpty(ImageUtil2.getAppId())) {
            Map<String, String> params = uri.getParam();
            if (params != null && params.containsKey("com_nd_appId")) {
                if (TextUtils.isEmpty(params.get("com_nd_appId")) || !params.get("com_nd_appId").equals(ImageUtil2.getAppId())) {
                    EventBus.postEvent("EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
                    return false;
                }
            }
        }
        return true;
    }

    private void openInScanTextActivity(Context context, String resolvedUrl) {
        Intent intent = new Intent(context, ShowScanTextActivity.class);
        intent.putExtra("bundlekey_scanurl", resolvedUrl);
        context.startActivity(intent);
    }

    /**
     * Launches the installed package named by the URL's registered category, adding
     * FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not an Activity. An unregistered
     * URL, an empty target schema or a package with no launch intent each fall back to opening the
     * URL as a page.
     */
    public void openRegisteredApp(Context context, String registeredUrl) {
        SchemaCategory category = AppRegistry.getInstance().getCategory(registeredUrl);
        if (category == null) {
            Log.d(TAG, "Url is not registered, open with webview. url --> " + registeredUrl);
            PageNavigator.openPage(context, registeredUrl);
        } else {
            String packageName = category.getTargetSchema();
            if (TextUtils.isEmpty(packageName)) {
                Log.d(TAG, "Package is empty, open with webview. url --> " + registeredUrl);
                PageNavigator.openPage(context, registeredUrl);
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    Log.d(TAG, "Application is not installed yet, open with webview. package --> " + packageName);
                    PageNavigator.openPage(context, registeredUrl);
                } else {
                    Log.d(TAG, "Application is installed. name --> " + category.getCategoryName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Delegates with no error callback, so a failure from the dynamic-code loader is dropped.
     */
    public void handleScanResult(Context context, String url, final boolean safeUrl, String json,
                                 boolean registeredOnly, final ResultCallback callback) {
        handleScanResultWithCallback(context, url, safeUrl, json, registeredOnly, callback, null);
    }

    public void handleScanResultWithCallback(final Context context, String url, final boolean safeUrl, final String json,
                                             final boolean registeredOnly, final ResultCallback callback,
                                             final DynamicErrorCallback errorCallback) {

        // A registered qrEventName in the URL takes over the scan entirely.
        boolean intercepted = triggerQrEvent(context, url, json);
        if (!intercepted) {
            boolean handled = false;
            for (ConversationType conversationType : listeners) {
                boolean result = conversationType.handle(context, url);
                if (result) {
                    handled = true;
                    break;
                }
            }

            if (!handled && !TextUtils.isEmpty(url)) {
                String requestUrl = null;
                // 关联类型的二维码需校验appId
                QrScanResult qrScanResult = QrScanResult.Companion.parse(url);
                if (qrScanResult != null) {
                    requestUrl = QrScanRouter.INSTANCE.resolveScanResult(qrScanResult);
                }
                if (url.equals(requestUrl) && !TextUtils.isEmpty(qrScanResult.getAssociateType())) {
                    String appId = ImageUtil2.getAppId();
                    if ((!TextUtils.isEmpty(appId) && (!appId.equals(qrScanResult.getAppId())))
                            || (TextUtils.isEmpty(appId) && !TextUtils.isEmpty(qrScanResult.getAppId()))) {
                        if (url.contains("?")) {
                            url += "&v=1";
                        } else {
                            url += "?v=1";
                        }
                        AppFactory.instance().goPage(context, url);
                        return;
                    }
                }

                // An empty resolution falls back to the raw scanned text for every later step.
                String targetUrl = requestUrl;
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = url;
                }
                // From here the flag carries the needsAsync result and is passed to both the
                // component handler and AsyncRunner.execute.
                handled = AsyncRunner.needsAsync(targetUrl);

                // 如果有配置组件的拦截地址
                boolean requiredComponent = false;
                int intereceptCase = -1;
                String[] componetIds = null; // 组件的Action
                // A final copy, so the anonymous Runnable and listener can capture it.
                final String newUrl = targetUrl;
                Map<String, String[]> cmpActionMap =
                        QrCacheManager.getInstance().getPrimaryCache();
                // Primary keys match as URL prefixes and secondary keys as substrings, and the
                // primary map is tried first. Within each map, the first key met in its iteration
                // order wins.
                for (String cmpHost : cmpActionMap.keySet()) {
                    if (targetUrl.startsWith(cmpHost)) {
                        intereceptCase = 17;
                        componetIds = cmpActionMap.get(cmpHost);
                        break;
                    }
                }

                if (intereceptCase == -1) {
                    Map<String, String[]> urlKeywordMap =
                            QrCacheManager.getInstance().getSecondaryCache();
                    for (String urlKeyword : urlKeywordMap.keySet()) {
                        if (targetUrl.contains(urlKeyword)) {
                            intereceptCase = 18;
                            componetIds = urlKeywordMap.get(urlKeyword);
                            break;
                        }
                    }
                }

                // A match with at least one available component hands off to QRCodeComponent. A
                // match whose components are all unavailable keeps requiredComponent set, ignores
                // registeredOnly and falls through to the default handling.
                if (intereceptCase == 17 || intereceptCase == 18) {
                    requiredComponent = true;
                    if (ImageUtil2.isAnyComponentAvailable(componetIds)) {
                        Log.i("Rowan", "二维码 组件 URL拦截处理-->" + newUrl + " , 组件有效");
                        // 进入有组件的处理流程
                        QRCodeComponent.handleScanResultWithRBAC(context, newUrl, safeUrl, json, handled, callback);
                        return;
                    }
                } else if (registeredOnly) {
                    openRegisteredApp(context, newUrl);
                    return;
                }

                final boolean finalRequiredComponent = requiredComponent;
                final int finalIntereceptCase = intereceptCase;
                // AsyncRunner receives the handled flag and the result callback along with the
                // fallback work.
                AsyncRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 未找到可用的组件，进行默认处理
                        // 1：Host匹配组件不完全有效
                        // 2：URL关键字匹配不完全有效
                        // 3：Host和URL关键字均无匹配组件
                        if (finalRequiredComponent) {
                            switch (finalIntereceptCase) {
                                case 17:
                                    Log.i("Rowan", "二维码 组件 URL拦截处理-->" + newUrl + " , Host匹配 组件无效");
                                    // 进入默认处理流程
                                    openInScanTextActivity(context, newUrl);
                                    break;
                                case 18:
                                    Log.i("Rowan", "二维码 组件 URL拦截处理-->" + newUrl + " , URL关键字 组件无效");
                                    try {
                                        PageNavigator.openPage(context, URLEncoder.encode(newUrl, "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return;
                        }

                        PageUri uri = new PageUri(newUrl);
                        AppFactory appFactory = AppFactory.instance();
                        // Unmatched URLs are shown as text unless AppFactory is initialised and
                        // accepts them as a page URL.
                        if (appFactory.isInited() && appFactory.isValidPageUrl(uri)) {
                            // Dynamic URLs are loaded first and come back through
                            // dispatchScanResult; others go there directly after the app-id check.
                            // A failed app-id check ends handling, leaving only the posted event.
                            if (UrlUtils2.isDynamicUrl(newUrl)) {
                                if (checkAppId(uri)) {
                                    DynamicCodeLoader loader = new DynamicCodeLoader(new DynamicCodeCallbacks.DynamicCodeListener() {
                                        @Override
                                        public void onCodeLoaded(Context context, String dynamicUrl) {
                                            dispatchScanResult(context, dynamicUrl, true, json, callback);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Load errors reach the caller only when an error
                                            // callback was given.
                                            if (errorCallback != null) {
                                                errorCallback.onDynamicError(e);
                                            }
                                        }
                                    });
                                    loader.load(context, newUrl);
                                }
                            } else {
                                if (checkDynamicAppId(uri)) {
                                    dispatchScanResult(context, newUrl, false, json, callback);
                                }
                            }
                        } else {
                            openInScanTextActivity(context, newUrl);
                        }
                    }
                }, handled, callback);
            }
        }
    }

    public boolean triggerQrEvent(Context context, String url, String json) {
        boolean hasQrEvent = false;
        // Only network URLs are examined. The qrEventName query parameter must name an event
        // registered with AppFactory, and a lookup exception counts as unregistered.
        if (URLUtil.isNetworkUrl(url)) {
            Uri uri = Uri.parse(url);
            String qrEventName = uri.getQueryParameter("qrEventName");

            if (!TextUtils.isEmpty(qrEventName)) {
                try {
                    hasQrEvent = AppFactory.instance().getIApfEvent().eventHasRegister(qrEventName);
                    if (!hasQrEvent) {
                        hasQrEvent = false;
                        Logger.e("qrcodeManager", qrEventName + " has no register");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("qrcodeManager", e.getMessage());
                    hasQrEvent = false;
                }
                if (hasQrEvent) {
                    // The event receives the scanned URL as url and the json argument as
                    // identification.
                    MapScriptable<String, String> arguments = new MapScriptable<String, String>();
                    arguments.put("url", url);
                    arguments.put("identification", json);

                    AppFactory.instance().triggerEvent(context, qrEventName, arguments);
                    Logger.w("dealQrEvent", "url:" + url);
                }
            }
        }
        return hasQrEvent;
    }

    @Override
    public void release() {
        if (dynamicCodeHandler != null) {
            dynamicCodeHandler.cancel();
            dynamicCodeHandler = null;
        }
    }

    @Override
    public void onOpenUrl(Context context, String url) {
        openRegisteredApp(context, url);
    }

    @Override
    public void onAppInfoError(Context context, String url, String json) {
        // Opens the json argument as the page target and logs the url that failed.
        PageNavigator.openPage(context, json);
        Log.d(TAG, "getAppInfoConfig error --> " + url);
    }
}
