/*
 * Percent-encodes either a whole string or only the file-name segment of a URL, so the rest of the
 * URL stays intact.
 */
package com.nd.hy.android.content.lib.player.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Util UrlEncodeUtil
 */
public class UrlEncodeUtil {

    public UrlEncodeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 特殊字符编码
     */
    public static String enCode(String urlPath){
        // 特殊字符编码
        try {
            // The whole string is encoded, so "/" becomes "%2F", and if encoding fails the input
            // is returned unchanged.
            urlPath = URLEncoder.encode(urlPath,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlPath;
    }

    /**
     * 从路径中获取文件名称
     */
    private static String getFileName(String urlpath){
        String tempName = "";
        if (urlpath.contains("/")){
            String [] temp = urlpath.split("\\?")[0].split("/");
            if (temp.length != 0){
                tempName = temp[temp.length - 1];
            }
        }
        return tempName;
    }

    /**
     * 获取文件名经过编码的路径
     */
    public static String getRealVidoUrl(String urlPath){
        String tempPath = urlPath;
        String name = getFileName(urlPath);
        if (!TextUtils.isEmpty(name)){
            // replace swaps every occurrence of the name, and URLEncoder turns a space into "+",
            // so "a b.mp4" becomes "a+b.mp4".
            tempPath = tempPath.replace(name,URLEncoder.encode(name));
        }
        return tempPath;
    }

}
