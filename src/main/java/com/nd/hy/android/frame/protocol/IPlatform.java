package com.nd.hy.android.frame.protocol;

/**
 * A server platform (environment) of the e-learning frame.
 */
public interface IPlatform {

    /** The base url of the platform. */
    String getBaseUrl();
}
