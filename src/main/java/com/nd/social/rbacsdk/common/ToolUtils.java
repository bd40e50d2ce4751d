/*
 * Builds URL query strings. getParamString joins map entries as key=value pairs separated by "&",
 * encoding each value through getURLParam, and getUrlFormat attaches that string to a URL with the
 * right separator.
 */
package com.nd.social.rbacsdk.common;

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
	 * Keys are appended unencoded, the order follows the map's iteration order, and an empty map
	 * yields "". Example: {a=1, b="x y"}, iterated in that order, gives "a=1&b=x%20y".
	 */
	public static String getParamString(Map<String, String> map) {
		StringBuilder url = new StringBuilder();
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		boolean bFirst = true;
		while (iter.hasNext()) {
			if (false == bFirst) {
				url.append("&");
			} else {
				bFirst = false;
			}

			Map.Entry<String, String> entry = iter.next();
			String value = getURLParam(entry.getValue());
			url.append(entry.getKey()).append("=").append(value);
		}
		return url.toString();
    }

    /**
     * Adds "?" only when the URL has none; a URL already carrying a query gets the params appended
     * after an "&" unless it already ends with "?" or "&".
     */
    public static String getUrlFormat(String url, Map<String, String> map) {
        // A null or empty map returns url unchanged.
        if (null != map && !map.isEmpty()) {
            StringBuilder sb = new StringBuilder(url);
            if (!url.contains("?")) {
                sb.append("?");
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                sb.append("&");
            }
            sb.append(getParamString(map));
            url = sb.toString();
        }
        return url;
    }

	/**
	 * If encoding throws, the error is logged and "" is returned, so that pair becomes "key=".
	 */
	public static String getURLParam(String content) {
		String result = "";
		try {
			result = Uri.encode(content, "utf-8");
		} catch (Exception e) {
			Logger.e("ToolUtils.getURLParam", e.getMessage());
		}
		return result;
	}
}
