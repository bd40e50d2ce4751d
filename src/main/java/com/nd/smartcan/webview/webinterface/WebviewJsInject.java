/*
 * Looks up the script to inject for entering or leaving full screen on particular sites. The data
 * comes from JsCodeUpdateManager as a JSON array: the object at index 0 maps site keys to
 * enter-fullscreen scripts, and the object at index 1 maps the same keys to exit scripts.
 * getWebList takes the site keys from index 0, and getJsCode matches them as substrings of the
 * page URL.
 */
package com.nd.smartcan.webview.webinterface;

import android.os.Build;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Webview的js注入
 */
public class WebviewJsInject {

    private static final String TAG = "WebviewJsInject";
    /**
     * Passed as flags to getJsCode to pick the script object at index 0; EXIT_FULLSCREEN picks
     * index 1.
     */
    public static final int ENTER_FULLSCREEN = 1;//进入全屏
    public static final int EXIT_FULLSCREEN = 2;//退出全屏

    // 土豆站点
    private static final String TUDOU_SIMPLE_URL = "tudou.com";

    public WebviewJsInject() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得jsCode
     *
     * @param url   地址
     * @param flags 类型
     * @return jsCode
     */
    public static String getJsCode(String url, int flags) {
        JSONArray jsCodeData = JsCodeUpdateManager.getInstance().getJsCodeData();//获取json数组
        // Stays null when the data or URL is missing, no key matches, or flags is neither 1 nor 2.
        String jsCode = null;
        if (jsCodeData == null) {
            Logger.w(TAG, "getJsCode:jsCodeData is null");
        } else if (url == null) {
            Logger.w(TAG, "getJsCode:url is null");
        } else {
            List<String> webList = getWebList(jsCodeData);
            for (String simpleUrl : webList) {
                // Matching is by substring, so a key such as "example.com" also matches any
                // subdomain URL.
                if (!url.contains(simpleUrl)) {
                    continue;
                }
                // The loop does not stop at the first match, so when several keys appear in the
                // URL, the last one iterated decides the result.
                if (flags == ENTER_FULLSCREEN) {
                    try {
                        JSONObject jsCodeObject = jsCodeData.getJSONObject(0);//得到全屏的jsCode
                        // get() throws JSONException for a missing key. The exception is logged,
                        // and jsCode keeps the value found for any earlier match.
                        jsCode = (String) jsCodeObject.get(simpleUrl);
                    } catch (JSONException e) {
                        Logger.i(TAG, e.getMessage());
                    }
                }
                if (flags == EXIT_FULLSCREEN) {
                    try {
                        JSONObject jsCodeObject = jsCodeData.getJSONObject(1);//得到关闭全屏的jsCode
                        // A key from index 0 with no entry at index 1 ends in the same exception,
                        // so there is no exit script for that site.
                        jsCode = (String) jsCodeObject.get(simpleUrl);
                    } catch (JSONException e) {
                        Logger.i(TAG, e.getMessage());
                    }
                }
            }
            Log.i(TAG, " jscode ==" + jsCode);
        }
        return jsCode;
    }

    /**
     * 获得当前站点列表
     *
     * @param jsCodeData jsCode数据
     * @return 站点列表
     */
    public static List<String> getWebList(JSONArray jsCodeData) {
        // Returns null only for null input. If index 0 is missing or not an object, the list
        // returned is empty.
        List<String> webList = null;
        if (jsCodeData == null) {
            return webList;
        }
        webList = new ArrayList<>();
        try {
            Log.i(TAG, "getWebList===: " + jsCodeData.toString());
            JSONObject obj = jsCodeData.getJSONObject(0);//得到一个jsCode

            Iterator iterator = obj.keys();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                webList.add(s);
            }
        } catch (JSONException e) {
            Logger.i(TAG, e.getMessage());
        }
        return webList;
    }

    /**
     * 是否应该使用jsCode
     *
     * @param simpleUrl 地址
     * @return 是否应该使用jsCode
     */
    private static boolean shouldInjectJsCode(String simpleUrl) {
        return simpleUrl.equals(TUDOU_SIMPLE_URL) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
