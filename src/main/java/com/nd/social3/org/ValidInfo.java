package com.nd.social3.org;

/**
 * The result of validating the current user with the organization service.
 */
public interface ValidInfo {

    String getAppId();

    long getInstId();

    long getUserId();
}
