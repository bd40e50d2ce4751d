/*
 * Snapshots device, network, app and user details when constructed and turns them into two JSON
 * strings for the IM login: a login-info object and an auth object carrying a MAC signature. The
 * constructor fills all fields once; getLoginInfoData only formats them, while getLoginAuthData
 * looks up the current user and signs again on each call. Each instance draws a new random device
 * id, so each new generator yields a different device_info.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.util.UUID;

import org.json.JSONObject;

public class AppLoginInfoGenerator {

	String uniqueId;
	String authId;
	String deviceName;
	String networkType;
	String appVersion;
	String appId;
	boolean isUcMigrated;
	boolean isHeaderSwitch = false;
	int version;
	/**
	 * Copied into the "encrypt" key; the constructor sets it to 0, so that key is left out unless
	 * the field is changed later.
	 */
	int nEncryptValue;

	
	/**
	 * 构造函数初始化数据
	 */
	public AppLoginInfoGenerator(Context ctx) {
		
		// Any exception here is printed and swallowed, so the object is still built and fields not
		// yet reached keep null, false or 0.
		try {
			
		
			nEncryptValue = 0;
		
			// Prefix plus a random UUID, e.g. "android_" followed by 36 characters, new for every
			// instance.
			uniqueId = "android_" + UUID.randomUUID().toString();
		
			// 当前登录用户的ID
			authId = String.valueOf(UCManager.getInstance().getCurrentUserId());
		
			deviceName = "android";
			if(!TextUtils.isEmpty(Build.MODEL))
				deviceName = Build.MODEL;
		
			com.nd.sdp.im.transportlayer.enumConst.IMNetwokType tmpNetwork = TransportNetWorkUtils.getCurrentNetworkType(ctx);
			// A null and an UNKNOWN network both end up as the UNKNOWN label.
			if(tmpNetwork != null && tmpNetwork != com.nd.sdp.im.transportlayer.enumConst.IMNetwokType.UNKNOWN)
				networkType = tmpNetwork.getDesc();
			else
				networkType = com.nd.sdp.im.transportlayer.enumConst.IMNetwokType.UNKNOWN.getDesc();

			appId = AppFactory.instance().getEnvironment("appid", "");
			// parseBoolean gives true only for the text "true" in any case; a missing or other
			// value gives false.
			isUcMigrated = Boolean.parseBoolean(AppFactory.instance().getEnvironment("sdp-migrated"));
			String isHeaderSwitchStr = AppFactory.instance().getEnvironment("auth-header-switch", "");
			if(TextUtils.isEmpty(isHeaderSwitchStr)){
				isHeaderSwitch = false;
			}
			
			try {
				isHeaderSwitch = Boolean.parseBoolean(isHeaderSwitchStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// getPackageInfo returns null on failure; reading versionName then throws into the
			// outer catch, leaving appVersion null.
			appVersion = getPackageInfo(ctx).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getLoginInfoData() {
		
		String loginInfoData = "";
		
		if(nEncryptValue != 0)//如果启用加密
		{
			// auth_id and the two %b values are written unquoted, as a JSON number and booleans,
			// and push_flag is fixed at 1.
			loginInfoData = String.format(
					"{\"device_info\":\"%s\",\"device_name\":\"%s\",\"network_type\":\"%s\",\"version\":\"%s\",\"encrypt\":\"%s\",\"sdp-app-id\":\"%s\",\"sdp-migrated\":%b,\"auth_id\":%s,\"auth-header-switch\":%b,\"push_flag\":1}",
					uniqueId,
					deviceName,
					networkType,
					appVersion,
					nEncryptValue,
					appId,
					isUcMigrated,
					authId,
					isHeaderSwitch);
		}
		else
		{
			loginInfoData = String.format(
					"{\"device_info\":\"%s\",\"device_name\":\"%s\",\"network_type\":\"%s\",\"version\":\"%s\",\"sdp-app-id\":\"%s\",\"sdp-migrated\":%b,\"auth_id\":%s,\"auth-header-switch\":%b,\"push_flag\":1}",
					uniqueId,
					deviceName,
					networkType,
					appVersion,
					appId,
					isUcMigrated,
					authId,
					isHeaderSwitch);
		}

		return loginInfoData;
	}

	/**
	 * 将UC分配的鉴权信息存在 String 对象返回
	 * @return String 对象
	 * @throws Throwable
	 */
	public String getLoginAuthData() throws Throwable {

		try{
	        CurrentUser user = UCManager.getInstance().getCurrentUser();
	        // Asks SecurityDelegate for a MAC over the path "/id=" plus the user id, e.g.
	        // "/id=123" for user 123, and parses the result as JSON. A null current user throws
	        // here and goes through the catch below.
	        String context = SecurityDelegate.getInstance().calculateMACContent(1, "uc.im", "/id="+user.getUserId(), true);
	  
	
	        JSONObject jsonObj=new JSONObject(context);
	        // optString gives an empty string for a missing key, so an absent field becomes "" in
	        // the output rather than an error.
	        String access_token = jsonObj.optString("access_token");
	        String mac = jsonObj.optString("mac");
	        String nonce = jsonObj.optString("nonce");
	        return String.format(
   					"{\"access_token\":\"%s\",\"mac\":\"%s\",\"nonce\":\"%s\"}",
   					access_token,
   					mac,
   					nonce);
        }catch(Exception e){
        	// Logs, prints and rethrows, so callers of genLoginAuthData see the original
        	// exception.
        	LogProxy.v("TransportLog", "startIM:doAction fail:get auth info failed:"+e.getMessage());
		   	e.printStackTrace();
		    throw e;
        }
	}

	/**
	 * Returns null instead of throwing when the package lookup fails.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}


}
