package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedJson;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.http.MafRealCall;
import com.nd.smartcan.core.security.SecurityDelegate;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A REST resource on a server: {@code new ClientResource("${BaseUrl}/users/${user_id}")}, bind the
 * arguments, add headers and a body, then {@link #get()}, {@link #post()}, {@link #put()},
 * {@link #patch()} or {@link #delete()}. The answer text is returned, or converted to the wanted
 * class with Jackson. A status outside 2xx, a failed connection or a bad answer is thrown as
 * {@link ResourceException}.
 * <p>
 * Before each request the {@link SecurityDelegate} handlers run (send interceptors, before-send
 * handlers that add e.g. authorization headers, the final handler); the request then goes through
 * the registered interceptors to the {@link NetworkClient}.
 * <p>
 * Placeholders {@code ${name}} are filled from the arguments bound to this resource, then from the
 * global arguments ({@link #bindGlobalArgument}); service base URLs come in that way from the
 * configuration. Values in the query part are URL-encoded; an unbound placeholder becomes "".
 */
public class ClientResource {

    private static final String TAG = "ClientResource";

    /** Method codes, as {@link SecurityDelegate#methodStringToInt(String)} gives them. */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    public static final int METHOD_PUT = 2;
    public static final int METHOD_DELETE = 3;
    public static final int METHOD_PATCH = 7;

    /** Option: true to send the request without the Authorization header. */
    public static final String OPTION_NO_AUTHORIZATION = "_maf_no_authorization";

    private static final Pattern ARGUMENT = Pattern.compile("\\$\\{([^}]+)\\}");
    private static final Map<String, Object> sGlobalArguments = new ConcurrentHashMap<>();
    private static volatile String sDefaultUserAgent;
    private static volatile String sAppName;
    private static volatile NetworkClient sDefaultNetworkClient;

    private final String mUri;
    private final Map<String, Object> mURIBindMap = new LinkedHashMap<>();
    private final List<Header> mHeaders = new ArrayList<>();
    private final Map<String, String> mCookies = new LinkedHashMap<>();
    private Map<String, Object> mOptions = new HashMap<>();
    private Map<String, Object> mFields;
    private Object mContent;
    private int mConnectionTimeout = NetworkRequest.DEFAULT_TIMEOUT_MS;
    private int mReadTimeout = NetworkRequest.DEFAULT_TIMEOUT_MS;
    private String mTraceId;
    private NetworkRequest mNetworkRequest;
    private NetworkClient mNetworkClient;
    private HttpResponse mResponse;

    public ClientResource(String uri) {
        mUri = uri;
    }

    /**
     * A resource as the e-learning daos make it, with their CA certificate, protocol and trace
     * information: this client trusts the system's certificates, takes the protocol from the uri
     * and makes a trace id for each request, so it uses the uri alone.
     */
    public ClientResource(String uri, String caString, String protocol, String traceInfo) {
        this(uri);
    }

    // ---- global settings ----

    /** The User-Agent sent with every request. */
    public static void setDefaultUserAgent(String userAgent) {
        sDefaultUserAgent = userAgent;
    }

    public static String getDefaultUserAgent() {
        return sDefaultUserAgent;
    }

    public static void setAppName(String appName) {
        sAppName = appName;
    }

    public static String getAppName() {
        return sAppName;
    }

    /** Binds a placeholder value for every resource (e.g. a service base URL). */
    public static void bindGlobalArgument(String name, Object value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            sGlobalArguments.remove(name);
        } else {
            sGlobalArguments.put(name, value);
        }
    }

    public static Object getGlobalArgument(String name) {
        return name == null ? null : sGlobalArguments.get(name);
    }

    /** The client that sends the requests of resources that have none of their own. */
    public static void setDefaultNetworkClient(NetworkClient client) {
        sDefaultNetworkClient = client;
    }

    // ---- arguments, headers, options, body ----

    public ClientResource bindArgument(String name, Object value) {
        if (name != null) {
            mURIBindMap.put(name, value);
        }
        return this;
    }

    public ClientResource bindArgument(Map<String, ?> arguments) {
        if (arguments != null) {
            mURIBindMap.putAll(arguments);
        }
        return this;
    }

    /** The URL with the bound arguments filled in (same as {@link #getURI()}). */
    public String getURIBindMap() {
        return getURI();
    }

    /** The arguments bound to this resource. */
    public Map<String, Object> getArguments() {
        return mURIBindMap;
    }

    /** Sets a header, replacing one of the same name. */
    public void addHeader(String name, String value) {
        if (name == null) {
            return;
        }
        removeHeader(name);
        if (value != null) {
            mHeaders.add(new BasicHeader(name, value));
        }
        if (mNetworkRequest != null) {
            mNetworkRequest.removeHeaders(name);
            if (value != null) {
                mNetworkRequest.addHeader(new BasicHeader(name, value));
            }
        }
    }

    public void addHeader(List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                addHeader(header.getName(), header.getValue());
            }
        }
    }

    public void addHeader(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Same as {@link #addHeader(String, String)}. */
    public void setCustomRequestHead(String name, String value) {
        addHeader(name, value);
    }

    public void removeHeader(String name) {
        for (int i = mHeaders.size() - 1; i >= 0; i--) {
            if (mHeaders.get(i).getName().equalsIgnoreCase(name)) {
                mHeaders.remove(i);
            }
        }
    }

    /** The headers set on this resource (including those the handlers added). */
    public List<Header> getHeader() {
        return mHeaders;
    }

    /** Sets a cookie; a null value removes it. */
    public void setCookie(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            mCookies.remove(name);
        } else {
            mCookies.put(name, value);
        }
        addHeader("Cookie", cookieHeader());
    }

    private String cookieHeader() {
        if (mCookies.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mCookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public void setOptions(Map<String, Object> options) {
        mOptions = options == null ? new HashMap<String, Object>() : options;
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public Object getOptionsByKey(String key) {
        return mOptions == null || key == null ? null : mOptions.get(key);
    }

    public void addOption(String key, Object value) {
        if (mOptions == null) {
            mOptions = new HashMap<>();
        }
        mOptions.put(key, value);
    }

    /** Sets the body: a String is sent as it is, any other object as its JSON. */
    public void addField(Object content) {
        mContent = content;
    }

    /** Sets the body text. */
    public void addField(String content) {
        mContent = content;
    }

    /** Adds a field to the JSON object body. */
    public void addField(String name, Object value) {
        if (mFields == null) {
            mFields = new LinkedHashMap<>();
        }
        mFields.put(name, value);
    }

    public void setConnectionTimeout(int timeoutMs) {
        mConnectionTimeout = timeoutMs;
    }

    public void setReadTimeout(int timeoutMs) {
        mReadTimeout = timeoutMs;
    }

    /** How often a failed GET/HEAD is tried again; 0 for no retry. */
    public void setRetryAttempts(int attempts) {
        if (attempts <= 0) {
            addOption("_maf_should_retry", Boolean.FALSE);
        } else {
            addOption("_maf_should_retry", Boolean.TRUE);
            addOption("_maf_max_retry_times", attempts);
        }
    }

    /** Kept for callers; retries follow at once. */
    public void setRetryDelay(int delayMs) {
        addOption("_maf_retry_delay", delayMs);
    }

    public void setNetworkClient(NetworkClient client) {
        mNetworkClient = client;
    }

    // ---- request state ----

    /** The URL with the placeholders filled in. */
    public String getURI() {
        return bindUri(mUri);
    }

    /** The id of the last request, made up when it was prepared. */
    public String getTraceId() {
        return mTraceId;
    }

    public NetworkRequest getmNetworkRequest() {
        if (mNetworkRequest == null) {
            mNetworkRequest = new NetworkRequest(METHOD_GET, getURI());
        }
        return mNetworkRequest;
    }

    /** The answer of the last request, null before. */
    public HttpResponse getResponse() {
        return mResponse;
    }

    public List<Interceptor> getInterceptors() {
        return SecurityDelegate.getInstance().getApplicationInterceptor();
    }

    public List<Interceptor> getNetworkInterceptors() {
        return SecurityDelegate.getInstance().getNetworkInterceptor();
    }

    /** Whether the request really goes out through the network interceptors and client. */
    public boolean isUseNetworkInterceptor() {
        return true;
    }

    // ---- methods ----

    public String get() throws ResourceException {
        return send(METHOD_GET, null, false);
    }

    public <T> T get(Class<T> clazz) throws ResourceException {
        return toObject(get(), clazz);
    }

    public <T> T get(IJsonConverter converter) throws ResourceException {
        return convert(get(), converter);
    }

    public String post() throws ResourceException {
        return send(METHOD_POST, null, false);
    }

    public <T> T post(Class<T> clazz) throws ResourceException {
        return toObject(post(), clazz);
    }

    /** Sends the data as body; a String as it is, any other object as its JSON. */
    public String post(Object data) throws ResourceException {
        return send(METHOD_POST, data, true);
    }

    public <T> T post(Object data, Class<T> clazz) throws ResourceException {
        return toObject(send(METHOD_POST, data, true), clazz);
    }

    public <T> T post(IJsonConverter converter) throws ResourceException {
        return convert(post(), converter);
    }

    public String put() throws ResourceException {
        return send(METHOD_PUT, null, false);
    }

    public <T> T put(Class<T> clazz) throws ResourceException {
        return toObject(put(), clazz);
    }

    /** Sends the data as body; a String as it is, any other object as its JSON. */
    public String put(Object data) throws ResourceException {
        return send(METHOD_PUT, data, true);
    }

    public <T> T put(Object data, Class<T> clazz) throws ResourceException {
        return toObject(send(METHOD_PUT, data, true), clazz);
    }

    public String patch() throws ResourceException {
        return send(METHOD_PATCH, null, false);
    }

    public <T> T patch(Class<T> clazz) throws ResourceException {
        return toObject(patch(), clazz);
    }

    /** Sends the data as body; a String as it is, any other object as its JSON. */
    public String patch(Object data) throws ResourceException {
        return send(METHOD_PATCH, data, true);
    }

    public <T> T patch(Object data, Class<T> clazz) throws ResourceException {
        return toObject(send(METHOD_PATCH, data, true), clazz);
    }

    public String delete() throws ResourceException {
        return send(METHOD_DELETE, null, false);
    }

    public <T> T delete(Class<T> clazz) throws ResourceException {
        return toObject(delete(), clazz);
    }

    private String send(int method, Object data, boolean hasData) throws ResourceException {
        if (hasData) {
            mContent = data;
        }
        HttpResponse response = handleRequest(method, false);
        if (response == null) {
            return null;
        }
        try {
            return ClientResourceUtils.readFromInputStream(response);
        } catch (java.io.UncheckedIOException e) {
            ResourceException re = new ResourceException(Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED);
            re.initCause(e.getCause());
            re.setHttpResponse(response);
            throw re;
        }
    }

    /**
     * Prepares the request (URL, body, default headers, the security handlers' headers) and, unless
     * {@code prepareOnly}, sends it.
     *
     * @return the answer; null when only prepared or when no interceptor sent it
     */
    public HttpResponse handleRequest(int method, boolean prepareOnly) throws ResourceException {
        mTraceId = UUID.randomUUID().toString();
        mNetworkRequest = new NetworkRequest(method, getURI())
                .timeoutMs(mConnectionTimeout)
                .readTimeoutMs(mReadTimeout);
        if (method == METHOD_POST || method == METHOD_PUT || method == METHOD_PATCH) {
            mNetworkRequest.output(new TypedJson(bodyText()));
        }
        if (!TextUtils.isEmpty(sDefaultUserAgent) && !hasHeader("User-Agent")) {
            mHeaders.add(new BasicHeader("User-Agent", sDefaultUserAgent));
        }
        if (!hasHeader("Accept-Language")) {
            String language = ClientResourceUtils.getAppMafAcceptLanguage();
            if (language != null) {
                mHeaders.add(new BasicHeader("Accept-Language", language));
            }
        }
        mNetworkRequest.addHeaders(mHeaders);

        boolean noAuthorization = Boolean.TRUE.equals(getOptionsByKey(OPTION_NO_AUTHORIZATION));
        RequestDelegateImpl delegate = new RequestDelegateImpl(this, method, noAuthorization);
        SecurityDelegate security = SecurityDelegate.getInstance();
        security.doIntercept();
        security.handleBeforeSend(delegate);
        security.finalHandleBeforeSend(delegate);
        if (prepareOnly) {
            return null;
        }
        NetworkClient client = mNetworkClient;
        if (client == null) {
            client = sDefaultNetworkClient;
        }
        if (client == null) {
            client = new NetworkClientOkImpl();
        }
        Logger.d(TAG, "request " + mNetworkRequest.getMethod() + " " + mNetworkRequest.getUrl());
        mResponse = new MafRealCall(this).getResponseWithInterceptorChain(mNetworkRequest, client, delegate);
        return mResponse;
    }

    private boolean hasHeader(String name) {
        for (Header header : mHeaders) {
            if (header.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private String bodyText() throws ResourceException {
        Object content = mContent;
        if (content == null && mFields != null) {
            content = mFields;
        }
        if (content == null) {
            return "";
        }
        return ClientResourceUtils.turnObjectToJsonParams(content);
    }

    private String bindUri(String uri) {
        if (uri == null) {
            return null;
        }
        int query = uri.indexOf('?');
        Matcher matcher = ARGUMENT.matcher(uri);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            Object value = mURIBindMap.containsKey(name) ? mURIBindMap.get(name) : sGlobalArguments.get(name);
            String text = value == null ? "" : String.valueOf(value);
            if (query >= 0 && matcher.start() > query) {
                text = encode(text);
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement(text));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            // '&' and '=' stay as they are: a bound value may carry more of the query
            // (e.g. "&target_id=x" bound into "...${target_id}")
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("%26", "&").replace("%3D", "=");
        } catch (IOException e) {
            return text;
        }
    }

    private <T> T toObject(String body, Class<T> clazz) throws ResourceException {
        if (clazz == null || clazz == String.class) {
            @SuppressWarnings("unchecked")
            T text = (T) body;
            return text;
        }
        if (body == null || body.trim().length() == 0) {
            return null;
        }
        return new JsonConverter().toObject(body, clazz);
    }

    @SuppressWarnings("unchecked")
    private <T> T convert(String body, IJsonConverter converter) throws ResourceException {
        if (converter == null) {
            return (T) body;
        }
        try {
            return (T) converter.toObject(body);
        } catch (RuntimeException e) {
            throw ResourceException.createJsonConvertException(body, e);
        }
    }

    @Override
    public String toString() {
        return "ClientResource[" + getURI() + "]";
    }
}
