package com.nd.sdp.transition;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.NetworkCommon;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lets code that makes its own requests (outside the monitored clients) add a request record to
 * the network monitor.
 */
@Keep
public final class InvadeNetworkSupport {

    private InvadeNetworkSupport() {
    }

    /**
     * Records one request, in the background.
     *
     * @param params      query or body sent (may be null)
     * @param startMillis when the request started
     * @param elapsed     how long it took, in milliseconds
     * @param size        bytes sent and received
     * @param headers     request headers (may be null)
     * @param throwable   the failure (may be null)
     */
    public static void collectNetwork(final Context context, final String url, final String method, final String params,
                                      final int statusCode, final long startMillis, final long elapsed, final long size,
                                      final Map<String, String> headers, final Throwable throwable) {
        if (context == null || url == null) {
            return;
        }
        RxSchedulers.getMultiExecutorService().execute(new BaseInsertDatabaseRunnable(context) {
            @Override
            protected void doSave() {
                PlutoApmConfig config = ApmHttpNetworkMonitorPlugin.getConfig();
                NetworkMonitorCell cell = new NetworkMonitorCell();
                cell.setSystem_version(AppUtils.getSystemVersion());
                cell.setApp_version(AppUtils.getAppVersionName(context));
                cell.setBuild_version(AppUtils.getAppVersion(context));
                cell.setOpen_ip(ApmHttpNetworkMonitorPlugin.getOpenIP());
                cell.setUid(config != null ? config.getUid() : null);
                cell.setMethod(method);
                cell.setElapsed(elapsed);
                cell.setNetwork_type(NetworkCommon.getNetworkType(context));
                cell.setHostname(Utils.getHost(url));
                cell.setParams(params);
                cell.setSize(Math.max(0, size));
                cell.setStatus_code(throwable == null ? statusCode : NetworkCommon.calStatusCode(throwable, statusCode));
                cell.setTimestamp(startMillis);
                cell.setUrl(url);
                cell.setNetwork_info(Utils.getOperators(context));
                if (headers != null) {
                    cell.setHeaders(new JSONObject(headers).toString());
                }
                List<String> stack = new ArrayList<>();
                stack.add("#invade#");
                if (throwable != null) {
                    stack.addAll(Utils.convertExceptionStack(throwable));
                }
                cell.setStack(stack);
                NetMonitorCache.save(context, cell);
            }
        });
    }
}
