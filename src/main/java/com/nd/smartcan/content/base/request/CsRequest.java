package com.nd.smartcan.content.base.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.android.smartcan.network.mime.TypedJson;
import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * 网络请求 - 简单接口
 */
public class CsRequest {

    private static final String		TAG					= CsRequest.class.getSimpleName();

    public static final int			DEFAULT_MAX_CONNECT_TIME	= 60 * 1000;
    public static final int			DEFAULT_MAX_READ_TIME	= 60 * 1000;

    /**
     * Static and shared across instances; access below is synchronized on this list.
     */
    private static List<Header> defaultHeaders = new ArrayList<Header>();

    // 连接超时时间
    private int mConnectTimeout;

    // 读取超时时间
    private int mReadTimeout;

    // 外部传入网络请求接口
    private NetworkClient mNetworkClient;
    // 重试策略
    private RetryPolicy mRetryPolicy;
    // URI/URL
    private String mUri;
    // 请求参数
    private Map<String, String> mUrlParams;
    // 请求头
    private List<Header> mHeaders;
    // 请求包体
    private TypedOutput mData;



    /**
     * 初始化网络请求
     * @param uri 请求地址
     * @param client 外部传入网络请求接口
     * @param connectTimeout 连接超时时间
     * @param readTimeout 读取超时时间
     */
    public CsRequest(@NonNull String uri, @NonNull NetworkClient client, int connectTimeout, int readTimeout) {
        // 默认请求头只需加入一次
        synchronized (defaultHeaders) {
            if (defaultHeaders.isEmpty()) {
                // Every request carries an sdk-version header taken from CsBaseManager.
                defaultHeaders.add(new BasicHeader("sdk-version",CsBaseManager.SDK_VERSION));
            }
        }
        mHeaders = new ArrayList<Header>();
        mUrlParams = new HashMap<String, String>();
        // Defaults are copied per instance, so addHeaders with isClearOld true drops sdk-version
        // for that request only.
        synchronized (defaultHeaders) {
            mHeaders.addAll(defaultHeaders);
        }
        this.mUri = uri;
        this.mNetworkClient = client;
        this.mConnectTimeout = connectTimeout;
        this.mReadTimeout = readTimeout;
    }

    /**
     * 初始化网络请求
     * 默认连接、读取超时时间皆为1分钟
     * @param uri 请求地址
     */
    public CsRequest(String uri) {
        this(uri, DEFAULT_MAX_CONNECT_TIME, DEFAULT_MAX_READ_TIME);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化网络请求
     * 默认采用 CsNetworkClientOkImpl 网络实施接口
     * @param uri 请求地址
     */
    public CsRequest(String uri, int connectTimeout, int readTimeout) {
        this(uri, new CsNetworkClientOkImpl(), connectTimeout, readTimeout);
    }

    /**
     * 设置重试策略
     * @param retryPolicy
     */
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.mRetryPolicy = retryPolicy;
    }

    /**
     * 添加URL参数
     * @param key
     * @param value
     */
    public void addUrlParam(String key, String value) {
        mUrlParams.put(key, value);
    }

    /**
     * 添加URL参数
     * @param params
     * @param isClearOld 是否清除原有参数, false则追加
     */
    public void addUrlParams(Map<String, String> params, boolean isClearOld) {
        if(isClearOld) {
            mUrlParams.clear();
        }
        mUrlParams.putAll(params);
    }

    /**
     * 获取url参数
     * @return
     */
    public Map<String, String> getUrlParams() {
        // Returns the live map; changes made by callers affect the next request.
        return mUrlParams;
    }

    /**
     * 添加请求头
     * @param key
     * @param value
     */
    public void addHeader(String key, String value) {
        mHeaders.add(new BasicHeader(key, value));
    }

    /**
     * 添加请求头
     * @param headers
     * @param isClearOld 是否清除原有参数, false则追加
     */
    public void addHeaders(List<Header> headers, boolean isClearOld) {
        if(isClearOld) {
            mHeaders.clear();
        }
        mHeaders.addAll(headers);
    }

