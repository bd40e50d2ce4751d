/*
 * Builds the parts the DAO layer needs around an HTTP request: a cache key, outgoing headers, URL
 * rewriting and worker executors. uniqueIdentifier joins the bound URL, optional GET params,
 * sorted POST body fields, a language header and a biz-type suffix into one string, then hashes it
 * with MD5. replaceStringWithArg does the "${name}" substitution that the key, GET params and body
 * values all go through. getNewHeader fills a header builder in a fixed order, so extra headers
 * from extendInfo can't replace names already set. getAfterDnsString and dnsOptimizeDns let a
 * global URL converter rewrite http URLs while keeping the original host in headers.
 */
package com.nd.smartcan.frame.smtDao;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.NetworkOptions;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.deque.LIFOLinkedBlockingDeque;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.datatransfer.assist.QueueProcessingType;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for DAO
 *
 */
public final class DaoUtils {

    private static final String TAG = DaoUtils.class.getSimpleName();

    /**
     * Used both as a request header name and as the name in the "&sdp-biz-type=value" pair that
     * addBizType appends to the key string.
     */
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
    /**
     * Passed as the allow set to Uri.encode for header names and values, so characters in this set
     * stay unescaped.
     */
    public static final String ALLOW_STRING = ClientResourceUtils.getCharsInASCII20To126();
    /**
     * MAFCONTEXT的HEADER标识
     */
    public static final String MAF_BIZ_CONTEXT = "_maf_biz_context";
    /**
     * 动态HEADER的HEADER标识
     */
    public static final String MAF_HEADER = "_maf_header";

    public DaoUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建线程工厂，可以设置线程的名称和是否是后台线程
     *
     * @param name            线程名称
     * @param daemon        是否是后台线程
     * @return ThreadFactory
     */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        // Every thread from one factory gets the same name; daemon status is set from the
        // argument, not inherited.
        return new ThreadFactory() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    /**
     * 请求方式是否需要发送消息体
     * <p>需要的方式：
     * <ul><li>post</li><li>put</li><li>patch</li></ul></p>
     * @param method 请求方法
     * @return  true: 需要消息体，false: 不需要
     */
    public static boolean requiresRequestBody(String method) {
        // The match is case-sensitive, so "post" gives false; a null method also gives false
        // because equals is called on the literal.
        return "POST".equals(method)
                || "PUT".equals(method)
                || "PATCH".equals(method);
    }

    /**
     * 请求方式是否能有消息体
     * <p>可以有消息体的方式：
     * <ul><li>post</li><li>put</li><li>patch</li><li>options</li><li>delete</li></ul></p>
     * @param method 请求方法
     * @return  true: 可以有消息体，false: 无消息体
     */
    public static boolean permitsRequestBody(String method) {
        // Accepts every method requiresRequestBody accepts, plus OPTIONS and DELETE.
        return requiresRequestBody(method)
                || "OPTIONS".equals(method)
                || "DELETE".equals(method);
    }

    /**
     * 根据请求的业务是否为空。
     * 业务为空时，表示请求的url
     * @param businessName 业务名称
     * @return 若业务名称为空
     */
    public static boolean isBusinessEmpty(String businessName) {
        // A null name and a whitespace-only name both count as empty.
        return businessName == null || businessName.trim().isEmpty();
    }


    /**
     * 生成缓存数据库的表名
     *
     * @param namespace  命名空间
     * @param businessName  业务名称
     * @param languageSensitive  业务数据是否与语言相关
     * @return 表名
     */
    public static String getTableName(String namespace, String businessName, boolean languageSensitive) {
        // Both namespace and businessName must be non-null. Example: "com.a", "user.list" and
        // language "zh-CN" give "cache_com_a_user_list_zh_CN".
        String language = "";
        if (languageSensitive) {
            language = "_" + ClientResourceUtils.getAppMafAcceptLanguage().replaceAll("-", "_");
        }
        return "cache_" + namespace.replace(".", "_") + "_" + businessName.replace(".", "_") + language;
    }

