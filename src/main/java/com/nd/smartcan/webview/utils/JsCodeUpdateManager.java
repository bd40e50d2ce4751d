/*
 * Holds a JSON array fetched from a server, refreshing it at most once per configured interval.
 * beginCheckUpdate compares the time since the last check with checkUpdateTime minutes and, once
 * that has passed, starts a background thread that downloads the array into mJsonArray.
 * getJsCodeData returns whatever was last stored, which is null until a download succeeds.
 * setServerUrl and setCheckUpdateTime take effect only for checks started after they are called.
 */
package com.nd.smartcan.webview.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.webview.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class JsCodeUpdateManager {

	private static final String TAG = "JsCodeUpdateManager";
	private String serverUrl = null;

	private int checkUpdateTime = 0;
	private long lastCheckTime = 0;
	volatile JSONArray mJsonArray = null;

	private static volatile JsCodeUpdateManager mJsCodeUpdateManager = null;

	private JsCodeUpdateManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public static JsCodeUpdateManager getInstance() {
		if (null == mJsCodeUpdateManager) {
			synchronized (JsCodeUpdateManager.class) {
				if (null == mJsCodeUpdateManager)
					mJsCodeUpdateManager = new JsCodeUpdateManager();
			}
		}
		return mJsCodeUpdateManager;
	}

	/**
	 * 设置检查更新的时间间隔（分钟）
	 * 
	 * @param time
	 */
	public void setCheckUpdateTime(int time) {
		this.checkUpdateTime = time;
	}

	/**
	 * 开始检查js代码更新
	 */
	public void beginCheckUpdate() {
		long currentTime = System.currentTimeMillis();
		// With the default interval of 0, any call made after the clock has advanced starts a
		// download, and the first call always does because lastCheckTime starts at 0. With 5
		// minutes, a call 200000 ms after the last check does nothing, because 200000 is not above
		// 300000.
		if ((currentTime - this.lastCheckTime) > (checkUpdateTime * 60 * 1000)) {// 距离上1次更新超过预定时长
			Logger.d(TAG, "currentTime:" + currentTime + "  lastCheckTime:"
					+ lastCheckTime);
			// The time is recorded before the download starts, so even a failed download waits a
			// full interval before the next attempt.
			this.lastCheckTime = currentTime;
			getJsCodeFromServer();
			Logger.d(TAG, "距离上一次更新超过预定时间，开始更新JS代码");
		} else {
			Logger.d(TAG, "暂不检查更新,未超过检查更新时间间隔:" + checkUpdateTime + " min.");

		}
	}

	/**
	 * 从服务器获取JS代码更新数据
	 */
	private void getJsCodeFromServer() {
		new Thread() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void run() {
				if (null == serverUrl) {
					serverUrl = WebViewUtil.joinHttpStr(new String[] {
							"cdn.vendor.example/", "v0.1/",
							"static/release_package_repository/", "fullScreen.json?1111" });
				}
				Logger.i(TAG, "serverUrl = " + serverUrl);

				String updateServerUrl = serverUrl;
				if (null == serverUrl) {
					return;
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("_maf_no_authorization", true);
				ClientResource cr = new ClientResource(updateServerUrl);
				cr.setOptions(map);

				try {
					String jsonContent = cr.get();
					// The array is replaced only on success; after a network or parse failure the
					// previous array is kept.
					mJsonArray = new JSONArray(jsonContent);
				} catch (ResourceException e) {
					Logger.w(TAG, e.getMessage());
				} catch (JSONException e) {
					Logger.w(TAG, e.getMessage());
				}
			}

		}.start();

	}

	/**
	 * 获取各个版本更新数据
	 */
	public JSONArray getJsCodeData() {

		return mJsonArray;

	}
}