    /**
     * 获取请求头
     * @return
     */
    public List<Header> getHeaders() {
        return mHeaders;
    }

    /**
     * 设置请求data字符串
     * @param data 字符串
     */
    public void setData(String data){
        mData = new TypedString(data);
    }

    /**
     * 设置请求data对象
     * @param dataType 数据类型 public enum DataType {JSON,FORM}
     * @param data 请求数据
     */
    public void setData(DataType dataType, Map<String, Object> data) {
        // Null values are skipped for FORM; File values become file parts with a MIME type guessed
        // from the file name.
        if(dataType == DataType.FORM) {
            TypedMultipart typedMultipart = new TypedMultipart();
            for (Map.Entry<String, Object> entrySet : data.entrySet()) {
                String key = entrySet.getKey();
                Object value = entrySet.getValue();
                if (value != null) {
                    if (value instanceof File) {
                        File file = (File) value;
                        String mimeType = ClientResourceUtils.mimeTypeForFileName(file.getName());
                        typedMultipart.addPart(key, new TypedFile(mimeType, file));
                    } else {
                        typedMultipart.addPart(key, new TypedString(value.toString()));
                    }
                }
            }
            mData = typedMultipart;
        } else if (dataType == DataType.JSON) {
            // Any DataType other than FORM or JSON leaves mData unchanged.
            JSONObject jsonObject = new JSONObject(data);
            mData = new TypedJson(jsonObject.toString());
        }
    }

    /**
     * 设置请求data对象
     * @param data 请求数据体
     */
    public void setData(TypedOutput data) {
        this.mData = data;
    }

    /**
     * 发起请求
     * @param method 请求方式
     * @return 请求响应body字符串
     * @throws Exception
     */
    public String request(int method) throws Exception {
        HttpResponse response = requestForHttpResponse(method);
        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * 发起请求, 并将响应字符串转为class对象
     * @param method 请求方式
     * @param resultClass 返回值类型
     * @param <T> 自动适应class类型
     * @return 转化后的对象
     * @throws Exception
     */
    public <T> T request(int method , Class<T> resultClass) throws Exception {
        String strResult = request(method);
        // Returns null for an empty body and also whenever String.class is requested; use
        // request(int) to get the text.
        if (TextUtils.isEmpty(strResult) || resultClass.getName().equals("java.lang.String")) {
            return null;
        }
        return ClientResourceUtils.stringToObj(strResult, resultClass);
    }

    /**
     * 发起请求
     * @param method 请求方式
     * @return 原始请求响应
     * @throws Exception
     */
    public HttpResponse requestForHttpResponse(int method) throws Exception {
        return handleRequest(method, mUri, mUrlParams, mData, mHeaders, mRetryPolicy);
    }

    /**
     * 网络请求的核心处理逻辑
     * @param method 请求方式
     * @param url 请求url
     * @param urlParam 请求参数
     * @param data 请求data
     * @param headers 请求header
     * @param retryPolicy 重试策略，为空时使用默认策略
     * @return 原始请求响应
     * @throws Exception
     */
    private HttpResponse handleRequest(int method, String url, Map<String, String> urlParam, TypedOutput data, List<Header> headers, RetryPolicy retryPolicy) throws Exception {
        NetworkRequest request = new NetworkRequest();
        request.timeoutMs(mConnectTimeout);
        request.readTimeoutMs(mReadTimeout);
        // Parameters are merged into the URL by Utils for every method, including POST.
        request.resetUrl(Utils.buildUrl(url, urlParam));
        request.method(method);
        request.addHeaders(headers);
        if (retryPolicy != null) {
            request.retryPolicy(retryPolicy);
        } else {
            // Default policy: RetryPolicy(1, 2000) when none is set.
            request.retryPolicy(new RetryPolicy(1, 2000));
        }
        // With no data no output is set, so POST, PUT and PATCH send an empty body.
        if (data != null) {
            request.output(data);
        }
        return mNetworkClient.performRequest(request);
    }


}
