package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.retry.RetryPolicy;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP request for a {@link NetworkClient}: method code (0 GET, 1 POST, 2 PUT, 3 DELETE,
 * 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH), URL, headers, body, timeouts and retry policy. The
 * setters return the request, so they can be chained.
 */
public class NetworkRequest {

    /** Default connect and read timeout in milliseconds. */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    private int mMethod;
    private String mUrl;
    private final List<Header> mHeaders = new ArrayList<>();
    private TypedOutput mOutput;
    private int mTimeoutMs = DEFAULT_TIMEOUT_MS;
    private int mReadTimeoutMs = DEFAULT_TIMEOUT_MS;
    private RetryPolicy mRetryPolicy;
    private boolean mOptimizeDns = true;

    public NetworkRequest() {
    }

    public NetworkRequest(int method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public NetworkRequest method(int method) {
        mMethod = method;
        return this;
    }

    public int getMethod() {
        return mMethod;
    }

    /** Sets the URL the request goes to. */
    public NetworkRequest resetUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public NetworkRequest addHeader(Header header) {
        if (header != null) {
            mHeaders.add(header);
        }
        return this;
    }

    public NetworkRequest addHeaders(List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                addHeader(header);
            }
        }
        return this;
    }

    /** Removes the headers of the name (any case). */
    public NetworkRequest removeHeaders(String name) {
        for (int i = mHeaders.size() - 1; i >= 0; i--) {
            if (mHeaders.get(i).getName().equalsIgnoreCase(name)) {
                mHeaders.remove(i);
            }
        }
        return this;
    }

    /** The live header list; changes to it change the request. */
    public List<Header> getHeaders() {
        return mHeaders;
    }

    public NetworkRequest output(TypedOutput output) {
        mOutput = output;
        return this;
    }

    public TypedOutput getOutput() {
        return mOutput;
    }

    public NetworkRequest timeoutMs(int timeoutMs) {
        mTimeoutMs = timeoutMs;
        return this;
    }

    public int getTimeoutMs() {
        return mTimeoutMs;
    }

    public NetworkRequest readTimeoutMs(int readTimeoutMs) {
        mReadTimeoutMs = readTimeoutMs;
        return this;
    }

    public int getReadTimeoutMs() {
        return mReadTimeoutMs;
    }

    public NetworkRequest retryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /** Whether the host may be rewritten by the {@link NetworkOptions#getUrlConverter() converter}. */
    public NetworkRequest optimizeDns(boolean optimize) {
        mOptimizeDns = optimize;
        return this;
    }

    public boolean isOptimizeDns() {
        return mOptimizeDns;
    }

    @Override
    public String toString() {
        return "NetworkRequest[" + mMethod + " " + mUrl + "]";
    }
}
