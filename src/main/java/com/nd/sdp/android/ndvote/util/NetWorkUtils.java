/*
 * Answers questions about the active network through ConnectivityManager: which mobile carrier the
 * APN belongs to, whether any network is available, whether it is WiFi, and whether it should
 * count as low speed. Each method reads the current active NetworkInfo on every call, and nothing
 * is cached. isLowerRateNetWork takes its context from the SdkManager application rather than from
 * the caller.
 */
package com.nd.sdp.android.ndvote.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datalayer.manager.SdkManager;

public class NetWorkUtils {

	private static final  int CMCC = 1; //中国移动
	private static final  int CUCC = 2; //中国联通
	private static final  int CTCC = 3; //中国电信

	public NetWorkUtils(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	/**
	 * 获取手机网络类型
	 * @param context  上下文
	 * @return int 1表示移动，2表示联通，3表示电信，-1表示获取不了
	 */
	public static int getAPNType(Context context) {
		// context must not be null here, unlike in judgeNetWorkStatus.
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return -1;
		}
		int nType = networkInfo.getType();
		int netType = -1;
		// Only mobile connections with APN extra info are classified; WiFi and unknown APNs give
		// -1.
		if (nType == ConnectivityManager.TYPE_MOBILE && networkInfo.getExtraInfo() != null) {
			// The APN is lower-cased first, so "CMNET" matches as well as "cmnet".
			String extraInfo = networkInfo.getExtraInfo().toLowerCase();
			if (extraInfo.equals("cmnet") || extraInfo.equals("cmwap")) {
				netType = CMCC;
			} else if (extraInfo.equals("3gnet") || extraInfo.equals("3gwap")
					|| extraInfo.equals("uninet") || extraInfo.equals("uniwap")) {
				netType = CUCC;
			} else if (extraInfo.equals("ctnet") || extraInfo.equals( "ctwap")) {
				netType = CTCC;
			}
		}
		return netType;
	}

	/**
	 *  判断网络连接状态
	 * @param context 上下文
	 * @return boolean
	 */
	public static boolean judgeNetWorkStatus(Context context) {
		if(null == context){
			return false;
		}
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		boolean isCon = false;
		if (networkInfo != null) {
			// Uses isAvailable rather than isConnected to decide the result.
			isCon = networkInfo.isAvailable();
		}
		return isCon;
	}
    /**
     * 判断是否是WIFI连接
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network.
        return activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
	/**
	 * 判断是否为低速网络
	 * @return true表示无网络信息或移动GPRS网络，其它为false
	 */
	public static boolean isLowerRateNetWork(){
		// Starts as true, so a missing application, context or active network is reported as low
		// speed.
		boolean lowerRateNetWork = true;
		 Application application = SdkManager.sharedManager().getApp();
		 if(null == application){
			 return lowerRateNetWork;
		 }
		 Context  context = application.getApplicationContext();
		 if(null == context){
			 return lowerRateNetWork;
		 }
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo networkINfo = cm.getActiveNetworkInfo();  
		if (networkINfo == null) {
			return lowerRateNetWork;
		}
        int netType = networkINfo.getType();  
        if (netType == ConnectivityManager.TYPE_WIFI ) {  
            lowerRateNetWork = false;  
        } else if (netType ==  ConnectivityManager.TYPE_MOBILE) {  
            int netSubYtpe = networkINfo.getSubtype(); 
            // Only the GPRS subtype counts as low speed; every other mobile subtype returns false.
            switch (netSubYtpe) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            	lowerRateNetWork = true; break;
            default: lowerRateNetWork = false;
            	break;
            }
        } else {
            // Types that are neither WiFi nor mobile are treated as not low speed.
            lowerRateNetWork = false;
        }
        return lowerRateNetWork;
	}
}
