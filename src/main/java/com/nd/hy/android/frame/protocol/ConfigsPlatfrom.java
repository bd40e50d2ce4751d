package com.nd.hy.android.frame.protocol;

/**
 * The known platforms of the e-learning frame; the configuration component's hosts are the ones
 * actually used (see {@link com.nd.hy.android.configs.NewElearningConfigs}).
 */
public enum ConfigsPlatfrom implements IPlatform {
    FORMAL("https://elearning-configs.example"),
    PRE_FORMAL("https://elearning-configs-pre.example");

    private final String mBaseUrl;

    ConfigsPlatfrom(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    public String getBaseUrl() {
        return mBaseUrl;
    }
}
