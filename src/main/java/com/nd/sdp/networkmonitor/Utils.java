/*
 * Static helpers used when recording requests. They extract a host from a URL, flatten an
 * exception into a list of messages, and generate Pinpoint trace, span and proxy-app header
 * values. They also read the SIM operator name and the current network type. The TelephonyManager
 * used for the operator name and the ConnectivityManager are taken from the first context passed
 * in and cached in shared static fields. getOperators combines both readings into a single
 * OperatorInfo.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.greendao.OperatorInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Utils {
    /**
     * Feeds getSequence; it starts at 1 and increments once per trace ID under the class lock.
     */
    private static int sSequence = 1;

    static ConnectivityManager mConnectivityManager;
    static TelephonyManager    mTelephonyManager;

    public Utils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the URL's host, or the input unchanged when it cannot be parsed or has no host. A
     * value without a protocol, such as "abc", throws MalformedURLException and comes back as
     * "abc". Null or empty input yields an empty string.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = "";
        try {
            URL urlLink = new URL(url);
            result = urlLink.getHost();
        } catch (MalformedURLException e) {

        }
        if (!TextUtils.isEmpty(result)) {
            url = result;
        }
        return url;
    }

    /**
     * Collects up to three strings: the message, the localized message when it is non-empty and
     * differs, and the direct cause's message when non-empty. The localized message is skipped
     * whenever the message is null. Null input gives an empty list.
     */
    public static List<String> convertExceptionStack(Throwable throwable) {
        List<String> result;
        if (throwable == null) {
            result = new ArrayList<>(0);
        } else {
            result = new ArrayList<>();
            String exMessage = throwable.getMessage();
            String exLocalizedMessage = throwable.getLocalizedMessage();
            if (exMessage != null) {
                result.add(exMessage);
                if (!TextUtils.isEmpty(exLocalizedMessage) && !exMessage.equals(exLocalizedMessage)) {
                    result.add(exLocalizedMessage);
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null && !TextUtils.isEmpty(cause.getMessage())) {
                result.add(cause.getMessage());
            }
        }
        return result;
    }

    /**
     * Produces agentId^timestamp^sequence, for example a 32-character hex UUID, the current
     * milliseconds and 1 for the first call. The UUID part is new on every call.
     */
    public static String getPinpoint_TraceID() {
        StringBuilder sb = new StringBuilder();
        sb.append(getAgentId()).append("^").append(getTimestamp()).append("^").append(getSequence());
        return sb.toString();
    }

    public static String getPinpoint_SpanID() {
        // Uses a fresh Random on each call; the decimal value may be negative.
        Random random = new Random();
        return String.valueOf(random.nextLong());
    }

    public static String getPinpoint_ProxyApp(String app) {
        StringBuilder sb = new StringBuilder();
        // The format is "t=<millis> app=<app>"; a null app appears as the text null.
        sb.append("t=").append(Utils.getTimestamp()).append(" app=").append(app);
        return sb.toString();
    }

    private static String getAgentId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Synchronized, so concurrent callers receive distinct numbers. After Integer.MAX_VALUE the
     * counter wraps to negative values.
     */
    private static synchronized String getSequence() {
        return String.valueOf(sSequence++);
    }

    private String getOperatorType(Context context) {

        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String operator = tm.getNetworkOperator();

        String opeType = "0";
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            // 联通
            opeType = "2";
        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
            // 移动
            opeType = "1";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            // 电信
            opeType = "3";
        }
        return opeType;
    }

    private boolean checkSim(Context context) {
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String operator = tm.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }


    private static TelephonyManager getTelephonyManager(Context context) {
        // Cached from the first context; later contexts are ignored.
        if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return mTelephonyManager;
    }

    /**
     * Get user's sim carrier info.
     *
     * @param context
     * @return see {@link android.telephony.TelephonyManager#getSimOperatorName}
     */
    public static String getOperatorName(Context context) {
        // This default is returned only if the lookup throws, for example with a null context.
        // Otherwise the SIM operator name is returned as given.
        String operatorName = Config.NETWORK_NONE;
        try {
            operatorName = getTelephonyManager(context).getSimOperatorName();
        } catch (Throwable e) {
            MafLog.error(e);
        }
        return operatorName;
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    /**
     * 获取用户连接网络类型 ，Return the mobile data network type or wifi
     *
     * @param context 应用程序上下文环境
     * @return String
     */
    public static String getNetworkState(Context context) {

        // A missing connectivity service reports NONE instead of throwing.
        if (getConnectivityManager(context) == null) {
            return Config.NETWORK_NONE;
        }

        String networkState;
        try {
            NetworkInfo activeNetInfo;
            if (getConnectivityManager(context) == null) {
                networkState = Config.NETWORK_NONE;
            } else if ((activeNetInfo = getConnectivityManager(context).getActiveNetworkInfo()) == null
                    || !activeNetInfo.isAvailable()) {
                // No active network, or one that is not available, counts as NONE.
                networkState = Config.NETWORK_NONE;
            } else {

                // Wifi
                NetworkInfo wifiinfo = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wifi wins when it is connected or connecting, even if the active network is
                // mobile, and the method returns here.
                if (wifiinfo != null) {
                    NetworkInfo.State state = wifiinfo.getState();
                    if (state != null) {
                        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                            return Config.NETWORK_WIFI;
                        }
                    }
                }

                // Mobile network
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Mobile types are grouped by generation: LTE maps to 4G, HSPA to 3G and EDGE to
                // 2G. Any code not listed maps to UNKNOWN.
                int networkType = telephonyManager.getNetworkType();
                switch (networkType) {

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkState = Config.NETWORK_2G;
                    break;

                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkState = Config.NETWORK_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkState = Config.NETWORK_4G;
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    networkState = Config.NETWORK_UNKNOWN;
                    break;
                default:
                    networkState = Config.NETWORK_UNKNOWN;
                }
            }
        } catch (Throwable e) {
            // Any failure is logged and reported as NONE, so callers always get a label.
            networkState = Config.NETWORK_NONE;
            MafLog.error(e);
        }

        return networkState;
    }


    /**
     * Always returns a one-element list. Its carrier is the SIM operator name and its brand field
     * holds the network type label from getNetworkState.
     */
    public static List<OperatorInfo> getOperators(Context context) {
        List<OperatorInfo> operatorInfos = new ArrayList<OperatorInfo>();
        OperatorInfo operatorInfo = new OperatorInfo();
        operatorInfo.setCarrier(Utils.getOperatorName(context));
        operatorInfo.setBrand(Utils.getNetworkState(context));
        operatorInfos.add(operatorInfo);
        return operatorInfos;
    }
}
