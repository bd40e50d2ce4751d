package com.nd.sdp.android.centralsdk.constant;

/**
 * The configuration center's address, set by {@link com.nd.sdp.android.centralsdk.ConfigCentralComponent}
 * from the service configuration.
 */
public final class CentralConstant {

    private static volatile String sServerUrl = "";

    private CentralConstant() {
    }

    /**
     * The server address, ending with "/" (empty until set).
     */
    public static String getServerUrl() {
        return sServerUrl;
    }

    public static void setServerUrl(String serverUrl) {
        if (serverUrl == null) {
            serverUrl = "";
        }
        sServerUrl = serverUrl.isEmpty() || serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }
}
