/*
 * Parses the app's own page URLs into their scheme, plugin, page name, sequence segment, query and
 * fragment, and rewrites a requested URL through a route table. It also handles app-level chores:
 * developer-tool and log-level triggers, asset language folders, drawable lookup, strict mode, a
 * 409 client-mismatch dialog, login checks and reflective override detection. Route tables are
 * loaded from an asset file or an IJsonFactory, split into entries by parseJsonToMapByRegular, and
 * keyed by parseUrlWithoutSeqParam. A lookup runs goPageRoute, then getPageRoute, then
 * getRoutePropertyPage, and finally merges sequence segments and query parameters. The only
 * mutable shared state is idMap, which caches drawable ids by bare name. Strict mode is switched
 * on through startStrictMode, which gates and then calls setThreadPolicy and setVmPolicy.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IDynamicRoutePage;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.Protocol.CommonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.frame.log.ConfigureLog4J;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议、URL 解析及路由相关的工具方法
 */
public final class ProtocolUtils {
    private static final String TAG = "ProtocolUtils";
    /**
     * Process-wide cache from a bare drawable name (no "images/" prefix, no extension) to its
     * resource id, filled only by getDrawableId. Entries are never removed, and the HashMap has no
     * synchronization. A cached id of 0 (name not found) is not treated as a hit, so an unknown
     * name is looked up again on every call.
     */
    private static Map<String, Integer> idMap = new HashMap<String, Integer>();//全局缓存 ，加快资源id的获取

    /**
     * Every member is static, so the private constructor only keeps the class from being
     * instantiated.
     */
    private ProtocolUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 开发人员日志输出
     */
    public static final String LOG_ALL = "https://appfactory.dev.all";

    /**
     * 指定为默认的日志
     */
    public static final String LOG_DEFAULT = "https://appfactory.dev.default";

    /**
     * 开发人员日志输出,全路径跳转的SCHEME(全线上问题模式)
     */
    public static final String DEV_TOOL = "https://appfactory.dev.com";

    /**
     * 开发人员日志输出,全路径跳转的SCHEME(web调试)
     */
    public static final String WEB_DEV_TOOL = "https://appfactory.web.dev.com";

    /**
     * 短路径跳转的SCHEME(一个项目唯一，线上问题模式)
     */
    public static final String SHORT_DEV_TOOL = "apfdev";

    /**
     * web短路径跳转的SCHEME(web调试)
     */
    public static final String WEB_SHORT_DEV_TOOL = "apfwebdev";

    /**
     * 获取 协议前缀 local: online:
     *
     * @param url
     * @return
     */
    public static String parseProtocol(String url) {
        String protocol = null;
        if (!TextUtils.isEmpty(url) && url.contains(":")) {
            int index = url.indexOf(":");
            if (index >= 0) {
                protocol = url.substring(0, index).trim().toLowerCase();
            }
        }
        return protocol;
    }

    /**
     * 获取插件名称
     *
     * @param url
     * @return
     */
    public static String parsePlugin(String url) {
        String lastStr = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Any url starting with "http" (which includes "https") skips the parsing, so lastStr
        // stays null and null is returned. Other urls lose their query first, so a '/' inside
        // parameters cannot be taken for a path separator.
        if ((!url.trim().startsWith("http")) && (!url.trim().startsWith("https"))) {
            /** url 格式 跳出了域名拦截的要求 */
            url = deleteParamData(url);
            int index = url.indexOf("//");
            if (index < 0) {
                return null;
            }

            lastStr = url.substring(index + 2, url.length());
            if (lastStr != null) {
                int index2 = lastStr.indexOf("/");
                if (index2 >= 0) {
                    lastStr = lastStr.substring(0, index2);
                }
            }
        }
        return lastStr;
    }

    /**
     * 获取页面名称 或者地址名称
     *
     * @param url url不同的场景下 可以表示 不同的含义
     * @return
     */
    public static String parsePageName(String url) {
        String nameQue = null;
        /** url 格式 跳出了域名拦截的要求 */
        if ((TextUtils.isEmpty(url))) {
            return null;
        }

        if ((url.trim().startsWith("http")) || (url.trim().startsWith("https"))) {
            return null;
        }
        if (url.startsWith("local://")) {
            return UrlUtils.getUrlPath(url);
        }
        url = deleteParamData(url);
        int indexGap = url.indexOf("//");
        if (indexGap < 0) {
            return null;
        }
        String dataTemp = url.substring(indexGap + 2, url.length());
        if (dataTemp == null || dataTemp.length() <= 0) {
            return null;
        }
        int indexGap2 = dataTemp.indexOf("/");
        if (indexGap2 <= 0) {
            return null;
        }
        nameQue = dataTemp.substring(indexGap2 + 1, dataTemp.length());

        if (nameQue.contains("/")) {
            nameQue = nameQue.substring(0, nameQue.indexOf("/"));
        }

        return nameQue;
    }

    /**
     * 获取页面的路由标识
     *
     * @param url 页面url
     * @return
     */
    public static String parsePageSeq(String url) {
        String seq = null;
        /** url 格式 跳出了域名拦截的要求 */
        if ((TextUtils.isEmpty(url))) {
            return null;
        }

        if ((url.trim().startsWith("http")) || (url.trim().startsWith("https"))) {
            return null;
        }
        url = deleteParamData(url);
        String[] data = url.split("//");
        if (data != null && data.length > 1 && data[1] != null) {
            // Only data[1] is read, so a second "//" later in the url cuts off everything after it
            // before the segments are counted.
            String[] dataSub = data[1].split("/");
            if (dataSub != null && dataSub.length > 2 && dataSub[2] != null) {
                seq = dataSub[2];
            }
        }

        return seq;
    }

