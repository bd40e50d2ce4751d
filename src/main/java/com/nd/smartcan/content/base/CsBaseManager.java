package com.nd.smartcan.content.base;

import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content service's addresses: the api base url and the download base url set from the
 * component configuration. Every service (by its name) uses these hosts.
 */
public final class CsBaseManager {
    private static final String TAG = "CsBaseManager";
    /**
     * The content-service sdk version sent with requests.
     */
    public static final String SDK_VERSION = "android/0.0.8.3";
    private static volatile String sContentBaseUrl;
    private static volatile String sDownloadBaseUrl;
    private static volatile String sSdkVersion;

    private CsBaseManager() {
    }

    /**
     * Prepares the manager for an sdk version; the extra settings may be null.
     */
    public static synchronized void initialize(String sdkVersion, Object extra) {
        sSdkVersion = sdkVersion;
        Logger.d(TAG, "initialize " + sdkVersion);
    }

    public static String getSdkVersion() {
        return sSdkVersion;
    }

    public static void onDestroy() {
        sSdkVersion = null;
    }

    public static void setContentBaseUrl(String url) {
        sContentBaseUrl = url;
    }

    public static String getContentBaseUrl() {
        return sContentBaseUrl;
    }

    public static void setDownloadBaseUrl(String url) {
        sDownloadBaseUrl = url;
    }

    public static String getDownloadBaseUrl() {
        return sDownloadBaseUrl != null ? sDownloadBaseUrl : sContentBaseUrl;
    }

    /**
     * The scheme and host of an address with a final "/", e.g. "https://cs.example/v0.1/" gives
     * "https://cs.example/"; an address without a scheme is taken as https.
     */
    public static String toPreHost(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        String text = url.contains("://") ? url : "https://" + url;
        try {
            URI uri = URI.create(text);
            if (uri.getHost() == null) {
                return url;
            }
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/";
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    private static List<String> hostsOf(String url) {
        if (url == null || url.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> hosts = new ArrayList<String>();
        hosts.add(url);
        return hosts;
    }

    public static List<String> getApiHostsByServiceName(String serviceName) {
        return hostsOf(sContentBaseUrl);
    }

    public static List<String> getApiHostsByServiceNameFromCache(String serviceName) {
        return getApiHostsByServiceName(serviceName);
    }

    public static List<String> getUploadHostsByServiceName(String serviceName) {
        return hostsOf(sContentBaseUrl);
    }

    public static List<String> getDownloadHostsByServiceName(String serviceName, boolean isPrivate) {
        return hostsOf(getDownloadBaseUrl());
    }

    public static List<String> getDownloadHostsByServiceNameFromCache(String serviceName, boolean isPrivate) {
        return getDownloadHostsByServiceName(serviceName, isPrivate);
    }

    public static List<String> getProtectionApiHostsByServiceName(String serviceName) {
        return hostsOf(sContentBaseUrl);
    }

    public static List<String> getProtectionDownloadHostsByServiceName(String serviceName) {
        return hostsOf(getDownloadBaseUrl());
    }
}
