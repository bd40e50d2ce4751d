/*
 * Decides whether a request should be collected. A request is collected only while the device is
 * online and the URL is non-empty, except for successful requests to the configured server host.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 请求白名单
 *
 */

public class WhiteAccess {
    private static NetworkChecker networkChecker;

    public WhiteAccess() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean pass(Context context, PlutoApmConfig config, String url, int statusCode) {
        boolean result = false;
        // The checker is built from the first context and reused for later calls.
        if (networkChecker == null) {
            networkChecker = new NetworkChecker(context);
        }
        if (networkChecker.isOnline(context) && !TextUtils.isEmpty(url)) {
            // 异常请求或者不是主站的请求均为可疑请求，需要加入采集列表
            if (url.contains(config.getServerHost()) && (statusCode == 200 || statusCode == 201 || statusCode == 302)) {
                MafLog.log("qc站点，正常数据不记录");
            } else {
                result = true;
            }
        }
        return result;
    }
}
