package com.nd.smartcan.datalayer.manager;

/**
 * Configuration handed to an {@link Sdk}.
 */
public interface ISdkConfig {

    /**
     * The sdk's name, used as its key in the SdkManager.
     */
    String getName();
}
