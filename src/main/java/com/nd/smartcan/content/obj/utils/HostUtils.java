/*
 * Resolves a host base for a service code. Each method asks CsBaseManager for that code's host
 * list of one kind (api, upload, download or protection) and returns the first entry passed
 * through toPreHost, or the caller's default when the list is null or empty. The cache variants
 * read only cached lists, and getDownloadHostFromCache can also skip hosts that isNdCdn matches.
 * The two ByDirect methods load the service's ServiceConfig through UploadRestDAO and branch on
 * its download-direct flag: zero picks download hosts, and any other value picks api hosts.
 */
package com.nd.smartcan.content.obj.utils;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;

import java.util.List;

public class HostUtils {

    public HostUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getApiHost(String ncTCode, String defaultHost) {
        List<String> hosts = CsBaseManager.getApiHostsByServiceName(ncTCode);
        // The fallback returns defaultHost exactly as given, without toPreHost applied.
        return hosts != null && hosts.size() > 0 ? CsBaseManager.toPreHost(hosts.get(0)) : defaultHost;
    }

    public static String getApiHostFromCache(String ncTCode, String defaultHost) {
        List<String> hosts = CsBaseManager.getApiHostsByServiceNameFromCache(ncTCode);
        return hosts != null && hosts.size() > 0 ? CsBaseManager.toPreHost(hosts.get(0)) : defaultHost;
    }

    public static String getUploadHost(String ncTCode, String defaultHost) {
        List<String> hosts = CsBaseManager.getUploadHostsByServiceName(ncTCode);
        return hosts != null && hosts.size() > 0 ? CsBaseManager.toPreHost(hosts.get(0)) : defaultHost;
    }

    /**
     * 自动获取下载的地址
     */
    public static String getDownloadHost(String ncTCode, boolean isPrivate, String defaultHost) {
        List<String> hosts = CsBaseManager.getDownloadHostsByServiceName(ncTCode, isPrivate);
        return hosts != null && hosts.size() > 0 ? CsBaseManager.toPreHost(hosts.get(0)) : defaultHost;

    }

    public static String getDownloadHostFromCache(String ncTCode, boolean isPrivate, String defaultHost , boolean disableNdCdn) {
        List<String> hosts = CsBaseManager.getDownloadHostsByServiceNameFromCache(ncTCode, isPrivate);
        String realDefaultHost = defaultHost;

        // Hosts are tried in order. With disableNdCdn true and hosts [matchedHost, h2], the first
        // is skipped and toPreHost(h2) is returned. If every host is skipped, or the list is null
        // or empty, defaultHost is returned unchanged.
        if (hosts != null && hosts.size() > 0) {
            for (String host : hosts) {
                if (disableNdCdn && isNdCdn(host)) {
                    continue;
                }
                realDefaultHost = CsBaseManager.toPreHost(host);
                break;
            }
        }
        return realDefaultHost;
    }

    private static boolean isNdCdn(String host) {
        // Exact, case-sensitive match on the whole host string.
        return TextUtils.equals("cdn-host.example", host) || TextUtils.equals("cdn-host.example", host);
    }

    public static String getHostByDirect(String ncTCode, String defaultHost ,boolean isPrivate){
        UploadRestDAO mUploadRestDAO = new UploadRestDAO();
        ServiceConfig config =mUploadRestDAO.getServiceConfig(ncTCode);
        // With no config this method returns an empty string, not defaultHost, so callers must
        // handle "" separately.
        String host="";
        if (config!=null){
            int downloadDirect=  config.getDownloadDirect();
            if (downloadDirect==0){
                // Both branches fall back to defaultHost on their own when their host list is
                // empty.
                host=getDownloadHost(ncTCode, isPrivate, defaultHost);
            }else {
                host=getApiHost(ncTCode, defaultHost);
            }
        }
        return host;

    }

    public static String getProtectionApiHost(String ncTCode, String defaultHost) {
        List<String> hosts = CsBaseManager.getProtectionApiHostsByServiceName(ncTCode);
        return hosts != null && hosts.size() > 0 ? CsBaseManager.toPreHost(hosts.get(0)) : defaultHost;
    }

    public static String getProtectionDownloadHost(String ncTCode, String defaultHost) {
        List<String> hosts = CsBaseManager.getProtectionDownloadHostsByServiceName(ncTCode);
        return hosts != null && hosts.size() > 0 ? CsBaseManager.toPreHost(hosts.get(0)) : defaultHost;
    }

    public static List<String> getHostsByDirect(String ncTCode,boolean isPrivate){
        UploadRestDAO mUploadRestDAO = new UploadRestDAO();
        ServiceConfig config=mUploadRestDAO.getServiceConfig(ncTCode);
        // Returns null when no config is found; otherwise it returns whatever CsBaseManager gives,
        // which may itself be null.
        List<String> downloadList=null;
        if (config!=null){
            int downloadDirect=  config.getDownloadDirect();
            if (downloadDirect==0){
                downloadList=CsBaseManager.getDownloadHostsByServiceName(ncTCode, isPrivate);
            }else {
                downloadList=CsBaseManager.getApiHostsByServiceName(ncTCode);
            }
        }
        return downloadList;
    }
}
