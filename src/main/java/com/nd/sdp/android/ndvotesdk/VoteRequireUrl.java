package com.nd.sdp.android.ndvotesdk;

import com.nd.sdp.android.ndvotesdk.config.VoteSdkConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * The vote service's request addresses: the service host (from the vote component's
 * {@link com.nd.sdp.android.ndvotesdk.config.VoteSdkConfig#PROPERTY_KEY_SERVICE_HOST} setting) and
 * the api version, then the resource path.
 */
public final class VoteRequireUrl {

    /** The api version part of every address. */
    public static final String API_VERSION = "v0.1/";

    /** The resource that hands out the session for uploading vote images. */
    public static final String UPLOAD_SESSION_URI = "upload/session";

    private static String sHost = "";

    private VoteRequireUrl() {
    }

    /**
     * Sets the vote service host, e.g. {@code https://vote.example.com}.
     */
    public static void setHost(String host) {
        sHost = host == null ? "" : host;
    }

    public static String getHost() {
        return sHost;
    }

    /**
     * @param path a resource path, with or without a leading slash (e.g. "votes/range")
     * @return host + "/" + api version + path
     */
    public static String getResourceUri(String path) {
        if (sHost.isEmpty()) {
            setHost(configuredHost());
        }
        String host = sHost.endsWith("/") ? sHost.substring(0, sHost.length() - 1) : sHost;
        String p = path == null ? "" : path.startsWith("/") ? path.substring(1) : path;
        return host + "/" + API_VERSION + p;
    }

    /** The host the vote component's service configuration names (empty when none). */
    private static String configuredHost() {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getServiceBean(VoteSdkConfig.VOTE_COMPONENT_ID);
        return bean == null ? "" : bean.getProperty(VoteSdkConfig.PROPERTY_KEY_SERVICE_HOST, "");
    }
}
