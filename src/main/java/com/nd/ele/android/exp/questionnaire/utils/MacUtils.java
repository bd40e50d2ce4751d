/*
 * Produces request signatures for the current user: MAC authorization headers for URLs,
 * Base64-encoded for web use, and an HMAC-SHA256 signature over answer request bodies keyed by the
 * user's MAC key. The header path splits the URL into host and path-plus-query, obtains token,
 * nonce and mac values as JSON from SecurityDelegate, and formats them as one header string.
 */
package com.nd.ele.android.exp.questionnaire.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class MacUtils {

    public static final String TAG = "MacUtils";

    public MacUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * getWebAuth and getWebMac return the same value for the same URL, as both go through
     * getEncoderAuthorization.
     */
    public static String getWebAuth(String url) {
        return getEncoderAuthorization(url);
    }

    public static String getWebMac(String url) {
        return getEncoderAuthorization(url);
    }

    private static String getEncoderAuthorization(String url) {
        String auth = getAuthorization(url);
        return Base64Coder.encodeString(auth);
    }

    /**
     * Always signs as a GET request. A malformed URL makes URI.create throw
     * IllegalArgumentException to the caller, while unparseable MAC content is logged and yields
     * an empty string, which Base64 then encodes as empty.
     */
    private static String getAuthorization(String url) {
        //获取MacAuth
        int method = UcMethodConverter.convertToUcMethod("GET");
        URI uri = URI.create(url);
        String host = uri.getAuthority();
        String resourceId = getPath(uri);

        boolean calMac = false;
        String mContext = SecurityDelegate.getInstance().calculateMACContent(method, host, resourceId, calMac);
        String authInfo = "";

        JSONObject mCont = null;
        try {
            mCont = new JSONObject(mContext);
            authInfo = "MAC id=\"" + mCont.optString("access_token")
                    + "\",nonce=\"" + mCont.optString("nonce")
                    + "\",mac=\"" + mCont.optString("mac") + "\"";
        } catch (JSONException e) {
            Logger.e(e);
        }
        return authInfo;
    }

    /**
     * For path /v1/answers with query page=1 the resource id is /v1/answers?page=1; with an empty
     * or missing query it is just /v1/answers.
     */
    private static String getPath(URI uri) {
        String query = uri.getQuery();
        StringBuilder stringBuilder = new StringBuilder(uri.getPath());
        if (!TextUtils.isEmpty(query)) {
            stringBuilder.append("?");
            stringBuilder.append(query);
        }
        return stringBuilder.toString();
    }

    public static String getUserAnswerMacBody(String requestBodyJson) {
        return encryptHMac256(requestBodyJson, UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());
    }

    private static String encryptHMac256(String content, String key) {

        String resultString = "";
        try {
            SecretKeySpec secret = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(secret.getAlgorithm());
            mac.init(secret);
            // HMAC-SHA256 gives 32 bytes, which Base64.DEFAULT writes as 44 characters plus a
            // trailing newline; trim drops that newline. Any failure inside the try, such as a
            // null key or content, is logged and returns an empty string.
            resultString = Base64.encodeToString(mac.doFinal(content.getBytes()), Base64.DEFAULT).trim();

        } catch (Exception e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return resultString;
    }
}
