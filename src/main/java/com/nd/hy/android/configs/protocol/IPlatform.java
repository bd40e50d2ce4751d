package com.nd.hy.android.configs.protocol;

/**
 * A server platform (environment) of the e-learning configuration service.
 */
public interface IPlatform {

    /** The base url of the platform's configuration api. */
    String getBaseUrl();
}
