/*
 * Reads one component's config bean and fills the two shared QrCacheManager maps that
 * QRCodeManager consults when a scanned URL arrives. The primary map holds host or host-plus-path
 * prefixes, and the secondary map holds URL keywords. Both map a key to an array of component ids.
 * Values are comma-separated strings split without trimming, so "a, b" stores " b" with its
 * leading space. Entries are only added or overwritten here, never removed.
 */
package com.nd.qrcode.module;

import android.text.TextUtils;
import android.util.Log;

import com.nd.qrcode.cache.QrCacheManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.Map;

public class HostConfigLoader {

    /**
     * Used when a host has no action paths: the host string itself becomes the key, and its value
     * in group_host_config lists the component ids.
     */
    private static void putHostConfig(IConfigBean config, Map<String, String[]> hostCmpActionMap, String host) {
        if (hostCmpActionMap != null) {
            String cmpIdStr =
                    config.getGroupProperty("group_host_config", host);
            if (!TextUtils.isEmpty(cmpIdStr)) {
                String[] componentIds = cmpIdStr.split(",");
                hostCmpActionMap.put(host, componentIds);
            }
        }
    }

    private static void putHostConfigs(IConfigBean config, Map<String, String[]> hostCmpActionMap, String prefix, String[] paths) {
        if (hostCmpActionMap != null && paths != null && paths.length > 0) {
            for (String path : paths) {
                String key = prefix + path;
                String cmpIdStr = config.getGroupProperty("group_host_config", key);
                if (!TextUtils.isEmpty(cmpIdStr)) {
                    String[] componentIds = cmpIdStr.split(",");
                    hostCmpActionMap.put(key, componentIds);
                }
            }
        }
    }

    static void loadComponentConfig(String componentName) {
        // Both maps come from the cache singleton and are filled in place, so later calls for
        // other components add to the same maps.
        Map<String, String[]> hostCmpActionMap = QrCacheManager.getInstance().getPrimaryCache();
        Map<String, String[]> urlKeyWordCmpActionMap = QrCacheManager.getInstance().getSecondaryCache();
        AppFactory appFactory = AppFactory.instance();
        IConfigManager configManager = appFactory.getConfigManager();
        if (configManager != null) {
            IConfigBean config = configManager.getComponentConfigBean(componentName);

            // 获取Host对应关系
            String hosts = config.getGroupProperty("group_host_config",
                    "property_hosts");
            if (!TextUtils.isEmpty(hosts)) {
                String[] hostArray = hosts.split(",");
                if (hostArray != null && hostArray.length > 0) {
                    for (String host : hostArray) {
                        if (!TextUtils.isEmpty(host)) {
                            // 获取组件对应的Host拦截路径
                            String[] paths = getHostActions(config, host);
                            if (paths != null) {
                                putHostConfigs(config, hostCmpActionMap, host, paths);
                            } else {
                                putHostConfig(config, hostCmpActionMap, host);
                            }
                        }
                    }
                } else {
                    // A list made only of commas splits to an empty array, and this return ends
                    // loading before the keywords and the logging.
                    return;
                }
            }

            // 获取组件对应的url关键字拦截
            String keywords = config.getGroupProperty("group_keyword_config",
                    "property_url_keywords");
            if (!TextUtils.isEmpty(keywords)) {
                String[] urlKeywordArr = keywords.split(",");
                if (urlKeywordArr != null && urlKeywordArr.length > 0) {
                    for (String urlKeyword : urlKeywordArr) {
                        if (!TextUtils.isEmpty(urlKeyword)) {
                            // Each keyword's own property in group_keyword_config holds its
                            // component ids. Keywords without one are left out.
                            String[] componentIds = getKeywordActions(config, urlKeyword);
                            if (componentIds != null) {
                                urlKeyWordCmpActionMap.put(urlKeyword, componentIds);
                            }
                        }
                    }
                } else {
                    return;
                }
            }
        }

        Log.i("Rowan", "二维码 组件 hostCmpActionMap ------ START");
        logActionMap(hostCmpActionMap);
        Log.i("Rowan", "二维码 组件 urlKeyWordCmpActionMap ------ START");
        logActionMap(urlKeyWordCmpActionMap);
        return;
    }

    /**
     * Writes one info line per key, such as key-->k , cmpIds-->a , b.
     */
    private static void logActionMap(Map<String, String[]> actionIdMap) {
        if (actionIdMap != null) {
            for (String host : actionIdMap.keySet()) {
                String[] componentIds = actionIdMap.get(host);
                StringBuilder logInfo = new StringBuilder();
                logInfo.append("key-->").append(host).append(" , ").append("cmpIds-->");
                if (componentIds != null) {
                    for (int i = 0; i < componentIds.length; ++i) {
                        logInfo.append(componentIds[i]);
                        if (i < componentIds.length - 1) {
                            logInfo.append(" , ");
                        }
                    }
                }
                Log.i("Rowan", "二维码 组件 " + logInfo.toString());
            }
        }
    }

    private static String[] getHostActions(IConfigBean config, String host) {
        // The host is appended verbatim to form the property name.
        String propName = "property_host_actions_" + host;
        String actionsStr =
                config.getGroupProperty("group_host_config", propName);
        if (!TextUtils.isEmpty(actionsStr)) {
            return actionsStr.split(",");
        }
        return null;
    }

    private static String[] getKeywordActions(IConfigBean config, String keyword) {
        String cmpIdStr = config.getGroupProperty("group_keyword_config", keyword);
        if (!TextUtils.isEmpty(cmpIdStr)) {
            return cmpIdStr.split(",");
        }
        return null;
    }

}
