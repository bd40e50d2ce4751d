/*
 * Picks a new handler for each request by looking at the request URL. The order of checks decides
 * ties: key URLs first, then playlist and segment files, then any http URL, and finally everything
 * else as a local file path. An empty URL gives null.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.util.VideoUrlUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ProxyHandlerFactory {

    public static final String CUSTOM_SECRET = "customsecret";

    public ProxyHandlerFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据请求url返回响应的处理类
     */
    public static IProxyHandler get(IHTTPSession httpSession) {
        String url = GetUrlUtil.get(httpSession);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Extension checks come before the http check, so a remote URL ending in ".m3u8" or ".ts"
        // still goes to the file handlers.
        if (url.endsWith(".key")) {
            // 处理m3u8密钥
            if (url.contains(CUSTOM_SECRET)) {
                return new M3u8OfflineKeyHandler();
            } else {
                return new M3u8OnlineKeyHandler();
            }
        } else if (url.endsWith(".m3u8")) {
            // 处理m3u8
            return new M3u8Handler();
        } else if (url.endsWith(".ts")) {
            // 处理ts
            return new TsHandler();
        } else if (VideoUrlUtil.isHttpUrl(url)) {
            // 处理在线资源
            return new OnlineResHandler();
        } else {
            // 处理离线资源
            return new OfflineResHandler();
        }
    }
}
