package com.nd.qrcode.dynamic;

import android.text.TextUtils;

public class UrlUtils2 {

    public static String getFileName(String url){
        // Returns the text after the last slash; a URL without a slash comes back whole, and null
        // or empty gives "".
        return TextUtils.isEmpty(url)?"":url.substring(url.lastIndexOf("/")+1);
    }

    public static boolean isDynamicUrl(String url){
        // Matching is by exact prefix and case, so https or other hosts are not treated as
        // dynamic.
        return TextUtils.isEmpty(url)?false:url.startsWith("http://qrcode.example/s/dynamic/");
    }


    /**
     * The code of a dynamic url: the text after its last slash, without a query; "" for an url
     * that is not dynamic.
     */
    public static String extractCode(String url) {
        if (!isDynamicUrl(url)) {
            return "";
        }
        String code = getFileName(url);
        int q = code.indexOf('?');
        return q >= 0 ? code.substring(0, q) : code;
    }
}
