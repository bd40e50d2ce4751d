package com.nd.smartcan.datalayer.network;

/**
 * The data layer's name for the REST client; same behaviour as
 * {@link com.nd.smartcan.core.restful.ClientResource}.
 */
public class ClientResource extends com.nd.smartcan.core.restful.ClientResource {

    public ClientResource(String uri) {
        super(uri);
    }
}