    /**
     * 系统生成数据唯一键
     * <p/>
     * URL + QueryPara + Header + PostBody 的md5
     *
     * @param request       请求
     * @param bindMaps   绑定的值
     * @return 数据唯一键
     */
    public static String generateUniqueKey(final DaoRequest request, final Map<String, Object> bindMaps) {
        // No GET params are passed, so the key comes from the URL, body, language header and biz
        // type only.
        return uniqueIdentifier(request.notCalculationUniquenessKeys(), request, bindMaps, null);
    }

    /**
     * 系统生成数据唯一键
     * <p/>
     * URL + QueryPara + Header + PostBody 的md5
     *
     * @param notCalUkStrArr    不计算到唯一键里面去的值
     * @param request           请求
     * @param bindMaps          绑定的值
     * @param mGetParam         GET请求的参数
     * @return 数据唯一键
     */
    public static String uniqueIdentifier(List<String> notCalUkStrArr, DaoRequest request, Map<String, Object> bindMaps,
                                          Map<String, String> mGetParam) {
        String result;
        // Each request param is stored in bindMaps as "${key}" so URL and body placeholders
        // resolve to it. A non-null bindMaps from the caller is modified in place.
        Map<String, Object> params = request.params().map();
        if (params != null && params.size() > 0) {
            if (bindMaps == null) {
                bindMaps = new HashMap<String, Object>();
            }
            for(Map.Entry<String, Object> param : params.entrySet()){
            	bindMaps.put("${" + param.getKey() + "}", param.getValue());
            }
        }
        result = replaceStringWithArg(request.url(), bindMaps);
        if (mGetParam != null) {
            String getStr = makeGetString(mGetParam, bindMaps);
            if (!StringUtils.isEmpty(getStr)) {
                // GET params start a query with "?" or extend an existing one with "&".
                if (!result.contains("?")) {
                    result += "?" + getStr;
                } else {
                    result += "&" + getStr;
                }

            }
        }
        // 把不参与计算的去掉
        if (notCalUkStrArr != null) {
            for (String uniqueStr : notCalUkStrArr) {
                // The lookbehind means only a name right after "?" or "&" matches, and only the
                // pair is removed. Excluding "t" turns "a?t=5&b=1" into "a?&b=1". The name is used
                // as regex text, so metacharacters in it act as regex.
                String eg = "(?<=[?&])" + uniqueStr + "=[^&]*";
                Pattern p = Pattern.compile(eg);
                Matcher m = p.matcher(result);
                result = m.replaceAll("");
            }
        }
        // 然后把POST的PARAM也拿进来
        JSONObject mPostJson = request.body();
        if (mPostJson != null) {
            String mPostBodyString = mPostJson.toString();
            if (mPostJson.length() != 0) {
                // Sorting keys case-insensitively makes the key independent of JSON key order:
                // {"b":1,"A":2} always adds "&A=2&b=1".
                String[] postParam = new String[mPostJson.length()];
                Iterator<String> postKeyIte = mPostJson.keys();
                int c = 0;
                while (postKeyIte.hasNext()) {
                    String postStrKey = postKeyIte.next();
                    postParam[c++] = postStrKey;
                }
                Arrays.sort(postParam, String.CASE_INSENSITIVE_ORDER);
                // A JSONException stops the remaining keys from being added, but the partial
                // string is still hashed.
                try {
                    for (int i = 0; i < postParam.length; i++) {
                        if ((notCalUkStrArr == null || !notCalUkStrArr.contains(postParam[i]))
                                && mPostJson.get(postParam[i]) != null) {
                            // Body values also go through placeholder binding, so "${id}" inside a
                            // value is replaced before hashing.
                            result += "&" + postParam[i] + "=" + replaceStringWithArg(mPostJson.get(postParam[i]), bindMaps);
                        }
                    }
                } catch (JSONException e) {
                    Logger.w(DaoUtils.class, "uniqueIdentifier encounter json error: " + e.getMessage());
                }
            }


            // An empty body has no pairs, so its serialized form is appended instead; excluded
            // POST keys then leave the key unchanged.
            if (mPostJson.length() == 0 && !StringUtils.isEmpty(mPostBodyString)) {
                result += "&" + replaceStringWithArg(mPostBodyString, bindMaps);
            }
        }

        // 最后把header里面的也加进来
        DaoHeader header = null;
        // Only language-sensitive requests add a header here, named AcceptLang. The request's own
        // headers enter the key only through addBizType.
        if (request.languageSensitive()) {
            header = new DaoHeader.Builder().add("AcceptLang", ClientResourceUtils.getAppMafAcceptLanguage()).build();
        }
        if (header != null && header.size() > 0) {
            Set<String> names = header.names();
            String[] headerNames = names.toArray(new String[]{});
            Arrays.sort(headerNames, String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < headerNames.length; i++) {
                if ((notCalUkStrArr == null || !notCalUkStrArr.contains(headerNames[i]))
                        && header.get(headerNames[i]) != null) {
                    //TODO　对于数组，这里怎么处理？

                    result += "&" + headerNames[i] + "=" + header.get(headerNames[i]);
                }
            }
        }

        // The biz type is appended last, after the exclusions have run, so notCalUkStrArr can't
        // remove it.
        result = addBizType(result, request);

        Logger.d(DaoUtils.class, "uniqueIdentifier:" + result);
        Log.i(TAG, "the unique String: " + result);
        // getBytes() uses the platform default charset.
        result = StringUtils.getMD5(result.getBytes());
        Log.i("DaoUtils", "uniqueIdentifier: 2 " + result);
        return result;
    }
    
