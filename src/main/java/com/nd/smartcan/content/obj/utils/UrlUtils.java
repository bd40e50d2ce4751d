/*
 * Builds the download-side url for a service code, choosing between a download host plus
 * "download" and an api host plus "download/actions/direct". getHostAndUrl decides from a mode
 * string and, in "auto" mode, from the service's download-direct flag in ServiceConfig.
 * getServiceConfig loads the config directly off the main thread, but on the main thread reads
 * only the cache. On a main-thread cache miss it starts one background fetch through the network
 * executor. The static isRequesting flag stops another fetch from starting while one is pending,
 * and the fetched config is discarded, so the triggering call still gets null.
 */
package com.nd.smartcan.content.obj.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

public final class UrlUtils {
    private static final String TAG = UrlUtils.class.getSimpleName();

    public UrlUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getDownloadUrl(String ncTCode, boolean isPrivate, boolean disableNdCdn) {
        // Concatenating with "" turns a missing argument into the string "null" instead of
        // throwing.
        String ndUrl = "" + GlobalHttpConfig.getArgument("ContentBaseUrl");
        String downloadHost = HostUtils.getDownloadHostFromCache(ncTCode, isPrivate, ndUrl, disableNdCdn);
        // No separator is inserted: a host "h/" yields "h/download".
        return downloadHost + "download";
    }

    public static String getApiUrl(String ncTCode) {
        String ndUrl = "" + GlobalHttpConfig.getArgument("ContentBaseUrl");
        String apiHost = HostUtils.getApiHostFromCache(ncTCode, ndUrl);
        return apiHost + "download/actions/direct";
    }

    private static boolean isRequesting;

    public static String getHostAndUrl(final String ncTCode, final boolean isPrivate, final String downloadMode, boolean disableNdCdn) {
        ServiceConfig serviceConfig = getServiceConfig(ncTCode);
        String path = "";
        // With no config, including on the main thread while a background fetch is pending, the
        // api url is used.
        if (serviceConfig == null) {
            path = getApiUrl(ncTCode);
        } else {
            int downloadDirect = 0;
            // Only "normal" forces the download url and only "auto" consults the config; any other
            // mode, null included, forces the api url.
            if (TextUtils.equals("normal", downloadMode)) {
                downloadDirect = 0;
            } else if (TextUtils.equals("auto", downloadMode)) {
                downloadDirect = serviceConfig.getDownloadDirect();
            } else {
                downloadDirect = 1;
            }
            if (downloadDirect == 0) {
                path = getDownloadUrl(ncTCode, isPrivate, disableNdCdn);
            } else {
                path = getApiUrl(ncTCode);
            }
        }
        return path;
    }

    private static ServiceConfig getServiceConfig(final String ncTCode) {
        ServiceConfig serviceConfig;

        // Off the main thread the config is fetched synchronously; on the main thread only the
        // cache is read.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UploadRestDAO uploadRestDAO = new UploadRestDAO();
            serviceConfig = uploadRestDAO.getServiceConfig(ncTCode);
        } else {
            UploadRestDAO uploadRestDAO = new UploadRestDAO();
            serviceConfig = uploadRestDAO.getServiceConfigFromCache(ncTCode);
            // The flag is set before the task is submitted, so further cache misses during a
            // pending fetch do not queue more tasks.
            if (serviceConfig == null && !isRequesting) {
                Log.i(TAG, "requesting service config");
                isRequesting = true;
                ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            UploadRestDAO uploadRestDAO = new UploadRestDAO();
                            uploadRestDAO.getServiceConfig(ncTCode);
                        } catch (Exception e) {
                            Log.w(TAG, "getServiceConfig:" + e.getMessage());
                        }
                        // The flag is cleared after the try, so a failed fetch still allows a
                        // later retry.
                        isRequesting = false;
                        Log.i(TAG, "over requesting service config");
                    }
                });
            }
        }
        return serviceConfig;
    }

    public static String getUrl(String ncTCode) {
        String path = "";
        UploadRestDAO mUploadRestDAO = new UploadRestDAO();
        ServiceConfig config = mUploadRestDAO.getServiceConfig(ncTCode);
        // Returns only the path suffix, or "" when no config exists. Unlike getHostAndUrl, it
        // always loads the config directly and takes no mode.
        if (config == null) {
            path = "";
        } else {
            int downloadDirect = config.getDownloadDirect();
            if (downloadDirect == 0) {
                path = "download";
            } else {
                path = "download/actions/direct";
            }
        }
        return path;
    }

    public static String getUrlParam(UploadRequest uploadRequest){
        String param = "";
        // Each non-empty field adds an unencoded "&name=value" pair. Region "r1" and bucket "b1"
        // give "&regionName=r1&bucketName=b1", and a null request gives "".
        if (uploadRequest != null) {
            if (!TextUtils.isEmpty(uploadRequest.getRegionName())) {
                param = param+"&regionName=" + uploadRequest.getRegionName();
            }
            if (!TextUtils.isEmpty(uploadRequest.getBucketName())) {
                param = param + "&bucketName=" + uploadRequest.getBucketName();
            }
        }
        return param;
    }

}
