package com.nd.smartcan.core.security;

/**
 * May stop requests from being sent while it is registered and switched on in
 * {@link SecurityDelegate}.
 */
public interface SendInterceptor {

    /** @return true to stop the request */
    boolean intercept();
}