    /**
     * Takes the biz type from three sources in order and stops at the first that yields one: the
     * biz context's ADD_HTTP_HEADER map, the JSON in _maf_header, then a plain sdp-biz-type
     * header. An empty url or a null request returns the input unchanged. Example: "u" with header
     * sdp-biz-type=x gives "u&sdp-biz-type=x".
     */
    public static String addBizType(final String url, DaoRequest request) {
        String resultUrl = url;
        if (!TextUtils.isEmpty(resultUrl) && request != null) {
            DaoHeader reqHeader = request.headers();
            if (reqHeader != null && reqHeader.size() > 0) {
                if (reqHeader.names().contains(MAF_BIZ_CONTEXT)) {
                    String bizContextId = reqHeader.get(MAF_BIZ_CONTEXT);
                    // The _maf_biz_context header value is the id used to look up the context.
                    IBizContext context = BizContextManager.getInstance().getBizContext(bizContextId);
                    if (context != null) {
                        Map<String, String> httpHeaders = context.getValue(BizConstant.BizFlag.ADD_HTTP_HEADER);
                        if (httpHeaders != null && httpHeaders.containsKey(SDP_BIZ_TYPE)) {
                            resultUrl = resultUrl + "&" + SDP_BIZ_TYPE + "=" + httpHeaders.get(SDP_BIZ_TYPE);
                            return resultUrl;
                        }
                    }
                }
                if (reqHeader.names().contains(MAF_HEADER)) {
                    String mafHeader = reqHeader.get(MAF_HEADER);
                    // An empty _maf_header ends the search here, so a plain sdp-biz-type header is
                    // not checked.
                    if (TextUtils.isEmpty(mafHeader)) {
                        return resultUrl;
                    }
                    JSONObject headerJson;
                    try {
                        headerJson = new JSONObject(mafHeader);
                        // A missing key throws JSONException and returns without checking the
                        // plain header. A non-string value is used in its string form.
                        String optionsBiztype = String.valueOf(headerJson.get(SDP_BIZ_TYPE));
                        if (!TextUtils.isEmpty(optionsBiztype)) {
                            resultUrl = resultUrl + "&" + SDP_BIZ_TYPE + "=" + headerJson.get(SDP_BIZ_TYPE);
                            return resultUrl;
                        }
                    } catch (JSONException e) {
                        // Invalid JSON also ends the search without checking the plain header.
                        Log.i(TAG, "can not get biz-type from maf_header. exception: " + e.getMessage());
                        return resultUrl;
                    }
                }
                // Reached when no biz context supplied a value and _maf_header is absent or its
                // biz type is empty.
                if (reqHeader.names().contains(SDP_BIZ_TYPE)) {
                    resultUrl = resultUrl + "&" + SDP_BIZ_TYPE + "=" + reqHeader.get(SDP_BIZ_TYPE);
                }
            } else {
                Log.i(TAG, "addBizType: daoHeader is empty or null");
            }
        } else {
            Log.i(TAG, "addBizType: request is null");
        }

        return resultUrl;
    }
    

