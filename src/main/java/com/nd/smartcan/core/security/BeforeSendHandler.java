package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * Called for every request before it is sent, e.g. to add headers.
 */
public interface BeforeSendHandler {

    void handle(IRequestDelegate request) throws ResourceException;
}
