package com.nd.module_cloudalbum.sdk.http;

/**
 * The album service's settings, handed over by the component at start: the service address
 * (the component's "CLOUDALBUM_ENVKEY" property) and the content service name its photos are
 * stored under ("KEY_CS_SERVER_NAME").
 */
public enum CloudalbumConfig {
    INSTANCE;

    private String baseUrl;
    private String csServerName;

    public void init(String baseUrl, String csServerName) {
        this.baseUrl = baseUrl;
        this.csServerName = csServerName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCsServerName() {
        return csServerName;
    }
}