    /**
     * GET参数字符串
     *
     * @param mGetParam GET参数
     * @param bindMaps    绑定的参数
     * @return GET参数字符串
     */
    private static String makeGetString(Map<String, String> mGetParam, Map<String, Object> bindMaps) {
        // Each key and bound value goes through Uri.encode. Pairs are joined with "&" in the map's
        // iteration order, without sorting.
        String getString = "";
        if (mGetParam != null && mGetParam.size() != 0) {
            Set<String> keys = mGetParam.keySet();
            for (String key : keys) {
                String param = Uri.encode(key, "UTF-8") + "="
                        + Uri.encode(replaceStringWithArg(mGetParam.get(key), bindMaps)
                        , "UTF-8");
                if (!StringUtils.isEmpty(param)) {
                    if (StringUtils.isEmpty(getString)) {
                        getString = param;
                    } else {
                        getString += "&" + param;
                    }
                }
            }
        }
        return getString;
    }

    /**
     * 用map替换请求依据
     * <br/>
     * @param postObj   request依据
     * @param bindMaps  替换map
     * @return  替换完成的请求依据
     */
    public static String replaceStringWithArg(Object postObj, Map<String, Object> bindMaps) {
        // Maps and Lists are serialized as JSON first, and anything else uses toString. postObj
        // must be non-null.
        String result;
        if (postObj instanceof Map) {
            JSONObject obj = new JSONObject((Map<String, Object>) postObj);
            result = obj.toString();
        } else if (postObj instanceof List){
            JSONArray obj = new JSONArray((List<?>)postObj);
            result = obj.toString();
        } else {
            result = postObj.toString();
        }
        if (bindMaps != null && bindMaps.size() != 0) {
            // With no "${" in the text there is nothing to bind, so the loop is skipped.
            if (!result.contains("${"))
                return result;
            // Each binding key is replaced literally (String.replace, not regex). Example:
            // "/users/${id}" with "${id}" -> 42 gives "/users/42".
            Iterator<String> iterator = bindMaps.keySet().iterator();
            while (iterator.hasNext()) {
                String arg = iterator.next();
                Object value = bindMaps.get(arg);
                if (value instanceof String) {
                    result = result.replace(arg, (String) value);
                } else if (value instanceof Number) {
                    result = result.replace(arg, value + "");
                } else if (value instanceof Map) {
                    try {
                        String jsonStr = JsonUtils.map2jsonStr((Map<String, Object>) value);
                        // The quoted form is replaced first so a JSON string becomes a nested
                        // value: {"a":"${m}"} with m={x:1} gives {"a":{"x":1}}. The second replace
                        // handles unquoted uses.
                        result = result.replace("\"" + arg + "\"", jsonStr).replace(arg, jsonStr);
                    } catch (Exception e) {
                        Logger.w(DaoUtils.class, "convert bind map value to string failed for " + arg);
                    }
                } else if (value instanceof List) {
                    try {
                        String jsonStr = JsonUtils.list2jsonStr((List<Object>) value);
                        result = result.replace("\"" + arg + "\"", jsonStr).replace(arg, jsonStr);
                    } catch (Exception e) {
                        Logger.w(DaoUtils.class, "convert bind list value to string failed for " + arg);
                    }
                } else if (value instanceof JSONObject || value instanceof JSONArray) {
                    try {
                        String jsonStr = value.toString();
                        result = result.replace("\"" + arg + "\"", jsonStr).replace(arg, jsonStr);
                    } catch (Exception e) {
                        Logger.w(DaoUtils.class, "convert bind list value to string failed for " + arg);
                    }
                } else {
                    // Values of other types, such as Boolean or null, leave the placeholder in
                    // place.
                    Logger.w(DaoUtils.class, "unsupported bind value type for " + arg);
                }
            }

        }
        return result;
    }

