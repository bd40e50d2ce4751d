package com.nd.hy.android.configs.protocol;

/**
 * The known platforms of the e-learning configuration service; the real hosts come from the
 * component's service properties (see {@link com.nd.hy.android.configs.utils.EleConfigPropertyUtils}).
 */
public enum ConfigsPlatfrom implements IPlatform {
    FORMAL("https://elearning-configs.example"),
    PRE_FORMAL("https://elearning-configs-pre.example"),
    DEV("https://elearning-configs-dev.example");

    private final String mBaseUrl;

    ConfigsPlatfrom(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    public String getBaseUrl() {
        return mBaseUrl;
    }
}
