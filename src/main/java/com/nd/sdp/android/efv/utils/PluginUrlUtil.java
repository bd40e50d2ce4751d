/*
 * Moves plugin URLs onto the unified SDP host. URLs starting with cmp and empty values come back
 * unchanged, and so does any URL when no unified host is set.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;

import com.nd.hy.ele.common.widget.util.SdpUtil;

/**
 * 专门用于处理插件和其UI交互相关的URL配置工具
 */
public class PluginUrlUtil {
    /**
     * 如果是cmp:开头的使用已有的url，否则将域名替换为统一域名
     */
    public static String fix(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("cmp")) {
            return url;
        }

        String unifiedUrl = SdpUtil.getUnifiedUrl();

        if (!TextUtils.isEmpty(unifiedUrl)) {
            // 跳过协议部分，取域名后的第一个/
            int index = url.indexOf("/", 8);
            //后缀
            String post = index >= 0 ? url.substring(index) : "";
            url = unifiedUrl + post;
        }

        return url;
    }

}