    /**
     * Cookies are joined with ";" and no space: existing "a=1" plus b,2 gives "a=1;b=2". A blank
     * existing Cookie is replaced.
     */
    public static void addNewCookie(DaoHeader.Builder header, String cName, String cValue) {
        String oldCookie = header.get("Cookie");
        if (oldCookie != null && oldCookie.trim().length() > 0) {
            header.set("Cookie", oldCookie + ";" + cName + "=" + cValue);
        } else {
            header.set("Cookie", cName + "=" + cValue);
        }
    }

    /**
     * 创建执行器
     * <br/>
     * @param threadPoolSize        线程池容量
     * @param threadPriority        线程权重
     * @param tasksProcessingType   任务处理方式
     * @return 线程池
     */
    public static Executor createExecutor(int threadPoolSize, int threadPriority,
                                          QueueProcessingType tasksProcessingType) {
        // LIFO uses a deque so the newest queued task runs first. Otherwise tasks run in FIFO
        // order.
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue =
                lifo ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        // Core and max size are both threadPoolSize with zero keep-alive, giving a fixed-size pool
        // whose threads are named from "maf-newdao-pool-".
        return MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(DaoUtils.class, threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue, createThreadFactory(threadPriority, "maf-newdao-pool-"));
    }
    
    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new MafThreadFactory(threadPriority, threadNamePrefix);
    }

    /**
     * 创建绑定Map
     * <br/>
     *
     * @return 绑定的map
     */
    public static Map<String, Object> getBindMap() {
        // Takes a snapshot of the global arguments at call time. If there are no keys, the map is
        // empty.
        List<String> keys = GlobalHttpConfig.getKeys();
        Map<String, Object> map = new HashMap<String, Object>();
        if (keys != null) {
            for (String key : keys) {
                map.put(key, GlobalHttpConfig.getArgument(key));
            }
        }
        return map;
    }

    /**
     * POOL_NUMBER is static, so each factory gets its own number. threadNumber counts per factory,
     * giving names like "maf-newdao-pool-1-thread commonTask-1".
     */
    private static class MafThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;

        MafThreadFactory(int setThreadPriority, String threadNamePrefix) {
            this.threadPriority = setThreadPriority;
            // The thread group is taken from the thread that builds the factory, not from the one
            // asking for threads.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = threadNamePrefix
                    + POOL_NUMBER.getAndIncrement()
                    +"-thread commonTask-";
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 asks for the default size.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // Workers are always non-daemon, even when the creating thread is a daemon.
            if (t.isDaemon())
                t.setDaemon(false);
            // threadPriority must lie within Thread.MIN_PRIORITY..MAX_PRIORITY, or setPriority
            // throws IllegalArgumentException.
            t.setPriority(threadPriority);
            return t;
        }
    }
    
    /**
     * 把Origion URL做HTTP CODING。
     */
    public static String httpUrlEncode(String url){
    	if (url == null) {
            return null;
        }
        // HttpUrl.parse returns null for malformed or non-http(s) URLs, and the input is then
        // returned as is. Otherwise the canonical, percent-encoded form is returned.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            url = httpUrl.toString();
        }
        return url;
    }
    
    
    public static String getAfterDnsString(DaoHeader.Builder header, DaoHeader extendInfo, String url) {
        //需要url转换
        boolean isDns = true;
        // Boolean.valueOf is true only for "true" in any case. So an extendInfo without that entry
        // turns rewriting off, while a null extendInfo leaves it on.
        if (extendInfo != null) {
            String optimizeDns = extendInfo.get("open_optimizedns");
            isDns = Boolean.valueOf(optimizeDns);
        }
        String newUrl = url;
        if (isDns) {
            newUrl = dnsOptimizeDns(url);
            // When the URL was rewritten, the original host (with a port only if one was given)
            // goes into four host headers so the server still sees the original host.
            if (!newUrl.equalsIgnoreCase(url)) {
                try {
                    URL parsedUrl = new URL(url); 
                    String host = parsedUrl.getHost();
                    int port = parsedUrl.getPort(); 
                    header.set("Host", port < 0 ? host : host + ":" + port);
                    header.set("FiddlerHost", port < 0 ? host : host + ":" + port);
                    header.set("x-online-host", port < 0 ? host : host + ":" + port);
                    header.set("SDPHost", port < 0 ? host : host + ":" + port);
                } catch (Exception e) {
                    Logger.e("DaoNetWorkInterceptor", e.getMessage());
                }
            }
        }
        
        return newUrl;
    }
    
    /**
     * Returns the original URL unless a converter is set, the URL parses, its protocol is exactly
     * "http" (https is left alone), and the converter returns a non-null URL that also parses.
     */
    public static String dnsOptimizeDns(String url) {
        String oldUrl = url;
        if (NetworkOptions.getUrlConverter() == null) {
            return oldUrl;
        }
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (Exception e) {
            Logger.e("DaoNetWorkInterceptor", e.getMessage());
        }
        if (parsedUrl == null || !parsedUrl.getProtocol().equals("http")) {
            return oldUrl;
        }
        String rewritten = NetworkOptions.getUrlConverter().convertUrl(url);
        if (rewritten == null) {
            return oldUrl;
        }
        try {
            new URL(rewritten);
        } catch (Exception e) {
            Logger.e("DaoNetWorkInterceptor", e.getMessage());
            return oldUrl;
        }

        return rewritten;

    }
    
    /**
     * The order matters: addMAFHeader drops extra keys already in the builder, so it must run
     * after the copied, Host, user-agent and default headers to avoid replacing them.
     */
    public static DaoHeader.Builder getNewHeader(DaoRequest request, IDaoInterceptor.IDaoChain chain) {
        //添加自定义的HEADER
        DaoHeader extendInfo = request.extendInfo();
        DaoHeader.Builder header = getBuilder(request);
        setHost(request.url(), header);
        addUserAgent(request, extendInfo, header);
        addDefaultHeader(header);
        addMAFHeader(extendInfo, header);
        return header;
    }
    
    public static boolean setHost(String newUrl, DaoHeader.Builder header) {
        boolean success = false;
        try {
            URL parsedUrl = new URL(newUrl);
            String host = parsedUrl.getHost();
            int port = parsedUrl.getPort();
            if (port >= 0) {
                host = host + ":" + port;
            }
            header.set("Host", host);
            success = true;
        } catch (Exception e) {
            Logger.w("DaoPreProcessInterceptor", e.getMessage());
        }
        return success;
    }

    public static void checkCleanAuth(DaoHeader extendInfo, DaoHeader.Builder header) {
        if (null == extendInfo || null == header) {
            return;
        }
        // "true" in any case removes every Authorization header. Any other value, or none, keeps
        // them.
        String isClean = extendInfo.get("_maf_no_authorization");
        if(isClean != null && "true".equalsIgnoreCase(isClean)){
            header.removeAll("Authorization");
        }
    }
    
    public static void addUserAgent(DaoRequest request, DaoHeader extendInfo, DaoHeader.Builder header) {
        if (extendInfo == null) {
            return;
        }
        // An empty _maf_user_agent adds nothing. Otherwise the custom value is combined with the
        // app default through appendUserAgent.
        String defaultUserAgent = ClientResourceUtils.getMafUserAgent(request.context());
        String userAgent = extendInfo.get("_maf_user_agent");
        if (TextUtils.isEmpty(userAgent)) {
            return;
        } else {
            header.add(Uri.encode("User-Agent", ALLOW_STRING),
                    ClientResourceUtils.appendUserAgent(defaultUserAgent, userAgent));
        }
    }

    public static void addDefaultHeader(DaoHeader.Builder header) {
        header.add(Uri.encode("Accept-Language", ALLOW_STRING),
                Uri.encode(ClientResourceUtils.getAppMafAcceptLanguage(), ALLOW_STRING));
        header.add(Uri.encode("Accept", ALLOW_STRING),
                Uri.encode("application/json", ALLOW_STRING));
        //增加X_SDP_FP
        String sdpFp = Tools.getPhoneIMEIorESN(Tools.getContext());
        if (sdpFp == null) {
            Logger.d("DaoUtils", "sdpFp is null");
            sdpFp = "";
        }
        header.add(Uri.encode("X-SDP-FP", ALLOW_STRING),
                Uri.encode(sdpFp, ALLOW_STRING));
    }

    public static void addMAFHeader(DaoHeader extendInfo, DaoHeader.Builder header) {
        if (extendInfo == null) {
            return;
        }
        String mafHeader = extendInfo.get(MAF_HEADER);
        if (!TextUtils.isEmpty(mafHeader)) {
            try {
                Map<String, Object> mafHeaderMap = JsonUtils.json2map(mafHeader);
                // build() is used only to read the names already set.
                Set<String> names = header.build().names();
                for (String name : names) {
                    // A name is dropped only on an exact string match with a name already in the
                    // builder.
                    if (mafHeaderMap.containsKey(name)) {
                        Log.i("DaoUtils", "Extra Headed is duplicated. Ignored!!! key=" + name + " value=" + mafHeaderMap.get(name));
                        mafHeaderMap.remove(name);
                    }
                }
                String allowString = ClientResourceUtils.getCharsInASCII20To126();
                for (Map.Entry<String, Object> head : mafHeaderMap.entrySet()) {
                    String key = head.getKey();
                    Object value = head.getValue();
                    // Only string values with names that are not RFC-defined are added, each
                    // encoded with the allow set.
                    if (value != null && value instanceof String) {
                        if (!ClientResourceUtils.isRfcDefinedHeadField(key)) {
                            header.add(Uri.encode(key, allowString), Uri.encode((String) value, allowString));
                            Log.i("DaoUtils", "new extra header added, " + key + ":" + value);
                        } else {
                            Log.i("DaoUtils", "can not add head when head is rfc defined!!!key = " + key + " value = " + value);
                        }
                    } else {
                        Log.i("DaoUtils", "key or value is not String");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    @NonNull
    public static DaoHeader.Builder getBuilder(DaoRequest request) {
        DaoHeader.Builder header = new DaoHeader.Builder();
        DaoHeader data = request.headers();
        // Copies the request headers. Entries that opHead rejects (RFC-defined names or null
        // values) are left out.
        if (data == null || data.size() <= 0) {
            return header;
        }
        Set<String> keys = data.names();
        for (String element : keys) {
            String[] dealData = opHead(ALLOW_STRING, element, data.get(element));
            if (dealData != null && dealData.length == 2) {
                header.add(dealData[0], dealData[1]);
            }
        }
        return header;
    }
    
    /**
     * Returns a two-element encoded {name, value} pair, or null when either part is null or the
     * name is RFC-defined.
     */
    public static String[] opHead(String allowString, String name, String value) {
        String[] data = null;
        if (name != null && value != null) {
            if (!ClientResourceUtils.isRfcDefinedHeadField(name)) {
                data = new String[2];
                data[0] = Uri.encode(name, allowString);
                data[1] = Uri.encode(value, allowString);
            }
        }
        return data;
    }
    
    public static String getListKeyFromExtendInfo(DaoHeader extendInfo) {
        // "items" is used only when extendInfo is null. Otherwise the value read for list_item_key
        // is returned.
        String listItemKey = "items";
        if(extendInfo != null){
            listItemKey = extendInfo.get("list_item_key");
        }
        return listItemKey;
    }

}
