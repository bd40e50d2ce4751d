/*
 * Answers an HLS key request by taking the key straight from the URL, with no network call. The
 * text between "customsecret_" and "key" is reversed, Base64-decoded, and returned as the raw key
 * bytes. ProxyHandlerFactory picks this handler for ".key" URLs that contain "customsecret".
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.util.Base64;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.util.StrUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理m3u8离线密钥
 */
public class M3u8OfflineKeyHandler implements IProxyHandler {

    /**
     * The dot before "key" is unescaped and .* is greedy. Group 1 therefore runs from the first
     * "customsecret_" up to the last "key" preceded by any character.
     */
    public static final String REGEX_FORMAT = "customsecret_(.*).key";

    public M3u8OfflineKeyHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ResponseWrapper handle(IHTTPSession httpSession) {
        ResponseWrapper wrapper = null;
        try {
            String url = GetUrlUtil.get(httpSession);
            String encodeKey = getKey(url);
            // The key travels reversed in the URL, so it is reversed back before decoding. For
            // example, "cba" becomes "abc".
            encodeKey = StrUtil.reverse(encodeKey);
            byte[] key = Base64.decode(encodeKey.getBytes(), Base64.DEFAULT);
            // The decoded bytes are served from memory as the response body, with status OK.
            wrapper = new ResponseWrapper(Status.OK, "video/mpeg", new ByteArrayInputStream(key));
        } catch (Exception e) {
            // do nothing
        }
        // Any failure in extraction, reversal or decoding is swallowed and gives null.
        return wrapper;
    }

    /**
     * 从url中获取密钥
     */
    private String getKey(String url) {
        Pattern pattern = Pattern.compile(REGEX_FORMAT);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            // A URL without a match yields an empty string, which then passes through reversal and
            // decoding.
            return "";
        }
    }
}
