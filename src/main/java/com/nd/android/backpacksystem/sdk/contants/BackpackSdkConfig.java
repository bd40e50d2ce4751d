package com.nd.android.backpacksystem.sdk.contants;

/**
 * The backpack service address that the sdk's daos build their requests on. The component
 * {@code com.nd.social.backpack-sdk} sets it at start from its service configuration; the store
 * sets it too from its own.
 */
public final class BackpackSdkConfig {

    /** The backpack service address, without a trailing "/". */
    public static String serverUrl = "";

    private BackpackSdkConfig() {
    }

    /**
     * Points the sdk at a backpack service.
     *
     * @param url the service address; a trailing "/" is dropped, null is ignored
     */
    public static void setEnvironment(String url) {
        if (url == null) {
            return;
        }
        serverUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
