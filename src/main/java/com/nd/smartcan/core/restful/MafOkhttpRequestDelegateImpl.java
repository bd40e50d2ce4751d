/*
 * Wraps an OkHttp Request so security code can read its method, host, path and URL and change its
 * headers or URL through the AbsExtendedRequestDelegate contract. Header edits build up in a
 * Headers.Builder copied from the request. setUrlAndEncode or getRequest then fold those edits,
 * and any new URL, into one rebuilt request held in mResetRequest. That rebuild happens once per
 * object, so later edits are not reflected until getRequest(true) has cleared the field and a
 * later call rebuilds it. MafRetryInterceptor uses this class to get the request it sends on a
 * retry.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.apache.http.Header;

/**
 * 将okHttp的Request转换换为MafOkhttpRequestDelegateImpl 并实现其业务逻辑
 */
public class MafOkhttpRequestDelegateImpl extends AbsExtendedRequestDelegate {

    public static final String COOKIE = "Cookie";
    private final String TAG = "MafOkhttpRequestDelegateImpl";
    private Request mRequest;
    /**
     * Null when the constructor receives a null request; then setRequestHead only logs and
     * setResetRequest never builds anything.
     */
    private Headers.Builder headers;
    /**
     * Null until the first rebuild; once set it is reused as is.
     */
    private Request mResetRequest;

    /**
     * @param req 接收okHttp的Request对象
     */
    public MafOkhttpRequestDelegateImpl(Request req) {
        mRequest = req;
        if (mRequest != null) {
            headers = mRequest.headers().newBuilder();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @return 返回请求方法：GET POST 等
     */
    @Override
    public int getMethod() {
        String method = "GET";
        if (mRequest != null) {
            method = mRequest.method();
        }
        // A null request is reported as GET.
        return SecurityDelegate.methodStringToInt(method);
    }

    /**
     * @return 获取host，domain
     */
    @Override
    public String getHost() {
        return mRequest != null && mRequest.url() != null ? mRequest.url().host() : "";
    }

    /**
     * @return 获取请求路径
     */
    @Override
    public String getURI() {
        return mRequest != null && mRequest.url() != null ? getURI(mRequest.url().url().toString()) : "";
    }

    /**
     * 设置头部信息
     *
     * @param name  名称
     * @param value 信息
     */
    @Override
    public void setRequestHead(String name, String value) {
        Logger.i(TAG, "业务添加头部 name={" + name + "} value={" + value + "}");
        if (headers != null) {
            // Cookies are merged, not replaced: with an existing header "b=2", the value "a=1"
            // gives "b=2;a=1".
            if (name.equalsIgnoreCase(COOKIE)) {
                int index = value.indexOf('=');  //获取=所在位置下标
                // A value without '=' removes every Cookie header instead of adding one.
                if (index == -1) { //cookie 无变化 清理cookie 头部
                    headers.removeAll(COOKIE);
                } else {
                    String cName = value.substring(0, index);
                    String cValue = value.substring(index + 1);
                    addNewCookie(headers, cName, cValue);
                }
            } else {
                headers.set(name, value);
            }
        } else {
            Logger.e(TAG, "添加头部失败 header is null ");
        }
    }

    public Request getRequest(boolean newRequest) {
        // The empty URL keeps the request's own URL. If setUrlAndEncode already built the request,
        // that request is returned unchanged. With newRequest true the field is cleared so the
        // next call rebuilds from the current headers.
        setResetRequest("");
        Request returnData = mResetRequest;
        if (newRequest) {
            mResetRequest = null;
        }
        return returnData;
    }

    protected static String getURI(String url) {
        String uri = "";
        String host = getHost(url);
        if (!TextUtils.isEmpty(host)) {
            int index = url.indexOf(host);
            if (index >= 0) {
                uri = url.substring(index + host.length());
            }
        }
        return uri;
    }

    /**
     * Returns the authority, which includes any port and user info, not just the host name.
     * Returns empty when URI.create throws and null when the URL has no authority.
     */
    protected static String getHost(String url) {
        String host;
        try {
            URI uri = URI.create(url);
            host = uri.getAuthority();
        } catch (Exception e) {
            Logger.e("ExtendedRequestDelegateImp", e.getMessage());
            host = "";
        }
        return host;
    }

    private void addNewCookie(Headers.Builder header, String cName, String cValue) {
        String oldCookie = header.get(COOKIE);
        // An existing Cookie that is empty or only whitespace counts as absent and is overwritten.
        if (oldCookie == null || oldCookie.trim().length() <= 0) {
            header.set(COOKIE, cName + "=" + cValue);
        } else {
            header.set(COOKIE, oldCookie + ";" + cName + "=" + cValue);
        }
    }

    /**
     * 獲取頭部
     *
     * @return 頭部
     */
    @Override
    public List<Header> getHeaders() {
        // Header changes live in the OkHttp builder and are not exposed as a list here; callers
        // receive null.
        return null;
    }

    /**
     * 对url进行编码
     *
     * @param url 需要编码的URL
     */
    @Override
    public void setUrlAndEncode(String url) {
        // Does nothing for an empty URL or a missing request. Because setResetRequest builds only
        // once, a URL given after the rebuild has no effect.
        if (!TextUtils.isEmpty(url) && mRequest != null) {
            String newurl = httpUrlEncode(url);
            setResetRequest(newurl);
        }
    }

    private void setResetRequest(String newurl) {
        //判断request不能为null  只初始化一次
        if (mRequest != null && headers != null && mResetRequest == null) {
            Logger.d(TAG, "setResetRequest get new request");
            Request.Builder requestBuilder = mRequest.newBuilder();
            if (!TextUtils.isEmpty(newurl)) {
                Logger.d(TAG, "setResetRequest newurl = " + newurl);
                requestBuilder.url(newurl);
            }

            // The built snapshot replaces all of the original request's headers, including any the
            // caller removed or changed.
            requestBuilder.headers(headers.build());
            mResetRequest = requestBuilder.build();
        } else {
            Logger.d(TAG, "setResetRequest mResetRequest = " + mResetRequest);
        }
    }

    private String httpUrlEncode(String url) {
        String encodeUrl;
        if (url == null) {
            encodeUrl = null;
        } else {
            // HttpUrl.parse normalizes and percent-encodes the URL. When it returns null for a
            // malformed or non-HTTP URL, the raw string is used.
            HttpUrl httpUrl = HttpUrl.parse(url);
            encodeUrl = (httpUrl != null ? httpUrl.toString() : url);
        }
        return encodeUrl;
    }

    /**
     * 获取Url
     *
     * @return url
     */
    @Override
    public String getUrl() {
        if ((mRequest == null) || (mRequest.url() == null)) {
            return "";
        } else {
            return mRequest.url().url().toString();
        }
    }
}
