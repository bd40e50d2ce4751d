package com.nd.smartcan.core.security;

/**
 * A request as the security handlers see it: method code, host, resource path, and a way to set
 * headers.
 */
public interface IRequestDelegate {

    /** Method code: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. */
    int getMethod();

    void setRequestHead(String name, String value);

    /** The host (authority) of the URL. */
    String getHost();

    /** The URL after the host: path and query. */
    String getURI();
}
