package com.nd.smartcan.core.security;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * Handles a failed request.
 */
public interface ErrorHandler {

    /**
     * @return 1 when the error was handled and the request may be tried again, 0 otherwise
     */
    int handle(IRequestDelegate request, ResourceException e);
}
