package com.nd.smartcan.core.security;

import org.apache.http.Header;

import java.util.List;

/**
 * A request delegate that also gives the URL, headers and options, and can move the request to
 * another URL.
 */
public interface IExtendedRequestDelegate extends IRequestDelegate {

    /** Sets the URL (encoded) the request goes to. */
    void setUrlAndEncode(String url);

    /** The original URL. */
    @Deprecated
    String getUrl();

    /** The URL as it will be sent. */
    String getWholeUrl();

    /** The headers set so far, null when the delegate keeps none. */
    List<Header> getHeaders();

    /** The request option of the key, null when unset. */
    Object getOptionsByKey(String key);

    /** Whether the retry rules apply to this request. */
    boolean shouldRetryCheck();
}
