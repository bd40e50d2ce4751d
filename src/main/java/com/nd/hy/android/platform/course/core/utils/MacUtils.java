/*
 * Produces two kinds of MAC-based credentials. getWebMac turns a URL into a GET signing request
 * for SecurityDelegate. It then formats the returned access_token, nonce and mac fields as a MAC
 * authorization value and Base64-encodes it. getUserAnswerMacBody signs a JSON request body with
 * HmacSHA256, using the current user's MAC key, and returns the Base64 digest. Neither method
 * keeps state between calls.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.util.Base64;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mac工具类
 */

public class MacUtils {

    public static final String TAG = "MacUtils";

    public MacUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取WEB认证需要的MAC
     */
    public static String getWebMac(String webResUrl) {
        return getEncoderAuthorization(webResUrl);
    }

    /**
     * 获取认证信息并进行Base64编码
     */
    private static String getEncoderAuthorization(String WEB_RES_URL) {
        String authorization = getAuthorization(WEB_RES_URL);
        return Base64Coder.encodeString(authorization);
    }

    /**
     * 认证 WEB 资源认证信息
     */
    private static String getAuthorization(String urlPath) {
        int httpMethod = UcMethodConverter.convertToUcMethod("GET");
        // URI.create throws IllegalArgumentException for a malformed URL, and nothing in this
        // method catches it.
        URI uri = URI.create(urlPath);
        // getAuthority keeps any port, so the signed host is for example host:8080 rather than the
        // bare host name.
        String host = uri.getAuthority();
        String path = uri.getPath();
        String query = uri.getQuery();
        String uriPath = path;
        if (query != null) {
            // The query is appended so the signature covers it; a URL without a query is signed on
            // its path alone.
            uriPath = path + "?" + query;
        }
        String signInfoJson = SecurityDelegate.getInstance().calculateMACContent(httpMethod, host, uriPath, false);
        String authorization = "";
        try {
            JSONObject jsonObject = new JSONObject(signInfoJson);
            String id = jsonObject.optString("access_token");
            String nonce = jsonObject.optString("nonce");
            String mac = jsonObject.optString("mac");
            // If the JSON cannot be parsed, the stack trace is printed and the empty initial value
            // is returned, which getEncoderAuthorization still passes to Base64Coder.
            authorization = "MAC id=\"" + id + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return authorization;
    }

    /**
     * 获取用户答题请求体Json(POST)中攜带的参数MAC
     */
    public static String getUserAnswerMacBody(String jsonBody) {

        // The HMAC key is the current user's MAC key, so the signature is tied to whichever user
        // is logged in.
        String key = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        return encryptHMac256(jsonBody, key);
    }

    /**
     * 采用HmacSHA256签名后再进行Base64
     */
    private static String encryptHMac256(String data, String key) {
        String encrypData = "";
        try {
            // getBytes without a charset uses the platform default for both the key and the data;
            // on Android that default is UTF-8.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] text = mac.doFinal(data.getBytes());
            // trim removes the trailing newline that Base64.DEFAULT adds to its output.
            encrypData = Base64.encodeToString(text, Base64.DEFAULT).trim();
        } catch (Exception e) {
        }
        // Any exception during signing is swallowed, and the initial empty value is returned
        // instead.
        return encrypData;
    }
}
