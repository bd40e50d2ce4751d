package com.nd.smartcan.coreimp.restful;

/**
 * What {@link com.nd.smartcan.core.restful.RequestDelegateImpl} leaves to the implementation:
 * encoding the request URL.
 */
public interface IRequestDelegateImpl {

    /** @return the URL in valid HTTP form (illegal characters escaped) */
    String httpUrlEncode(String url);
}
