/*
 * Produces the mac_body value for a progress report by serialising the progress list to JSON with
 * Gson and signing it with HMAC-SHA256. The key is the MAC key of the user currently signed in
 * through UCManager, and the signature is returned Base64-encoded.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.smartcan.accountclient.UCManager;

import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 生成上报信息mac_body内容的工具类
 */

public class ReportMacUtil {

    /**
     * 生成mac body内容
     */
    public static String getMacBody(List<VideoProgress> progressList) {
        Gson gson=new Gson();
        String paramListStr=gson.toJson(progressList);
        return  getMacBody(paramListStr);
    }

    /**
     * 生成mac body内容
     */
    public static String getMacBody(String requestBodyJson) {
        // A user must be signed in with a MAC token, or this lookup fails before signing starts.
        return encryptHMac256(requestBodyJson, UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());
    }

    /**
     * 使用HMAC-SHA256加密算法对内容加密
     */
    private static String encryptHMac256(String content, String key) {
        String resultString = "";
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            // Base64.DEFAULT ends its output with a newline, so trim removes it. Both strings are
            // converted to bytes with the platform default charset.
            resultString = Base64.encodeToString(mac.doFinal(content.getBytes()), Base64.DEFAULT).trim();
            Log.i("ReportMacUtil", "content:" + content + " result:" + resultString);
        } catch (Exception e) {

        }
        // Any exception while signing is swallowed, leaving the empty initial result.
        return resultString;
    }


}
