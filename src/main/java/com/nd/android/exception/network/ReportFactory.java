/*
 * Decides whether a pending exception report may be uploaded now, and which report object does the
 * upload. newInstance runs its checks in order: five minutes since the last upload, a context, a
 * non-empty host, and a connected network. Then Wi-Fi or a user-enabled non-Wi-Fi setting yields
 * the full report, while other networks yield the partial report only when the database holds a
 * fatal record. A null return means no upload this time. Both report objects are static, built
 * once and reused.
 */
package com.nd.android.exception.network;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.exception.DatabaseHelper;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public abstract class ReportFactory {
    private static final String TAG = "ReportFactory";
    /**
     * Built on the first full-report request; later calls get this same object, so their context,
     * host and task arguments are not applied to it.
     */
    private static FullReport fullReport = null;
    private static PartReport partReport = null;

    public ReportFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    public static AbsReport newInstance(Context context, String uploadHost, AbsReport.ITask iTask) {
        // 上次上报距离现在不到5分钟, 则不需要重新上报
        long now = System.currentTimeMillis();
        // 5 * 60 * 1000 = 300000 ms: a last upload 299999 ms ago returns null, while one 300000 ms
        // ago goes on to the checks below.
        if (now - ExceptionReporterUtils.getLastUploadTime(context) < 5 * 60 * 1000) {
            Logger.i(TAG, "距离上次上报小于5分钟，无需上报");
            return null;
        }

        if (context == null) {
            Logger.w(TAG, "无法获取context");
            return null;
        }

        if (TextUtils.isEmpty(uploadHost)) {
            Logger.e(TAG, "异常上报地址为空，返回失败");
            return null;
        }

        if (!ExceptionReporterUtils.isNetworkConnected(context)) {
            // 无网络, 不上报
            return null;
        }

        if (ExceptionReporterUtils.isWifiConnected(context)) {
            /*
             * 当前是WIFI网络
             */
            Logger.d(TAG, "Must upload when current network is wifi");
            return getFullReport(context, uploadHost, iTask);
        }

        if (ExceptionReporterUtils.issEnableNoWifi()) {
            /*
             * 用户允许通过非WIFI网络上报日志
             */
            Logger.d(TAG, "Must upload when user admit");
            return getFullReport(context, uploadHost, iTask);
        }

        // 既不是WIFI网络, 用户也未曾授权允许用其他网络上报日志
        if (DatabaseHelper.hasFatal(context)) {
            // 有Fatal错误时仍然上报
            Logger.d(TAG, "Must upload when there's a fatal error.");
            return getPartReport(context, uploadHost, iTask);
        } else {
            // 非WIFI网络， 且无Fatal错误， 暂不上报
            return null;
        }
    }

    private static FullReport getFullReport(Context context, String uploadHost, AbsReport.ITask iTask) {
        if (fullReport == null) {
            fullReport = new FullReport(context, uploadHost, iTask);
        }
        return fullReport;
    }

    private static PartReport getPartReport(Context context, String uploadHost, AbsReport.ITask iTask) {
        if (partReport == null) {
            partReport = new PartReport(context, uploadHost, iTask);
        }
        return partReport;
    }
}
