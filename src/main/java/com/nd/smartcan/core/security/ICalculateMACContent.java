package com.nd.smartcan.core.security;

/**
 * Computes the MAC authorization content of a request.
 */
public interface ICalculateMACContent {

    /**
     * @param tokenExpired whether the token is known to have expired
     * @return the Authorization value, "" when there is none
     */
    String getMACContent(IRequestDelegate request, boolean tokenExpired);
}