    /**
     * Cuts the url at the first '?', which also removes any '#fragment' that follows the query. A
     * '#' that comes before the '?' stays in the result. Null or empty input comes back unchanged.
     */
    public static String deleteParamData(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            int index = url.indexOf("?");
            url = url.substring(0, index);
        }
        return url;
    }

    /**
     * 获取 Url里面的参数
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseParam(String url) {
        // Returns the query as a map of raw, still percent-encoded strings. The result is null
        // when there is no '?', no usable pair, or when parsing throws.
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String params = null;

            try {
                URI uri = new URI(url);
                params = uri.getRawQuery();
            } catch (URISyntaxException e) {
                Logger.w(TAG, "parseParam error : " + e.getMessage());
            }

            try {
                if (TextUtils.isEmpty(params)) {
                    // Fallback for urls that java.net.URI rejects or reads without a query.
                    // formatRouteUrl puts a trailing fragment ahead of the query, so the text
                    // after the first '?' is the parameter list. Splitting on "[?]" keeps only the
                    // text between the first and second '?'.
                    url = formatRouteUrl(url);
                    String[] data = url.split("[?]");
                    if (data != null && data.length > 1) {
                        params = data[1];
                    }
                }

                map = getParams(params);
            } catch (Exception e) {
                Logger.w(TAG, "parseParam error : " + e.getMessage());
            }
        }
        return map;

    }

    /**
     * 从url地址中获取key=value对
     *
     * @param value
     * @return
     */
    private static Map<String, String> getParams(String value) {
        // Splits on '&' and then on '='. Only pieces that give exactly two parts are kept, so "a",
        // "a=" and "a=b=c" are dropped, and "=b" is kept under an empty key. A repeated key keeps
        // its last value. An empty map is returned as null, so callers test for null rather than
        // for emptiness.
        if (value == null) {
            return null;
        }
        String[] keyMap = null;
        keyMap = value.split("&");

        if (keyMap != null && keyMap.length >= 1) {
            Map<String, String> map = new HashMap<String, String>();
            for (String aKeyMap : keyMap) {
                String[] temp = aKeyMap.split("=");
                if (temp != null && temp.length == 2) {
                    map.put(temp[0], temp[1]);
                }

            }
            if (map.size() > 0) {
                return map;
            }
        }
        return null;

    }

    /**
     * 获取除去协议部分的 url
     *
     * @param url
     * @return
     */
    public static String parseUrlWithoutProtocal(String url) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            String[] data = url.split("//");
            if (data != null && data.length > 1) {
                result = data[1];
            }
        }
        return result;
    }

    /**
     * 将namespace 和 name按照 namespace.name 这个规则拼接成comid，用于组件识别
     *
     * @param nameSpace
     * @param name
     * @return
     */
    public static String getComId(String nameSpace, String name) {
        // Both parts are trimmed before they are joined, e.g. " com.x " and " main " give
        // "com.x.main". A null argument throws NullPointerException.
        return nameSpace.trim() + "." + name.trim();
    }

    /**
     * 通过key 获取 环境
     *
     * @param env
     * @return
     */
    @Deprecated
    public static ProtocolConstant.ENV_TYPE getEnvByKey(int env) {
        // Maps a numeric environment key to its ENV_TYPE constant. Any integer not listed falls to
        // UNKNOWN, so callers never get null.
        switch (env) {
            case 1:
                return ProtocolConstant.ENV_TYPE.DEV;
            case 2:
                return ProtocolConstant.ENV_TYPE.TEST;
            case 5:
                return ProtocolConstant.ENV_TYPE.PRE_FORMAL;
            case 6:
                return ProtocolConstant.ENV_TYPE.PRESSUER_TEST;
            case 7:
                return ProtocolConstant.ENV_TYPE.INTEGRATION;
            case 8:
                return ProtocolConstant.ENV_TYPE.FORMAL;
            case 9:
                return ProtocolConstant.ENV_TYPE.FORMAL_B;
            case 10:
                return ProtocolConstant.ENV_TYPE.AWS;
            case 16:
                return ProtocolConstant.ENV_TYPE.PARTY_HOME;
            default:
                return ProtocolConstant.ENV_TYPE.UNKNOWN;
        }

    }

    /**
     * 获取本地配置 语言
     *
     * @return
     */
    public static String getLocalConfig() {
        // A strategy injected into AppFactory takes precedence. Without one, the accepted-language
        // value comes from ClientResourceUtils.
        IGetAsertsStrategy strategy = AppFactory.instance().getIGetAsertsStrategy();
        if (strategy != null) {
            Logger.w(TAG, "使用其它方注入的策略，读取aserts 前缀文件夹名称-----------");
            return strategy.getLocalConfig();
        } else {
            return ClientResourceUtils.getAppMafAcceptLanguage();
        }
    }

    /**
     * 获取读取配置的前缀 这里判断 资源是否存在
     *
     * @param context 上下文
     * @param getLang 当前请求的语言
     * @return
     */
    public static String getConfigPrePath(Context context, String getLang) {
        // Builds the asset prefix for a language, e.g. "app_factory/en" when an "en" folder exists
        // under the app_factory assets. "zh-CN" is returned without checking the assets. Any other
        // language falls back to "app_factory/zh-CN" when it is empty, when its folder is missing,
        // when context is null, or when listing throws.
        String pre = getAssertAppFactoryRoot();
        if ("zh-CN".equals(getLang)) {
            pre = pre + "zh-CN";
        } else {
            if (!TextUtils.isEmpty(getLang)) {
                try {
                    if (context != null) {
                        // The match against the folder list is exact and case-sensitive, so
                        // "en-us" does not find a folder named "en-US".
                        String[] datas = context.getAssets().list("app_factory");
                        if (datas != null && datas.length > 0) {
                            for (String data : datas) {
                                if (data != null && data.equals(getLang)) {
                                    /** 说明文件存在； */
                                    pre = pre + getLang;
                                    return pre;
                                }
                            }
                        }
                    } else {
                        LogHandler.w(TAG, "getConfigPrePath find context is null ");
                    }
                } catch (Exception e) {
                    LogHandler.e(TAG, e.getMessage());
                }
            }
            pre = pre + "zh-CN";
        }
        return pre;
    }

    public static String getAssertAppFactoryRoot() {
        return "app_factory" + File.separator;
    }

    /**
     * 判断assert下面 是否有这个文件夹
     *
     * @param context
     * @param env
     * @return
     */
    public static boolean isConfigValid(Context context, String env) {
        // Applies the same exact, case-sensitive folder-name test as getConfigPrePath but only
        // reports the result. A null context, an empty env, or an IOException while listing all
        // give false.
        boolean isValid = false;
        if (context == null) {
            return isValid;
        }
        if (TextUtils.isEmpty(env)) {
            return isValid;
        }
        try {
            String[] files = context.getAssets().list("app_factory");
            if (files != null && files.length > 0) {
                for (String file1 : files) {
                    if (file1 != null && file1.equals(env)) {
                        isValid = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogHandler.e(TAG, "list assets app_factory 出错" + e.getMessage());
        }
        return isValid;
    }

    /**
     * 修改日志级别
     *
     * @param context
     * @param strURL
     * @return
     */
    public static boolean changeLogLevel(Context context, String strURL) {
        // Matching uses contains, so either marker may appear anywhere in strURL. LOG_ALL is
        // tested first and turns on the ALL level (setLogConfig(false)); LOG_DEFAULT turns on
        // INFO. True means the url was consumed as a log command, and a toast confirms it.
        if (context == null) {
            Logger.e(TAG, "context is null ");
            return false;
        }
        if (TextUtils.isEmpty(strURL)) {
            Logger.e(TAG, "strURL is null ");
            return false;
        }

        if (strURL.contains(LOG_ALL)) {
            setLogConfig(false);
            Toast.makeText(context, R.string.appfactory_log_level_all, Toast.LENGTH_LONG).show();
            return true;
        } else if (strURL.contains(LOG_DEFAULT)) {
            setLogConfig(true);
            Toast.makeText(context, R.string.appfactory_log_level_info, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;

    }

    /**
     * 打开开发工具 device
     *
     * @param context
     * @param strURL
     * @return
     */
    public static boolean openDevTool(Context context, String strURL) {
        if (context == null) {
            Logger.e(TAG, "context is null ");
            return false;
        }
        if (TextUtils.isEmpty(strURL)) {
            Logger.e(TAG, "strURL is null ");
            return false;
        }
        // Either the full dev-tool url or the short scheme matches as a substring anywhere in
        // strURL. The event is raised through AppFactory with no payload, and true tells the
        // caller the url was handled.
        if (strURL.contains(DEV_TOOL) || strURL.contains(SHORT_DEV_TOOL)) {
            AppFactory.instance().triggerEvent(context, "event_open_devtool", null);
            return true;
        }
        return false;
    }

    /**
     * 打开开发工具 Web
     *
     * @param context
     * @param strURL
     * @return
     */
    public static boolean openWebDevTool(Context context, String strURL) {
        if (context == null) {
            Logger.e(TAG, "context is null ");
            return false;
        }
        if (TextUtils.isEmpty(strURL)) {
            Logger.e(TAG, "strURL is null ");
            return false;
        }
        // Works like openDevTool but looks for the web debugging markers and raises the web
        // dev-tool event instead.
        if (strURL.contains(WEB_DEV_TOOL) || strURL.contains(WEB_SHORT_DEV_TOOL)) {
            AppFactory.instance().triggerEvent(context, "event_open_web_devtool", null);
            return true;
        }
        return false;
    }

    /**
     * 修改日志配置
     *
     * @param isProduct 是否发行环境
     */
    public static void setLogConfig(boolean isProduct) {
        // A product build sets the root level to INFO, and any other build sets it to ALL. Both
        // then enable the file and logcat appenders. configure() runs last, after all three
        // settings are in place.
        if (isProduct) {
            ConfigureLog4J.getInstance().setRootLevel("INFO");
        } else {
            ConfigureLog4J.getInstance().setRootLevel("ALL");
        }
        ConfigureLog4J.getInstance().setUseFileAppender(true);
        ConfigureLog4J.getInstance().setUseLogCatAppender(true);
        ConfigureLog4J.getInstance().configure();
    }

    /**
     * 退出应用程序
     */
    public static void doExitApplication() {
        try {
            LogHandler.i(TAG, "开始，执行退出语句--------------------------------");
            // Components are destroyed through AppFactory before the process is killed. If
            // onDestroy throws, the catch only logs it, and neither killProcess nor System.exit
            // runs.
            AppFactory.instance().onDestroy();
            LogHandler.i(TAG, "所有组件销毁结束，执行退出语句--------------------------------");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            LogHandler.e(TAG, "当前退出出现异常，不影响使用" + e.getMessage());
        }
    }

    /**
     * 如果切换了语言或国家，退出程序以便重新初始化
     *
     * @param newConfig
     */
    public static void configurationLocalChange(Configuration newConfig) {
        // Exits the process when the system locale's language, or else its country, differs from
        // what AppFactory holds. The new value is stored first, so the next start sees it. Changes
        // before AppFactory finishes init are ignored. The country is compared only when the
        // language is unchanged and a country was stored.
        LogHandler.w(TAG, "configurationLocalChange-------------begin---------------------");
        if (newConfig == null) {
            return;
        }
        if (!AppFactory.instance().isInited()) {
            LogHandler.w(TAG, "还没有初始化完成就不相应语言切换功能，有些手机一开机也会调用----------------------------------");
            return;
        }
        String lang = AppFactory.instance().getLang();
        String country = AppFactory.instance().getCountry();
        if (lang != null) {
            if (!lang.equals(newConfig.locale.getLanguage())) {
                AppFactory.instance().setLang(newConfig.locale.getLanguage());
                LogHandler.w(TAG, "切换语言需要关闭程序，并重新初始化----------------------------------");
                doExitApplication();
            } else if (country != null && !country.equals(newConfig.locale.getCountry())) {
                AppFactory.instance().setCountry(newConfig.locale.getCountry());
                LogHandler.w(TAG, "切换语言需要关闭程序，并重新初始化----------------------------------");
                doExitApplication();
            }
        }
    }

    /**
     * Uses form encoding in UTF-8, so a space becomes "+". Empty or null input, or a failed
     * encoding, returns the value unchanged.
     */
    public static String URLEncoder(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                value = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {

                Logger.w(TAG, "编码出现异常 " + e.getMessage());
            }
        }
        return value;
    }

    /**
     * Reverses URLEncoder, turning "+" back into a space and decoding %XX in UTF-8. Empty or null
     * input, or an unsupported encoding, returns the value unchanged.
     */
    public static String URLDecoder(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                value = URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.w(TAG, "解码出现异常 " + e.getMessage());
            }
        }
        return value;
    }

    /**
     * 获取 性能状态所
     *
     * @param eventName 事件名称
     * @param id        事物行为唯一标识 例如 event地址 // 为此类事件提供唯一的ID
     * @param isBegin   是否是开始事件
     * @return
     */
    public static String getPerInfo(String eventName, String id, boolean isBegin) {
        // Same as the four-argument form with an empty extendInfo.
        return getPerInfo(eventName, id, isBegin, "");
    }

    /**
     * @param eventName  事件名称
     * @param id         事物行为唯一标识，例如Event地址
     * @param isBegin    是否是开始事件
     * @param extendInfo 扩展信息
     * @return
     */
    public static String getPerInfo(String eventName, String id, boolean isBegin, String extendInfo) {
        long timeMillis = System.currentTimeMillis();
        // Builds a JSON text by string concatenation, with a newline after each field. Every
        // value, including the boolean and the timestamp, is written as a quoted string, e.g.
        // "isStart":"true" and "timeMillis":"<now>". Values are inserted verbatim.
        return "{\n\"eventName\":\"" + eventName + "\",\n\"id\":\"" + id + "\",\n\"isStart\":\"" + isBegin + "\",\n\"timeMillis\":\"" + timeMillis + "\",\n\"extendInfo\":\"" + extendInfo + "\"\n}";

    }

    public static String getSuccessMessage(boolean flag) {
        // Produces e.g. {"result":true}, with the boolean unquoted.
        return "{\"result\":" + flag + "}";

    }

    public static String getSuccessMessage(String result, JSONArray jsonArray) {
        // The caller picks the key, e.g. result "list" gives {"list":[...]}, and the array is
        // inlined through its toString.
        return "{\"" + result + "\":" + jsonArray.toString() + "}";
    }


    public static String getErrorMessage(boolean flag, String message) {
        // Produces e.g. {"result":false,"message":"text"}, with message inserted verbatim between
        // quotes.
        return "{\"result\":" + flag + ",\"message\":\"" + message + "\"" + "}";
    }


    /**
     * Uses JSONObject, so data is escaped properly. The message argument is used as the key name,
     * not as a value. A JSONException is printed and whatever was already put is returned.
     */
    public static String getSuccessMessage(boolean flag, String message, String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("result", flag);
            object.put(message, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same as the String overload but stores data as a JSON boolean.
     */
    public static String getSuccessMessage(boolean flag, String message, boolean data) {
        JSONObject object = new JSONObject();
        try {
            object.put("result", flag);
            object.put(message, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 获取存在数据的 路径
     *
     * @param context
     * @param appName
     * @return
     */
    public static String getDataDir(Context context, String appName) {
        // Builds <sd root>/app_factory/data/[appName/] and creates missing directories. A blank
        // appName means the shared data folder. Null is returned when the root is unknown or
        // mkdirs fails. File normalizes the path, so the result has no trailing separator, e.g.
        // "/root/app_factory/data/news".
        String rootSdCardDir = AppFactory.instance().getAppRootSdCardDir(context);
        String returnPath = null;
        if (rootSdCardDir != null) {
            String rootPath = rootSdCardDir + File.separator + "app_factory" + File.separator + "data" + File.separator;
            if (appName != null && appName.trim().length() != 0) {
                rootPath = rootPath + appName + File.separator;
            }
            File file = new File(rootPath);
            boolean fileData = false;
            if (!file.exists()) {
                fileData = file.mkdirs();
            } else {
                fileData = true;
            }
            if (fileData) {
                returnPath = file.getPath().toString();
            }
        }
        return returnPath;

    }

    /**
     * 根据 传入图片的src 获取图片地址
     *
     * @param context
     * @param imgSrc  images/xx.png  ，xx.png  随心传输
     * @return
     */
    public static int getDrawableId(Context context, String imgSrc) {
        // Resolves an image reference to a drawable id, e.g. "images/icon.9.png" gives "icon"
        // after the prefix and everything from the first dot are removed. Returns 0 for blank
        // input, a null context, or a name with no matching drawable.
        int id = 0;
        if (imgSrc != null) {
            imgSrc = imgSrc.trim();
        }

        if (TextUtils.isEmpty(imgSrc)) {
            return 0;
        }
        /**去掉前缀;*/
        String imgName = imgSrc.replaceFirst("images/", "");

        /**imgName  可能是 * .png 或 * ; 去掉的文档名称 */
        imgName = deleteFileType(imgName);
        if (context == null || TextUtils.isEmpty(imgName)) {
            return id;
        }

        Integer data = idMap.get(imgName);
        // Only a positive cached id counts as a hit. A 0 stored for an unknown name falls through
        // to getIdentifier again.
        if (data != null && data > 0) {
            /** 优先从缓存里面获取 */
            id = data;
        } else {
            Resources resources = context.getResources();
            if (resources != null) {
                id = resources.getIdentifier(imgName, "drawable", context.getPackageName());
                /** 缓存 相同资源名称的id */
                idMap.put(imgName, id);
            }
        }

        return id;

    }

    /**
     * 去除名字的类型
     *
     * @param imgName
     * @return
     */
    public static String deleteFileType(String imgName) {
        /** 去掉.png 或 .jpg .png.9 类型 */
        String imgReturn = imgName;
        // Keeps the text before the first dot, e.g. "a.png" gives "a". A name starting with a dot
        // (".png") gives null, as does blank input. A string of only dots splits into nothing and
        // is returned unchanged.
        if (imgName == null || imgName.trim().length() == 0) {
            imgReturn = null;
        } else {
            String[] imgNames = imgName.split("\\.");
            if (imgNames == null || imgNames.length == 0) {
                imgReturn = imgName;
            } else if (imgNames[0].trim().length() != 0) {
                imgReturn = imgNames[0];
            } else {
                imgReturn = null;
            }
        }
        return imgReturn;
    }


    /**
     * 判断当前回调参数 是否是默认回调
     *
     * @param callParam
     * @return
     */
    public static boolean isWaitDown(MapScriptable callParam) {
        // True only when the "__wait_done" entry holds Boolean true. A missing entry, another
        // type, or a null callParam gives false.
        boolean isWait = false;
        if (callParam != null) {
            Object waitObject = callParam.get("__wait_done");
            if (waitObject != null && waitObject instanceof Boolean) {
                isWait = (Boolean) waitObject;
            }
        }
        return isWait;
    }

    /**
     * 根据 assetFile 解析路由 assetFile
     *
     * @param context        上下文
     * @param assetsFilePath assets 路由文件路径
     * @return
     */
    public static Map<String, String> parseRoutes(Context context, String assetsFilePath) {
        // Reads the route JSON from assets and splits it with parseJsonToMapByRegular. A null
        // context or path gives null.
        if (context != null && assetsFilePath != null && assetsFilePath.trim().length() >= 0) {
            String value = JsonFileUtils.getJosnFromFile(context, assetsFilePath);
            return parseJsonToMapByRegular(value);
        }
        return null;

    }

    /**
     * 按照指定格式描述json 按照正则 分离 key value
     *
     * @param jsonSource json 文件 转化的字符串 格式如下
     * {
     * "* * *,
     * "* * *","* * *",
     * "* * *",
     * * * *",
     * "* * *",
     * }
     * @return
     */
    public static Map<String, String> parseJsonToMapByRegular(String jsonSource) {
        if (jsonSource == null || jsonSource.trim().length() < 0) {
            return null;
        }
        jsonSource = jsonSource.replace("{", "").replace("}", "");
        jsonSource = jsonSource.replace("\r\n", "");
        jsonSource = jsonSource.trim();
        String[] levelOne = jsonSource.split(",");
        Map<String, String> returnData = new HashMap<String, String>();
        if (levelOne == null || levelOne.length <= 0) {
            return returnData;
        }
        for (int i = 0; i < levelOne.length; i++) {
            String config = levelOne[i];
            /**格式 是否正确 */
            String[] valueMap = config.split("\"\\s*:\\s*\"");

            // Entries that are not exactly one quoted key and one quoted value, such as numbers or
            // nested objects, are skipped with a debug log. A later duplicate key overwrites the
            // earlier one.
            if (valueMap == null || valueMap.length != 2) {
                Logger.d("parseJsonToMapByRegular", "解析路由发现格式非法");
            } else {
                if (valueMap[0] == null || valueMap[1] == null) {
                    Logger.d("parseJsonToMapByRegular", "解析路由发现 key或者value为空");
                } else {
                    String key = valueMap[0].replace("\"", "").trim();
                    String value = valueMap[1].replace("\"", "").trim();
                    returnData.put(key, value);
                }
            }

        }
        return returnData;

    }

    /**
     * Unlike TextUtils.isEmpty, whitespace-only text also counts as empty.
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * @param url 获取scheme + uhost+path 的key值，过滤参数序列
     * @return
     */
    public static String parseUrlWithoutSeqParam(String url) {
        if (isEmpty(url)) {
            return null;
        }

        String urlTemp = deleteParamData(url);
        if (isEmpty(urlTemp)) {
            urlTemp = null;
        } else {
            if (!urlTemp.trim().startsWith("http")) {
                /**全是本地的方法 ,线上 就没有 url解析了 */
                String[] data = urlTemp.split("//");
                String returnStr = null;
                if (data != null && data.length > 1) {
                    /**这里直接是 /组件名称 */
                    String[] haveName = data[1].split("/");
                    if (haveName != null) {
                        if (haveName.length > 1) {
                            String dataAppend = haveName[0] + "/" + haveName[1];
                            returnStr = data[0] + "//" + dataAppend;
                        } else {
                            returnStr = urlTemp;
                        }
                    }
                }
                urlTemp = returnStr;
            }
        }
        return urlTemp;
    }


    /**
     * @param url 去除后缀路径
     * @return
     */
    public static String parseUrlWithoutSuffix(String url) {
        if (isEmpty(url)) {
            return null;
        }
        String result = deleteParamData(url);
        if (isEmpty(result)) {
            result = null;
        } else {
            if (result.contains("#")) {
                /** 去掉后面 #  后面的路径 */
                result = result.substring(0, result.lastIndexOf("#"));
            }
            if (isEmpty(result)) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 给URL添加参数
     *
     * @param url
     * @param params
     * @param isReplace 是否替换重复的key
     */
    public static String addParams(String url, Map<String, String> params, boolean isReplace) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }

        // The cast requires params to be a HashMap at runtime. The clone is shallow, so the
        // caller's map is never changed by the merge.
        Map<String, String> newParams = (Map<String, String>) ((HashMap<String, String>) params).clone();
        if (newParams == null) {
            return url;
        }

        // parse old params
        Map<String, String> oldParams = parseParam(url);
        if (oldParams == null) {
            oldParams = new HashMap<String, String>();
        }

        // merge new params into old params
        if (isReplace) {
            oldParams.putAll(newParams);
        } else {
            for (String key : newParams.keySet()) {
                if (!oldParams.containsKey(key)) {
                    oldParams.put(key, newParams.get(key));
                }
            }
        }

        // generate final url
        String urlWithoutParams = ProtocolUtils.deleteParamData(url);
        StringBuilder sb = new StringBuilder(urlWithoutParams);
        sb.append("?");
        for (String key : oldParams.keySet()) {
            sb.append(key).append("=").append(oldParams.get(key)).append("&");
        }
        // At least one pair is always appended because newParams is non-empty, so the last
        // character is a '&' to remove.
        sb.deleteCharAt(sb.length() - 1);
        url = sb.toString();

        return url;
    }

    /**
     * Web 聚合站页面添加参数
     *
     * @param pageUri
     * @param params
     */
    public static PageUri addParamForWeb(PageUri pageUri, Map<String, String> params) {

        // Merges params into the query of an "online" PageUri, with the caller's values overriding
        // existing ones. Other protocols, or empty params, return the same object. Any exception
        // while rebuilding also returns the original pageUri.
        if (pageUri == null || params == null || params.isEmpty()) {
            return pageUri;
        }

        if (!TextUtils.equals("online", pageUri.getProtocol())) {
            return pageUri;
        }

        try {
            URI oldUri = pageUri.getURI();
            // getQuery returns decoded text, unlike parseParam's raw query. The five-argument URI
            // constructor below quotes illegal characters again when building newUri.
            String query = oldUri.getQuery();
            Map<String, String> oldParams = getParams(query);
            if (oldParams == null) {
                // Without an existing query, the caller's map is used directly. It is only read,
                // never changed, because putAll happens only in the other branch.
                oldParams = params;
            } else {
                oldParams.putAll(params);
            }

            StringBuilder appendQuery = new StringBuilder();

            for (String key : oldParams.keySet()) {
                appendQuery.append(key).append("=").append(oldParams.get(key)).append("&");
            }

            if (appendQuery.length() > 1 && appendQuery.toString().endsWith("&")) {
                appendQuery.deleteCharAt(appendQuery.length() - 1);
            }

            URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(), oldUri.getPath(), appendQuery.toString(), oldUri.getFragment());
            Logger.d(TAG, "Web聚合站页面uri:" + newUri.toString());
            return new PageUri(newUri.toString());

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }

        return pageUri;
    }

    /**
     * @param context        上下文
     * @param assetsFilePath assets 路由文件路径
     * @return
     */
    public static Map<String, RouteBean> parseRouteToRouteBean(Context context, String assetsFilePath) {
        long rumTime = System.currentTimeMillis();
        if (context != null && assetsFilePath != null && assetsFilePath.trim().length() >= 0) {
            String value = JsonFileUtils.getJosnFromFile(context, assetsFilePath);
            Map<String, String> mapValue = parseJsonToMapByRegular(value);
            Map<String, RouteBean> returnData = null;
            if (mapValue != null && mapValue.size() > 0) {
                Set<String> keys = mapValue.keySet();
                returnData = new HashMap<String, RouteBean>();
                Iterator<String> i = keys.iterator();
                while (i.hasNext()) {
                    String key = i.next();
                    String temp = ProtocolUtils.parseUrlWithoutSeqParam(key);
                    if (temp == null) {
                        Logger.d(TAG, "parseRouteToRouteBean parseUrlWithoutSeqParam find key is null");
                        continue;
                    }
                    if (returnData.containsKey(temp)) {
                        Logger.w(TAG, "当前key 已经有路由信息，这边重复 ");
                    }
                    if (key == null || mapValue.get(key) == null) {
                        Logger.w(TAG, "key 或者对应的值是 null");
                        continue;
                    }
                    RouteBean routeBean = new RouteBean(key.trim(), mapValue.get(key).trim());
                    returnData.put(temp, routeBean);
                }
            }
            Logger.d(TAG, "parseRouteToRouteBean 耗时 " + (System.currentTimeMillis() - rumTime) + "ms");
            return returnData;
        }
        return null;

    }

    /**
     * @param routeFactory 获取路由
     * @return
     */
    public static Map<String, RouteBean> parseRouteToRouteBean(IJsonFactory routeFactory) {
        // Same table-building loop as the asset overload, but the source/destination pairs come
        // from Json2JavaUtil.presetRouteToRouteBean.
        long rumTime = System.currentTimeMillis();
        Map<String, String> mapValue = Json2JavaUtil.presetRouteToRouteBean(routeFactory);
        Map<String, RouteBean> returnData = null;
        if (mapValue != null && mapValue.size() > 0) {
            Set<String> keys = mapValue.keySet();
            returnData = new HashMap<String, RouteBean>();
            Iterator<String> i = keys.iterator();
            while (i.hasNext()) {
                String key = i.next();
                String temp = ProtocolUtils.parseUrlWithoutSeqParam(key);
                if (temp == null) {
                    Logger.d(TAG, "parseRouteToRouteBean parseUrlWithoutSeqParam find key is null");
                    continue;
                }
                if (returnData.containsKey(temp)) {
                    Logger.w(TAG, "当前key 已经有路由信息");
                }
                if (key == null || mapValue.get(key) == null) {
                    Logger.w(TAG, "key 或者对应的值是 null");
                    continue;
                }
                RouteBean routeBean = new RouteBean(key.trim(), mapValue.get(key).trim());
                returnData.put(temp, routeBean);
            }
        }
        Logger.d(TAG, "[parseRouteToRouteBean] through IJsonFactory costs" + (System.currentTimeMillis() - rumTime) + "ms");
        return returnData;
    }

    /**
     * 返回页面访问路径
     *
     * @param beginUrl 原始访问路径 或者地址
     * @param routeMap 路由配置文件
     * @return
     */
    public static String getPageRoute(String beginUrl, Map<String, RouteBean> routeMap) {
        String desUrl = null;
        if (beginUrl == null || beginUrl.trim().length() == 0) {
            return desUrl;
        }
        beginUrl = beginUrl.trim();
        if (routeMap == null || routeMap.size() == 0) {
            return desUrl;
        }
        String urlNotSeqParam = ProtocolUtils.parseUrlWithoutSeqParam(beginUrl);
        RouteBean bean = routeMap.get(urlNotSeqParam);
        if (bean == null) {
            return desUrl;
        }
        String destinationUrl = bean.getDestinationUrl();
        if (destinationUrl == null || destinationUrl.trim().length() == 0) {
            Logger.d(TAG, "goPageRoute 目标路由是空");
            return desUrl;
        }
        desUrl = ProtocolUtils.getRoutePropertyPage(destinationUrl);
        if (desUrl == null || desUrl.trim().length() == 0) {
            Logger.d(TAG, "goPageRoute 目标路由是空");
            return null;
        }
        return desUrl;
    }

    /**
     * 路由后再交给动态路由代理处理
     * @param pageUri 原始访问路径 或者地址
     * @param routeMap 路由配置文件
     * @param runVersion 传给动态路由代理的类型
     * @return
     */
    public static PageUri goPageRoute(@NonNull PageUri pageUri, Map<String, RouteBean> routeMap, String runVersion) {
        // Applies the static route table, then hands the result to the dynamic routing agent when
        // one is configured, carrying over the original command. A null agent result keeps the
        // static route. Any exception returns the original pageUri unchanged. This includes the
        // null that the String overload returns for a blank page url, which fails at setCommand.
        if (pageUri == null)
            return pageUri;

        try {
            PageUri routeUri = ProtocolUtils.goPageRoute(pageUri.getPageUrl(), routeMap);
            routeUri.setCommand(pageUri.getCommand());
            final IDynamicRoutePage dynamicRoutePage = (IDynamicRoutePage) AppFactory.instance().getConfigManager().getAgentClass("page_routing_agent_provider_a_class");
            if (dynamicRoutePage == null) {
                return routeUri;
            } else {
                PageUri dyRouteUri = dynamicRoutePage(AppFactory.instance().getIApfApplication().getApplicationContext(), routeUri, dynamicRoutePage, runVersion);
                if (dyRouteUri == null) {
                    Logger.w(TAG, "动态路由为空，返回原路由!");
                    return routeUri;
                } else {
                    return dyRouteUri;
                }
            }
        } catch (Exception e) {
        }

        return pageUri;
    }

    /**
     * The agent receives the Application, using context directly when it already is one. A null
     * context or agent, or an exception from the agent, leaves routeUri as it was.
     */
    public static PageUri dynamicRoutePage(Context context, PageUri routeUri, final IDynamicRoutePage dynamicRoutePage, String runVersion) {
        if (context != null && dynamicRoutePage != null) {
            try {
                Application appContext;
                if (context instanceof Application) {
                    appContext = (Application) context;
                } else {
                    appContext = (Application) context.getApplicationContext();
                }
                routeUri = dynamicRoutePage.getPageRoute(appContext, routeUri, runVersion);
            } catch (Exception e) {
                Logger.e(TAG, "代理路由失败:" + e.getMessage());
            }
        }
        return routeUri;
    }

    /**
     * 返回跳转后的路径
     *
     * @param beginUrl 原始访问路径 或者地址
     * @param routeMap 路由配置文件
     * @return
     */
    public static PageUri goPageRoute(String beginUrl, Map<String, RouteBean> routeMap) {
        PageUri uri = null;
        if (beginUrl == null || beginUrl.trim().length() == 0) {
            return uri;
        }
        beginUrl = beginUrl.trim();
        long rumTime = System.currentTimeMillis();
        String desUrl = ProtocolUtils.getPageRoute(beginUrl, routeMap);
        if (desUrl == null || desUrl.trim().length() == 0) {
            Logger.d(TAG, "goPageRoute 目标路由是空");
            uri = new PageUri(beginUrl);
            return uri;
        }
        desUrl = desUrl.trim();
        String urlNotSeqParam = ProtocolUtils.parseUrlWithoutSeqParam(beginUrl);
        // The bean is non-null here because getPageRoute returned a destination only after finding
        // this same key.
        RouteBean bean = routeMap.get(urlNotSeqParam);
        StringBuilder wantUrl = new StringBuilder();
        String http = ProtocolUtils.parseUrlWithoutSeqParam(desUrl);
        String seqStart = ProtocolUtils.parsePageSeq(beginUrl);
        String seqDes = ProtocolUtils.parsePageSeq(desUrl);
        String seqSource = ProtocolUtils.parsePageSeq(bean.getSourceUrl());
        Map<String, String> mapStart = ProtocolUtils.parseParam(beginUrl);
        Map<String, String> mapDes = ProtocolUtils.parseParam(desUrl);
        Map<String, String> mapSource = ProtocolUtils.parseParam(bean.getSourceUrl());
        boolean isEndWithDividingLine = false;

        if (http != null) {
            wantUrl.append(http);
            // A base ending in '/' takes the sequence without another slash. When there is no
            // sequence at all, that trailing slash is removed instead.
            isEndWithDividingLine = http.endsWith("/");
        }
        // Sequence precedence is the request's own segment, then the destination's, then the route
        // source's. So "/7" in the request survives even when the table entry names a different
        // one.
        String seqTemp = seqStart;
        if (seqTemp == null || seqTemp.trim().length() == 0) {
            seqTemp = seqDes;
        }
        if (seqTemp == null || seqTemp.trim().length() == 0) {
            seqTemp = seqSource;
        }

        if (seqTemp != null && seqTemp.trim().length() > 0) {
            if (isEndWithDividingLine) {
                wantUrl.append(seqTemp);
            } else {
                wantUrl.append("/" + seqTemp);
            }
        } else if (isEndWithDividingLine) {
            wantUrl.deleteCharAt(wantUrl.length() - 1);
        }
        // Parameters are layered source, then destination, then request, so on a shared key the
        // request value wins (x=1 beats x=0 in the example).
        Map<String, String> param = new HashMap<String, String>();
        if (mapSource != null && mapSource.size() > 0) {
            Iterator<String> iterator = mapSource.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                param.put(key, mapSource.get(key));
            }
        }
        if (mapDes != null && mapDes.size() > 0) {
            Iterator<String> iterator = mapDes.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                param.put(key, mapDes.get(key));
            }
        }
        if (mapStart != null && mapStart.size() > 0) {
            Iterator<String> iterator = mapStart.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                param.put(key, mapStart.get(key));
            }
        }

        // 给Url拼上参数
        if (param != null && param.size() > 0) {
            wantUrl.append("?");
            Iterator<String> iterator = param.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Values are the raw strings from parseParam and are appended without further
                // encoding, in HashMap iteration order.
                wantUrl.append(key + "=" + param.get(key) + "&");
            }

            if (wantUrl.toString().endsWith("&")) {
                wantUrl.deleteCharAt(wantUrl.length() - 1);
            }
        }

        // 生成路由后的地址
        String routeUrl = wantUrl.toString().trim();
        Logger.d(TAG, "goPageRoute 耗时 " + (System.currentTimeMillis() - rumTime) + "ms ");
        uri = new PageUri(routeUrl);
        uri.setOriginalUrl(beginUrl);
        // The routed PageUri carries beginUrl as its original url. If it fails PageUri's own
        // validity check, a fresh PageUri of beginUrl is returned, and setOriginalUrl is not
        // called on it.
        if (!uri.isValid()) {
            Logger.d(TAG, "goPageRoute 路由以后的地址非法 使用原始的地址");
            uri = new PageUri(beginUrl);
        }

        return uri;
    }

    /**
     * 获取Route中的路径
     * 如：直接输入路径 cmp://com.test.authen_component/main
     * 或property://com.test.authen_component/main/${title}
     * 或property://com.test.authen_component/main/$title
     */
    public static String getRoutePropertyPage(String routeProperty) {
        if (routeProperty == null || routeProperty.isEmpty()) {
            Logger.w(TAG, "route的值为空");
            return null;
        }

        String trimmedProperty = routeProperty.trim();
        String PROPERTY = "property:";
        // The prefix is tested on the untrimmed value, so leading whitespace makes a property
        // value pass through as an ordinary url.
        if (routeProperty.startsWith(PROPERTY)) {
            PROPERTY = "property://";
            // "property:" without "//" is rejected rather than passed through.
            if (!routeProperty.startsWith(PROPERTY)) {
                Logger.w(TAG, "route的property必须以property://打头");
                return null;
            }

            // properties
            String properties = trimmedProperty.substring(trimmedProperty.indexOf(PROPERTY) + PROPERTY.length());
            if (TextUtils.isEmpty(properties)) {
                Logger.w(TAG, "route的property值为空");
                return null;
            }

            int index = properties.lastIndexOf("/");
            // There must be at least one character before the last '/', otherwise there is no
            // component id to look up.
            if (index <= 0) {
                Logger.w(TAG, "route的property值不符合规范");
                return null;
            }

            // 组件id
            String comId = properties.substring(0, index);
            // 页面路由地址and属性
            IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(comId);
            if (configBean == null) {
                Logger.w(TAG, "route的property找不到对应组件");
                return null;
            }
            // ${title}
            String key = properties.substring(index, properties.length());
            if (TextUtils.isEmpty(key)) {
                Logger.w(TAG, "route的property的属性名为空");
                return null;
            }

            // The key must contain '$'. Both "${title}" and "$title" forms are accepted below.
            int start = key.indexOf("$");
            if (start < 0 || start > key.length() - 1) {
                Logger.w(TAG, "route的property的属性不符合规范");
                return null;
            }
            // key by regex
            String keyRegex = "";
            // The lookbehind and lookahead capture the shortest non-empty text between "${" and
            // "}", e.g. "title" from "/${title}".
            Pattern p = Pattern.compile("(?<=\\$\\{)(.+?)(?=\\})");
            Matcher m = p.matcher(key);
            if (m.find()) {
                keyRegex = m.group();
            }
            if (keyRegex.isEmpty()) {
                // Plain "$title" form: everything after the '$' is taken as the property name.
                keyRegex = key.substring(start + 1);
            }
            if (TextUtils.isEmpty(keyRegex)) {
                Logger.w(TAG, "route的property的属性不符合规范");
                return null;
            }
            return configBean.getProperty(keyRegex, null);
        }
        return routeProperty;
    }

    /**
     * 跨平台 URLEncoder
     *
     * @param value 待编码的url
     */
    public static String UriEncode(String value) {
        // Uses Android's Uri.encode, which percent-encodes a space as %20 rather than the "+"
        // produced by URLEncoder.
        if (!TextUtils.isEmpty(value)) {
            return Uri.encode(value);
        }
        return value;
    }

    /**
     * 跨平台 URLDecoder
     *
     * @param value 待解码的url
     */
    public static String UriDecode(String value) {
        // Reverses UriEncode through Android's Uri.decode. Empty or null input is returned as is.
        if (!TextUtils.isEmpty(value)) {
            return Uri.decode(value);
        }
        return value;
    }

    /**
     * 开启严格模式
     */
    public static void startStrictMode(Context context) {
        // Strict mode is installed only when all three hold: the "open_strictmode" build option is
        // Boolean true, the app is debuggable, and the API level is at least GINGERBREAD. Context
        // must be non-null. The thread policy is set before the VM policy, and each reads its own
        // option keys.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int applicationInfoFlags = applicationInfo.flags;
        HashMap<String, Object> hashMap = AppFactory.instance().getBuildOption();
        boolean isOnOff = getStrictModeOptionValue(hashMap, "open_strictmode");
        boolean isOpen = false;

        if (isOnOff && (applicationInfoFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setThreadPolicy(hashMap);
            setVmPolicy(hashMap);
            isOpen = true;
        }
        Logger.d(TAG, "------------------是否启用严格模式------------StrictMode-------------" + isOpen);
    }

    public static void setThreadPolicy(HashMap<String, Object> hashMap) {
        if (hashMap == null || hashMap.isEmpty()) {
            return;
        }
        boolean isOpenThreadPolicy = false;
        // Every policy built here logs violations. The other penalties are added only when at
        // least one detection was switched on.
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder()
                // 自定义详细方法设置
                .penaltyLog();
        if (getStrictModeOptionValue(hashMap, "open_strictmode_CustomSlowCalls")) {
            Logger.d(TAG, "------------------启用严格模式------------检测应用中执行缓慢的代码或潜在缓慢的代码-------------");
            threadPolicyBuilder.detectCustomSlowCalls();
            isOpenThreadPolicy = true;
        }

        if (getStrictModeOptionValue(hashMap, "open_strictmode_disk_read")) {
            Logger.d(TAG, "------------------启用严格模式------------磁盘读-------------");
            threadPolicyBuilder.detectDiskReads();
            isOpenThreadPolicy = true;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_disk_write")) {
            Logger.d(TAG, "------------------启用严格模式------------磁盘写-------------");
            threadPolicyBuilder.detectDiskWrites();
            isOpenThreadPolicy = true;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_network")) {
            Logger.d(TAG, "------------------启用严格模式------------检查网络请求-------------");
            threadPolicyBuilder.detectNetwork();
            isOpenThreadPolicy = true;
        }
        // Resource-mismatch detection needs API level M, so on older devices the option is ignored
        // even when set.
        if (getStrictModeOptionValue(hashMap, "open_strictmode_ResourceMismatches") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d(TAG, "------------------启用严格模式------------检查资源是否匹配-------------");
            threadPolicyBuilder.detectResourceMismatches();
            isOpenThreadPolicy = true;
        }
        // With no detection option set, the method returns before StrictMode.setThreadPolicy, so
        // the thread's existing policy stays in force.
        if (!isOpenThreadPolicy) {
            return;
        }
        // 以下方式只针对detect方式生效
        if (getStrictModeOptionValue(hashMap, "open_strictmode_penaltyFlashScreen")) {
            Logger.d(TAG, "------------------启用严格模式------------检查到问题时，闪屏提示(VmPolicy 无效)-------------");
            threadPolicyBuilder.penaltyFlashScreen();
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_penaltyDialog")) {
            Logger.d(TAG, "------------------启用严格模式------------检查到问题时，对话框提示(VmPolicy 无效)-------------");
            threadPolicyBuilder.penaltyDialog();
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_penaltyDropBox")) {
            Logger.d(TAG, "------------------启用严格模式------------检查到问题时,将违规信息记录到 dropbox 系统日志目录中（/data/system/dropbox），你可以通过如下命令进行查看：adb shell dumpsys dropbox dataappstrictmode-------------");
            threadPolicyBuilder.penaltyDropBox();
        }
        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
    }

    public static void setVmPolicy(HashMap<String, Object> hashMap) {
        if (hashMap == null || hashMap.isEmpty()) {
            return;
        }
        boolean isOpenVmPolicy = false;
        // Works like setThreadPolicy for VM-wide checks. Several detections are gated by API
        // level: cleartext network needs M, file-uri exposure needs JELLY_BEAN_MR2, leaked
        // registrations need JELLY_BEAN, and non-SDK API use needs P.
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder().penaltyLog();
        // 自定义详细方法设置
        if (getStrictModeOptionValue(hashMap, "open_strictmode_ActivityLeaks")) {
            Logger.d(TAG, "------------------启用严格模式------------检查Activity泄露-------------");
            vmPolicyBuilder.detectActivityLeaks();
            isOpenVmPolicy = true;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_CleartextNetwork") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d(TAG, "------------------启用严格模式------------检测明文的网络-------------");
            vmPolicyBuilder.detectCleartextNetwork();
            isOpenVmPolicy = true;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_FileUriExposure") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Logger.d(TAG, "------------------启用严格模式------------检查文件uri暴露-------------");
            vmPolicyBuilder.detectFileUriExposure();
            isOpenVmPolicy = true;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_LeakedClosableObjects")) {
            Logger.d(TAG, "------------------启用严格模式------------检查未关闭的Closable对象泄露-------------");
            vmPolicyBuilder.detectLeakedClosableObjects();
            isOpenVmPolicy = true;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_LeakedRegistrationObjects") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Logger.d(TAG, "------------------启用严格模式------------检查广播或者服务等未注销导致泄漏 -------------");
            vmPolicyBuilder.detectLeakedRegistrationObjects();
            isOpenVmPolicy = true;
        }

        if (getStrictModeOptionValue(hashMap, "open_strictmode_LeakedSqlLiteObjects")) {
            Logger.d(TAG, "------------------启用严格模式------------检查泄露的Sqlite对象 -------------");
            vmPolicyBuilder.detectLeakedSqlLiteObjects();
            isOpenVmPolicy = true;
        }

        if (getStrictModeOptionValue(hashMap, "open_strictmode_non_sdk_detect") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger.d(TAG, "------------------启用严格模式------------检查使用non-sdk api-------------");
            vmPolicyBuilder.detectNonSdkApiUsage();
            isOpenVmPolicy = true;
        }

        // As with the thread policy, no enabled detection means setVmPolicy is never called.
        // Dropbox is the only extra penalty applied here.
        if (!isOpenVmPolicy) {
            return;
        }
        if (getStrictModeOptionValue(hashMap, "open_strictmode_penaltyDropBox")) {
            Logger.d(TAG, "------------------启用严格模式------------检查到问题时,将违规信息记录到 dropbox 系统日志目录中（/data/system/dropbox），你可以通过如下命令进行查看：adb shell dumpsys dropbox dataappstrictmode -------------");
            vmPolicyBuilder.penaltyDropBox();
        }
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    private static boolean getStrictModeOptionValue(HashMap<String, Object> hashMap, String key) {
        boolean buildOptionValue = false;
        if (hashMap == null || hashMap.isEmpty()) {
            return buildOptionValue;
        }
        if (TextUtils.isEmpty(key)) {
            return buildOptionValue;
        }
        Object strictmodeOpen = hashMap.get(key);
        // Only a real Boolean true counts. A String "true" or an Integer 1 fails the instanceof
        // test and reads as false.
        if (strictmodeOpen != null && strictmodeOpen instanceof Boolean && Boolean.valueOf(strictmodeOpen.toString())) {
            buildOptionValue = true;
        }
        return buildOptionValue;
    }

    /**
     * 增加客户端异常监听
     */
    public static void addClientErrorHandler() {
        // Registers a handler on SecurityDelegate that reacts only to HTTP 409 responses whose
        // extra error code is "MAF/CLIENT_NOT_MATCH". It shows an upgrade dialog on the current
        // Activity. Every path returns 0.
        SecurityDelegate.getInstance().addErrorHandler(new ErrorHandler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int handle(IRequestDelegate requestDelegate, ResourceException resourceException) {
                if (resourceException == null) {
                    return 0;
                }

                Status status = resourceException.getStatus();
                if (status == null || 409 != status.getCode()) {
                    return 0;
                }

                Logger.w(TAG, "发现不兼容的服务端接口, code = 409");
                ExtraErrorInfo extraErrorInfo = resourceException.getExtraErrorInfo();
                if (extraErrorInfo == null) {
                    Log.w(TAG, "ExtraErrorInfo is null");
                    return 0;
                }

                String errorCode = extraErrorInfo.getCode();
                if (!"MAF/CLIENT_NOT_MATCH".equals(errorCode)) {
                    return 0;
                }

                final String message = extraErrorInfo.getMessage();
                int forceUpdate = 0;
                // force_update must be an Integer. Any other type throws inside the cast, which is
                // caught, leaving forceUpdate at 0 and the dialog non-forced.
                Object forceUpdateObject = extraErrorInfo.getExInfo("force_update");
                if (forceUpdateObject != null) {
                    try {
                        forceUpdate = (Integer) extraErrorInfo.getExInfo("force_update");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                final Context context = AppFactory.instance().getCurrentActivityContext();
                // The dialog needs an Activity context. If the current context is missing or is
                // not an Activity, nothing is shown.
                if (context == null || !(context instanceof Activity)) {
                    Log.w(TAG, "cannot show dialog when client not match, current context may be null or not instance of Activity");
                    return 0;
                }

                final boolean isForceUpdate = forceUpdate == 1;
                // The dialog is built and shown in a Runnable posted to the application's UI
                // handler, not on the thread that called handle. message, context and
                // isForceUpdate are captured as finals for that Runnable.
                AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        // cancelable(false) stops back or outside taps from closing the dialog, so
                        // the user has to pick one of the buttons.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                                .title(R.string.appfactory_409_title)
                                .content(message)
                                .cancelable(false)
                                .positiveText(R.string.appfactory_409_ok)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        //点击升级，发出一个检查更新事件
                                        Log.i(TAG, "点击升级， 发一个检查更新事件");
                                        // Confirming upgrade only dismisses the dialog and raises
                                        // the check-new-version event; the update itself is
                                        // handled by whoever listens for that event.
                                        AppFactory.instance().getIApfEvent().triggerEvent(context, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", null);
                                    }
                                });

                        // A forced update turns cancel into an exit. The exit-application event
                        // fires after dismissal.
                        if (isForceUpdate) {
                            //强制升级，当用户点击取消时，退出应用程序
                            builder.negativeText(R.string.appfactory_409_cancel)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            //强制升级，用户点击取消，退出应用
                                            Log.i(TAG, "强制升级， 用户点击取消，退出应用");
                                            AppFactory.instance().getIApfEvent().triggerEvent(context, "event_exit_application", null);
                                        }
                                    });
                        } else {
                            //非强制升级，用户点击取消，关闭弹窗
                            builder.negativeText(android.R.string.cancel)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            //非强制升级，用户点击取消，关闭弹窗
                                            Log.i(TAG, "非强制升级， 用户点击取消");
                                        }
                                    });
                        }
                        builder.show();
                    }
                });
                return 0;
            }
        });
    }

    /**
     * 判断是否需要验证登陆态
     *
     * @param url uri
     * @return 返回 true 表示需要验证，false 表示不需要
     */
    public static boolean needAuthCheck(String url) {
        // Wraps the string in a PageUri and applies the same rules.
        return needAuthCheck(new PageUri(url));
    }

    /**
     * 判断是否需要验证登陆态
     *
     * @param pageUri PageUri
     * @return 返回 true 表示需要验证，false 表示不需要
     */
    public static boolean needAuthCheck(PageUri pageUri) {
        // The do/while(false) block lets each check leave early with break while needAuth is still
        // false. Logged-in users, a null or non-cmp uri, an empty url, the two whitelisted pages
        // and a missing ConfigManager all need no check. A page with no attribute bean needs one.
        // Otherwise a check is needed unless "_allow_guest" is true.
        boolean needAuth = false;
        do {
            if (MemberWrapper.instance().isLogin()) {
                Logger.i(TAG, "needAuthCheck:user has login!");
                break;
            }

            if (pageUri == null) {
                Logger.w(TAG, "needAuthCheck:pageUri is null!");
                break;
            }

            if (!TextUtils.equals("cmp", pageUri.getProtocol())) {
                Logger.w(TAG, "needAuthCheck:only support cmp!");
                break;
            }

            String url = pageUri.getPageUrl();
            if (TextUtils.isEmpty(url)) {
                Logger.w(TAG, "needAuthCheck:url is empty!");
                break;
            }

            // startsWith means query strings or deeper paths on these two pages are also exempt.
            if (url.startsWith("cmp://com.nd.smartcan.appfactory.demo.main_component/main")
                    || url.startsWith("cmp://com.nd.smartcan.appfactory.demo.main_component/newupdate")) {
                break;
            }

            ConfigManager configManager = AppFactory.instance().getConfigManagerImp();
            if (configManager == null) {
                Logger.w(TAG, "needAuthCheck:configManager is null!");
                break;
            }

            IConfigBean configBean = configManager.getPageAttributesBean(pageUri.getPlugin(), pageUri.getPageName());
            // An unknown page falls on the strict side and requires login.
            if (configBean == null) {
                needAuth = true;
                break;
            }

            needAuth = !configBean.getPropertyBool("_allow_guest", false);
        } while (false);

        return needAuth;
    }

    /**
     * 游客登陆跳转
     *
     * @param context    上下文
     * @param argument   跳转参数，随登陆事件一起传递
     * @param forceGuest 是否强制游客登陆
     */
    public static void goLogin(Context context, ApfCommand argument, boolean forceGuest) {
        if (context == null) {
            Logger.w(TAG, "goLogin() param context is null");
            return;
        }
        // Packs the command to resume, a fixed type value and the guest-force flag into the
        // payload of the "uc_start_page_login" event. A null context only logs and returns.
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("key_command", argument);
        mapScriptable.put("type", 1);
        mapScriptable.put("guest_login_force", forceGuest);
        AppFactory.instance().triggerEvent(context, "uc_start_page_login", mapScriptable);
    }

    /**
     * 是否符合发送条件
     *
     * @param rawEventName
     * @param eventType
     * @return
     */
    public static boolean isShouldEventSend(String rawEventName, String eventType) {
        // The protocol prefix is taken from the raw event name, and CommonUtils decides whether
        // that source is sent for eventType.
        String eventSource = CommonUtils.getEventProtocol(rawEventName);
        return CommonUtils.isEventSend(eventSource, eventType);
    }

    /***
     * 获取去掉前缀后的事件名
     * @return
     */
    public static String deleteEventNamePre(String eventName) {
        // Strips the protocol prefix through CommonUtils.getEventName.
        return CommonUtils.getEventName(eventName);
    }

    /***
     * 判断类是否覆盖了 ComponentBase 的方法
     * @return
     */
    public static boolean isOverrideComponentBase(Class<?> tClass, String name, Class<?>... parameterTypes) {
        return isOverride(tClass, ComponentBase.class, name, parameterTypes);
    }

    /***
     * 判断类是否覆盖了 LazyComponentBase 的方法
     * @return
     */
    public static boolean isOverrideLazyComponentBase(Class<?> tClass, String name, Class<?>... parameterTypes) {
        return isOverride(tClass, LazyComponentBase.class, name, parameterTypes);
    }

    /**
     * 判断当前类是否覆盖了父类的方法
     *
     * @param tClass         传入的类
     * @param superClass
     * @param name           方法的名字
     * @param parameterTypes 参数类型
     * @return
     */
    public static boolean isOverride(Class<?> tClass, Class<?> superClass, String name, Class<?>... parameterTypes) {
        // Finds which class declares the named public method, using getMethod, which also sees
        // inherited public methods. If tClass declares it, the result is true; otherwise the walk
        // repeats one superclass up. Reaching superClass itself gives false. Example: B extends A
        // extends ComponentBase, with A overriding the method, gives true on the second step.
        // Non-public methods throw NoSuchMethodException, which is logged, and the result is
        // false.
        boolean isOverride = false;
        if (tClass == null || superClass == null || name == null || name.length() <= 0) {
            return isOverride;
        }
        // Classes outside superClass's hierarchy, and superClass itself, are never reported as
        // overriding.
        if (!superClass.isAssignableFrom(tClass)) {
            /** 是否继承自 */
            return isOverride;

        }

        try {
            if (tClass.getName().equals(superClass.getName())) {
                /** 本身即为初始类 */
                return isOverride;
            }
            Method method = tClass.getMethod(name, parameterTypes);
            if (method != null) {
                /** 当前方法是否继承自 */
                String declareClass = method.getDeclaringClass().getName();
                if (tClass.getName().equals(declareClass)) {
                    isOverride = true;
                } else {
                    /** 基类继续查找 */
                    isOverride = isOverride(tClass.getSuperclass(), superClass, name, parameterTypes);
                }
            } else {
                isOverride = isOverride(tClass.getSuperclass(), superClass, name, parameterTypes);
            }
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, e.getMessage());
        }
        return isOverride;
    }

    /**
     * Prints whether deleteParamData strips the query from a sample cmp url; the expected output
     * after the marker line is true.
     */
    public static void main(String[] arg) {
        System.out.println("scj-------");
        String url = "cmp://com.nd.im/chatdetail/604197?param1=value1&param2=value2";
        String newUrl = ProtocolUtils.deleteParamData(url);
        System.out.println(newUrl.equals("cmp://com.nd.im/chatdetail/604197"));
    }

    public static String parseFragment(String url) {
        String fragment = null;
        if (!TextUtils.isEmpty(url) && url.contains("#")) {
            String[] data = url.split("#");
            if (data != null && data.length > 1) {
                fragment = data[1];
            }
        }
        return fragment;
    }

    public static String formatRouteUrl(String url) {
        if (url != null) {
            if ((url.startsWith("local") || url.startsWith("online")
            ) && url.contains("#") && url.contains("?")) {
                int index_fragment = url.indexOf("#");
                int index_param = url.indexOf("?");

                if (index_fragment >= index_param) {
                    String first = ProtocolUtils.parseUrlWithoutSeqParam(url);
                    String fragment = ProtocolUtils.parseFragment(url);
                    String param = url.substring(index_param, index_fragment);

                    StringBuilder builder = new StringBuilder();
                    builder.append(first);
                    if (!TextUtils.isEmpty(fragment)) {
                        builder.append("#").append(fragment);
                    }
                    if (!TextUtils.isEmpty(param)) {
                        builder.append(param);
                    }
                    url = builder.toString();
                }
            }
        }
        return url;
    }
}
