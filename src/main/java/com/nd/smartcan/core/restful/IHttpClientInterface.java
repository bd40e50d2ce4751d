package com.nd.smartcan.core.restful;

/**
 * A simple request object: method by name, body, send, error flag.
 */
public interface IHttpClientInterface {

    String getFinalUrl();

    String getMethodString();

    void setMethod(String method);

    String getPostFields();

    /** @return true when the request succeeded */
    boolean sendRequest();

    boolean isError();
}
