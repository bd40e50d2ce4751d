/*
 * Turns a request URL into a MAC authorization value. replaceUrl first strips the placeholder
 * parameter. getAuthHeader then asks SecurityDelegate for MAC content over the URL's host and its
 * path plus filtered query, and formats the reply as a MAC id/nonce/mac string. calculateMac
 * Base64-encodes that string and getAuth returns it unencoded. Failures are logged and give an
 * empty string.
 */
package com.nd.edu.router.sdk.mac;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.edu.router.sdk.config.Constant;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class H5MacStrategy extends AbsMacStrategy {

    private static final String TAG = "el-router:H5MacStrategy";

    public H5MacStrategy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将传入的targetUrl 除去 __mac 部分后的url
     * @param targetUrl URL
     * @return 原url经过截取后的纯净的的url
     */
    @Override
    @Deprecated
    public String replaceUrl(String targetUrl) {

        if (!TextUtils.isEmpty(targetUrl)) {
            // Removes the '&'-prefixed forms in both placeholder styles first, so the checks below
            // only handle the parameter placed right after '?'.
            targetUrl = targetUrl.replace(Constant.MAC_MAC, "").replace(Constant.$MAC_MAC, "");
            // When other parameters follow, only "__mac=...&" is removed and the '?' stays:
            // "a?__mac={__mac_0}&b=1" becomes "a?b=1". When it is the only parameter, the '?' goes
            // too.
            if (targetUrl.contains("?" + Constant.__MAC_MAC + "&")) {
                targetUrl = targetUrl.replace(Constant.__MAC_MAC + "&", "");
            } else if (targetUrl.contains("?" + Constant.__MAC_MAC)) {
                targetUrl = targetUrl.replace("?" + Constant.__MAC_MAC, "");
            }
            if (targetUrl.contains("?" + Constant.__$MAC_MAC + "&")) {
                targetUrl = targetUrl.replace(Constant.__$MAC_MAC + "&", "");
            } else if (targetUrl.contains("?" + Constant.__$MAC_MAC)) {
                targetUrl = targetUrl.replace("?" + Constant.__$MAC_MAC, "");
            }
        }
        return targetUrl;
    }

    /**
     * 计算Mac
     * @param targetUrl URL
     * @return 计算后的Mac值
     */
    @Override
    @Deprecated
    public String calculateMac(String targetUrl) {
        String authStr = "";

        if (!TextUtils.isEmpty(targetUrl) &&
                (targetUrl.contains(Constant.__MAC_MAC) || targetUrl.contains(Constant.__$MAC_MAC))) {
            String packedStr = getAuthHeader(replaceUrl(targetUrl),0);
            // Android's Base64.DEFAULT wraps lines and ends the output with a newline.
            authStr = Base64.encodeToString(packedStr.getBytes(), Base64.DEFAULT);
        } else {
            // An empty URL, or one without a placeholder, is returned unchanged rather than
            // encoded.
            authStr = targetUrl;
        }

        return authStr;
    }

    @Override
    public String replaceUrl(String targetUrl,String key, String value) {
        if (!TextUtils.isEmpty(targetUrl)) {

            targetUrl = targetUrl.replace("&"+key+"="+value, "");
            // Same order for any key=value pair: "p?k=v&x=1" becomes "p?x=1" and "p?k=v" becomes
            // "p". Every occurrence of a matched text is removed.
            if (targetUrl.contains("?"+key+"="+value + "&")) {
                targetUrl = targetUrl.replace(key+"="+value + "&", "");
            } else if (targetUrl.contains("?"+key+"="+value)) {
                targetUrl = targetUrl.replace("?"+key+"="+value, "");
            }

        }
        return targetUrl;
    }


    @Override
    public String calculateMac(String targetUrl,String key,String value) {
        String authStr = "";
        // An empty argument of any kind gives an empty string.
        if (!TextUtils.isEmpty(targetUrl)&& !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            String packedStr = getAuthHeader(replaceUrl(targetUrl,key,value),0);
            authStr = Base64.encodeToString(packedStr.getBytes(), Base64.DEFAULT);
        }
        return authStr;
    }

    @Override
    public String getAuth(String targetUrl, String key, String value) {
        String authStr = "";
        if (!TextUtils.isEmpty(targetUrl)&& !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            String packedStr = getAuthHeader(replaceUrl(targetUrl,key,value),0);
            authStr = packedStr;
        }
        return authStr;
    }


    @Override
    public String getAuthHeader(String url, int method) {
        String auth = "";
            try {

                // A malformed URL makes URI.create throw, and a bad reply makes the JSON parse
                // throw. Both land in the catch and leave auth empty.
                URI uri = URI.create(url);
                // The authority keeps any port, e.g. "h.com:8080".
                String host = uri.getAuthority();
                String resourceID = getPath(uri);
                String macContent = SecurityDelegate.getInstance().calculateMACContent(method, host, resourceID, false);

                JSONObject j = new JSONObject(macContent);

                // optString turns missing fields into empty strings inside the quotes.
                auth = "MAC id=\"" + j.optString("access_token") +
                        "\",nonce=\"" + j.optString("nonce") +
                        "\",mac=\"" + j.optString("mac") + "\"";
            } catch (Exception ex) {
                Ln.d(TAG, ex.getMessage());
            }


         return auth;
    }

    @Override
    public String getAccessToken(String url, int method) {
        String host = "";
        String resourceID = "";
        String access_token = "";
        try {
            String macContent = SecurityDelegate.getInstance().calculateMACContent(method, host, resourceID, false);

            JSONObject j = new JSONObject(macContent);
            // Only the access_token field is kept. It is empty if that field is absent or the call
            // fails.
            access_token = j.optString("access_token");
        } catch (Exception ex) {
            Ln.d(TAG, ex.getMessage());
        }
        return access_token;

    }

    private String getPath(URI uri) {
        String query = uri.getQuery();
        StringBuilder strPath = new StringBuilder(uri.getPath());
        if (!TextUtils.isEmpty(query)) {
            StringBuilder strBuilderRemoveQueryMafParams = removeQueryMafParams(query);

            // '?' is added only when a parameter survives filtering, so "/p?_maf_x=1" yields "/p".
            if (!TextUtils.isEmpty(strBuilderRemoveQueryMafParams)) {
                strPath.append("?");
                strPath.append(strBuilderRemoveQueryMafParams);
            }
        }
        return strPath.toString();
    }

    /**
     * uri是否是带有参数，如果有参数,则剔除空参数和带maf的参数,然后参数按顺序重新组装
     */
    private StringBuilder removeQueryMafParams(String query) {
        StringBuilder result = new StringBuilder();

        if (query != null && query.length() > 0) {
            String[] params = query.split("&");

            List<String> pList = new ArrayList<>(Arrays.asList(params));
            for (Iterator<String> it = pList.iterator(); it.hasNext();) {
                String p = it.next();
                // Keeps the parameter unless it is empty or its name starts with "_maf" in any
                // letter case. Those are removed through the iterator.
                if (!TextUtils.isEmpty(p) && !p.toLowerCase().startsWith("_maf")) {
                    continue;
                }
                it.remove();
            }
            for (Iterator<String> it = pList.iterator(); it.hasNext();) {
                String p = it.next();
                // Joins with '&' only between items and keeps the original order:
                // "b=2&&_maf_t=1&a=1" gives "b=2&a=1".
                result.append(p).append(it.hasNext() ? "&" : "");
            }
        } else {
            result.append(query);
        }

        return result;
    }

}
