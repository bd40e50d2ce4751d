package com.nd.module_cloudalbum.sdk.http.resource;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * Makes the REST client of an album service request from the address built so far.
 */
public final class ClientResourceBuilder {

    private ClientResourceBuilder() {
    }

    public static ClientResource build(StringBuffer url) {
        return new ClientResource(url.toString());
    }
}
