/*
 * Resolves "react" page URIs into intents for ReactContainerActivity and starts them, either
 * directly or for a result. A page is only produced when its plugin component is found in the
 * light component list. initialize sets up the React instance manager, the event manager and the
 * native library loader, and ignores a missing React module. getPage is the shared path for every
 * navigation method. It first rewrites "--key=value" segments of the URI into query parameters
 * (fixPageUri, getParamMap), then merges the PageUri's own parameters into the query
 * (appendPageParam, splitQuery), and stores the result under "intent_uri". The navigation methods
 * that return a map give null on success and an error map otherwise.
 */
package com.nd.smartcan.appfactory.script.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.soloader.SoLoader;
import com.nd.android.react.wrapper.core.shell.NdReactInstanceManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.react.event.AppFactoryReactEventManager;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * react模块管理器
 *
 */
public class ReactAppManager implements IResourceProtocol {
    private final String TAG = "ReactAppManager";

    private static final String RN_DEBUG_MODE = "rn_debug_mode";

    /**
     * Matches ids that start with "com.nd.sdp.plugin", then any single character (the dot is
     * unescaped), then one or more word characters.
     */
    public static final String PLUGIN_COMPONENT_ID_REGEX = "^com\\.nd\\.sdp\\.plugin.\\w+";

    /**
     * Matches one or more consecutive "--word?word" runs, where "?" is any single character; for
     * "--a=1--b=2" the whole string is one match.
     */
    private static final String PARAM_REGEX = "(--\\w+.\\w+)+";

    /**
     * Assigned only in initialize. It stays null if React classes are missing, and
     * getEventCenterManager then returns null.
     */
    private AppFactoryReactEventManager mEventManager;

