package com.nd.sdp.android.rnnews.newssdk.common;

import android.net.Uri;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;
import java.util.Map;

public class ToolUtils {

	public ToolUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 将Map对象转换为url参数字符串
	 */
	public static String getParamString(Map<String, String> param){
		StringBuilder url = new StringBuilder();

		boolean bFirst = true;
		// Entries are joined with "&" in the map's iteration order, so a HashMap gives no fixed
		// parameter order. Keys are not encoded, only values are.
		for (Iterator<Map.Entry<String, String>> iter = param.entrySet().iterator(); iter.hasNext();){
			if (!bFirst){
				url.append("&");
			}
			else {
				bFirst = false;
			}

			Map.Entry<String, String> entry = iter.next();
			String value = getURLParam(entry.getValue());
			url.append(entry.getKey()).append("=").append(value);
		}
		return url.toString();
	}

	/**
	 * 处理url和参数，返回最终的url串
	 */
	public static String getUrlFormat(String url, Map<String, String> param) {

		// A null or empty map returns url unchanged. "?" is appended only when absent, and "&" before
		// the new parameters when a query already exists and does not end with "?" or "&".
		if (param != null && !param.isEmpty()){
			StringBuilder sb = new StringBuilder(url);

			if (!url.contains("?")){
				sb.append("?");
			} else if (!url.endsWith("?") && !url.endsWith("&")){
				sb.append("&");
			}
			sb.append(getParamString(param));

			url = sb.toString();
		}

		return url;
	}

	/**
	 * 获取参数URL编码
	 */
	public static String getURLParam(String content){
		// If encoding throws, the exception is logged and the value becomes an empty string rather
		// than failing the whole request.
		String param = "";
		try {
			param = Uri.encode(content, "utf-8");
		} catch (Exception e) {
			Logger.e(ToolUtils.class, e.getMessage());
		}
		return param;
	}
}
