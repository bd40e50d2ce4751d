package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * The last step before a request is sent (and before each retry), e.g. to sign it.
 */
public interface IFinalBeforeSendHandler {

    void handle(IExtendedRequestDelegate request) throws ResourceException;
}