    /**
     * ReactAppManager构造器
     */
    public ReactAppManager(AppFactoryConfig setConfiguration) {
        // Boolean.FALSE unboxes to false, so this body never runs; it only references the ImAppFix
        // class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initialize(Map<String, Object> configMap) {
        // A NoClassDefFoundError from any step skips the remaining steps, so mEventManager and
        // SoLoader stay uninitialised when the React module is absent.
        try {
            String strDebuggable = AppFactory.instance().getEnvironment(RN_DEBUG_MODE);
            // Boolean(String) is true only for "true" in any letter case; a null or missing
            // environment value gives false.
            boolean debuggable = new Boolean(strDebuggable);
            NdReactInstanceManager.init((Application) AppFactory.instance().getIApfApplication().getApplicationContext(),
                    NdInfoProvider.defaultInstance(), debuggable);
            mEventManager = new AppFactoryReactEventManager(AppFactory.instance().getAppFactoryEventManger());
            SoLoader.init(AppFactory.instance().getIApfApplication().getApplicationContext(), false);
        } catch (NoClassDefFoundError e) {
            // 未集成react模块时不作处理
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The error map from goPageWithReturn is discarded here.
        goPageWithReturn(context, pageUri);
    }

    @Override
    public Map<String, String> goPageWithReturn(Context context, PageUri pageUri) {
        Context applicationContext = AppFactory.instance().getIApfApplication().getApplicationContext();

        // With the application context as a fallback, the activity can only be started with
        // FLAG_ACTIVITY_NEW_TASK, which the identity check below adds.
        if (context == null) {
            context = applicationContext;
            Logger.w(TAG, "[goPage]context is null, use application context instead");
        }

        PageWrapper pageWrapper = getPage(context, pageUri);
        Map<String, String> result = null;
        if (pageWrapper != null) {
            Intent intent = pageWrapper.getIntent();
            if (applicationContext == context) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // The not-found error map is only built when getPage returns null; a successful start
            // returns null.
            result = ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
        }

        return result;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Stays null when pageUri is null, when the protocol is not "react", or when the component
        // is not in the list; only the first two cases are logged.
        PageWrapper page = null;
        // 判断pageUri是否有效的通用检查
        if (pageUri != null && "react".equals(pageUri.getProtocol())) {
            // 判断组件是否已下载
            if (LightAppFactory.getInstance().getLightComponentList().getItem(pageUri.getPlugin(), 1) != null) {
                String url = fixPageUri(pageUri.toString());
                Intent intent = new Intent(context, ReactContainerActivity.class);
                url = appendPageParam(url, pageUri.getParam());
                Context applicationContext = AppFactory.instance().getIApfApplication().getApplicationContext();
                if (applicationContext == context) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // This key must equal ReactContainerActivity.INTENT_URI, which the activity reads
                // in onCreate.
                intent.putExtra("intent_uri", url);
                page = new PageWrapper(ReactContainerActivity.class.getName());
                page.setIntent(intent);
            }
        } else {
            String errorMsg = pageUri == null ? "PageUri is NULL" : ("PageUri " + pageUri.toString() + "is invalid:");
            Logger.e(ReactAppManager.class, errorMsg);
        }

        return page;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        goPageForResultWithReturn(page, callBackListener);
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri page, ICallBackListener callBackListener) {
        // The result starts as the invalid-parameter error. It stays that way for a null page, a
        // null listener, a null context or a non-Activity context, and is set to null only once
        // the activity has been started.
        Map<String, String> result = ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
        if (page == null || callBackListener == null) {
            Logger.w(TAG, "goPageForResult page is null or callBackListener is null");
        } else {
            Context context = callBackListener.getActivityContext();
            if (context == null) {
                Logger.w(TAG, "context is null");
            } else if (!(context instanceof Activity)) {
                Logger.w(TAG, "goPageForResult context is not Activity");
            } else {
                PageWrapper pageWrapper = getPage(context, page);
                if (pageWrapper != null) {
                    ((Activity) context).startActivityForResult(pageWrapper.getIntent(), callBackListener.getRequestCode());
                    result = null;
                } else {
                    result = ApfConstant.getGoPageResult(result, ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
                }
            }
        }
        return result;
    }

    @Override
    public IEventCenterManager getEventCenterManager() {
        // Returns whatever initialize stored, which is null if initialize failed or was never
        // called.
        try {
            return mEventManager;
        } catch (NoClassDefFoundError e) {
            // 未集成react模块时不作处理
            return null;
        }
    }

    @Override
    public boolean isUrlResolvable(PageUri url) {
        // A URL counts as resolvable only when it has a non-empty plugin id and that component is
        // in the list. Unlike getPage, the protocol is not checked here.
        boolean resolvable = true;
        if (url == null) {
            resolvable = false;
        } else {
            String componentId = url.getPlugin();
            if (TextUtils.isEmpty(componentId)) {
                resolvable = false;
            } else {
                if (LightAppFactory.getInstance().getLightComponentList().getItem(componentId, 1) == null) {
                    resolvable = false;
                }
            }
        }
        return resolvable;
    }

    /**
     * 将uri中的--key=value参数转为query参数
     */
    private String fixPageUri(String originalUrl) {
        // Only the first match is processed, so a second, separate group of dash parameters stays
        // in the path.
        Pattern p = Pattern.compile(PARAM_REGEX);
        Matcher m = p.matcher(originalUrl);
        if (m.find()) {
            String tempParam = m.group();
            Map<String, String> params = getParamMap(tempParam);
            // replaceAll treats the matched text as a regular expression and removes every
            // occurrence of it from the URL.
            originalUrl = originalUrl.replaceAll(tempParam, "");
            Uri originalUri = Uri.parse(originalUrl);
            Uri.Builder builder = originalUri.buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A key that already exists in the query keeps its value, and the dash parameter
                // with that key is dropped.
                if (originalUri.getQueryParameter(entry.getKey()) == null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            originalUrl = builder.toString();
        }
        return originalUrl;
    }

    /**
     * 根据参数字符串获取参数的map
     */
    private Map<String, String> getParamMap(String paramString) {
        // For "--a=1--b=2", splitting on "--" gives "", "a=1" and "b=2". The empty piece is
        // skipped, a piece such as "a=1=2" (three parts) is dropped, and for a repeated key the
        // last value wins.
        HashMap<String, String> ret = new HashMap<String, String>();

        if (!TextUtils.isEmpty(paramString)) {
            String[] params = paramString.split("--");
            for (String param : params) {
                if (!TextUtils.isEmpty(param)) {
                    String[] keyValue = param.split("=");
                    if (keyValue.length == 2) {
                        ret.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 在uri后面添加page参数
     *
     * @return 返回新的uri字符串
     */
    private String appendPageParam(String oldUriStr, Map<String, String> pageParam) {
        // Null or empty parameters return the input string untouched and skip URI parsing.
        if (pageParam == null || pageParam.isEmpty()) {
            return oldUriStr;
        }
        String newUriStr = oldUriStr;
        try {
            URI oldUri = new URI(oldUriStr);
            // Values are collected in sets, so a page parameter is added beside an existing value
            // instead of replacing it. For example, query "a=1" with param a=2 yields both a=1 and
            // a=2, in unspecified order, and an identical pair collapses to one.
            Map<String, Set<String>> queryPairs = splitQuery(oldUri);
            // pageParam参数合并到同名字段的值集合中
            for (Map.Entry<String, String> item : pageParam.entrySet()) {
                if (!queryPairs.containsKey(item.getKey())) {
                    queryPairs.put(item.getKey(), new HashSet<String>());
                }
                queryPairs.get(item.getKey()).add(item.getValue());
            }
            // 重新构造query参数
            StringBuilder newQueryStringBuilder = new StringBuilder();
            for (Map.Entry<String, Set<String>> item : queryPairs.entrySet()) {
                for (String itemValue : item.getValue()) {
                    newQueryStringBuilder.append(item.getKey());
                    newQueryStringBuilder.append("=");
                    newQueryStringBuilder.append(itemValue);
                    newQueryStringBuilder.append("&");
                }
            }
            // 去掉最后一个&符号
            String newQueryString = newQueryStringBuilder.substring(0, newQueryStringBuilder.length() - 1);
            // The multi-argument URI constructor quotes illegal characters. The decode below then
            // turns every percent-escape in the whole string back into plain text, including
            // escapes that were already in the input.
            URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(), oldUri.getPath(), newQueryString, oldUri.getFragment());
            newUriStr = URLDecoder.decode(newUri.toString(), "UTF-8");
        } catch (URISyntaxException e) {
            // On a parse failure the original string is returned unchanged.
            Logger.w(TAG, "appendPageParam: invalid uri " + oldUriStr + ", " + e.getMessage());
        } catch (UnsupportedEncodingException e) {

        }
        return newUriStr;
    }

    /**
     * 解析query参数，同一个key的值合并为Set
     */
    private Map<String, Set<String>> splitQuery(URI uri) {
        // LinkedHashMap keeps keys in the order they first appear, while the values of each key
        // are held in an unordered HashSet.
        Map<String, Set<String>> queryPairs = new LinkedHashMap<String, Set<String>>();
        String queryString = uri.getRawQuery();
        if (!TextUtils.isEmpty(queryString)) {
            String[] pairs = queryString.split("&");
            for (String pair : pairs) {
                // A pair such as "=x" has its "=" at index 0, so idx > 0 fails and the whole text
                // "=x" becomes the key.
                int idx = pair.indexOf("=");
                String key;
                if (idx > 0) {
                    key = pair.substring(0, idx);
                } else {
                    key = pair;
                }
                if (!queryPairs.containsKey(key)) {
                    queryPairs.put(key, new HashSet<String>());
                }
                String value = "";
                // A key with no "=" or an empty value gets an empty value, which appendPageParam
                // later writes out as "key=".
                if (idx > 0 && pair.length() > idx + 1) {
                    value = pair.substring(idx + 1);
                }
                queryPairs.get(key).add(value);
            }
        }
        return queryPairs;
    }
}
