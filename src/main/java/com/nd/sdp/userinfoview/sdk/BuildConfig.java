package com.nd.sdp.userinfoview.sdk;

/**
 * Build flags of the user info view sdk.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
