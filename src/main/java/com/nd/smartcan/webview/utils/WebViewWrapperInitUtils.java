/*
 * Decides whether WebView caching should be enabled by checking the device brand and model against
 * a blacklist JSON bundled in the app assets. init stores the result in the static isInit and
 * isCacheShouldOpen flags. The Context overload opens the asset and the stream overload does the
 * matching, with convertStreamToString reading and closing the stream. A missing asset, a null
 * argument or malformed JSON yields false, so caching stays off.
 */
package com.nd.smartcan.webview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewWrapperInitUtils {

    private static String TAG = WebViewWrapperInitUtils.class.getName();
    //JSON中用到的KEY
    private static String BRAND = "brand";
    private static String MODEL = "model";
    private static String VALUE = "value";
    private static String IS_ALL_EXCLUDED = "isAllExcluded";

    //是否初始化
    public static boolean isInit = false;
    //当前设备是否支持Cache
    public static boolean isCacheShouldOpen = false;

    public WebViewWrapperInitUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化时需要做的工作
     * 1.根据设备类型和型号来决定是否开启Cache
     * @param context
     */
    synchronized public static boolean init(Context context){
        // isInit is set before the check and stays true even when the check returns false.
        isInit = true;

        isCacheShouldOpen = isCacheShouldOpen(context);

        return isCacheShouldOpen;
    }

    /**
     * 根据设备类型和型号来决定是否开启Cache
     */
    public static boolean isCacheShouldOpen(Context context) {
        Logger.d(TAG,"当前品牌是："+ Build.BRAND + " " + "当前型号是： "+ Build.MODEL);
        //获取黑名单文件的输入流
        InputStream inputStream = getCacheBlackList(context);

        //开始转化黑名单的json文件，并根据品牌与型号去查是否需要显示Cache
        return isCacheShouldOpen(inputStream, Build.BRAND, Build.MODEL);
    }


    /**
     * 根据设备品牌和型号去黑名单中查找是否在内，若在，则禁止使用Cache，若不在，则允许使用Cache
     * @param inputStream 黑名单文件的输入流
     * @param brand 品牌（通过Android API Build.Brand获得）
     * @param model 型号（通过Android API Build.Model获得）
     * @return 当前设备是否允许开启WebView的Cache
     */
    public static boolean isCacheShouldOpen(InputStream inputStream, String brand, String model){
        //开始转化黑名单的json文件，并根据品牌与型号去查是否需要显示Cache
        String cacheBlackList = null;
        // Any null input turns caching off rather than on.
        if (null == inputStream || null == brand || null == model) {
            Logger.w(TAG, "inputStream or brand or model is null!");
            return false;
        }
        //字节输入流转成字符串
        cacheBlackList = convertStreamToString(inputStream);
        JSONArray jsonArray = null;

        try {
            jsonArray = new JSONArray(cacheBlackList);
        } catch (JSONException e1) {
            e1.printStackTrace();
            Logger.w(TAG, "cacheBlackList 不为json文件，转换失败！");
            return false;
        }

        try{
            int len = jsonArray.length();
            JSONObject brandJson = null;
            for (int i = 0; i < len; i++) {
                brandJson = jsonArray.getJSONObject(i);
                // Brand and model are compared exactly and case-sensitively. A matching brand with
                // isAllExcluded true blocks every model; otherwise only its listed models are
                // blocked. For example, [{brand:A, isAllExcluded:false, model:[{value:M1}]}] gives
                // false for A/M1 and true for A/M2 and B/M1. Any entry missing brand, or a
                // matching entry missing isAllExcluded or model, makes the whole check return
                // false.
                if (brandJson.getString(BRAND).equals(brand)) {
                    if (brandJson.getBoolean(IS_ALL_EXCLUDED)) { // 是否全部被排除（不开启Cache）
                        Logger.w(TAG, "该品牌 " + brand + "的手机，全部被禁止开启WebView缓存！");
                        return false;
                    }
                    JSONArray modelArray = brandJson.getJSONArray(MODEL);
                    int modelLen = modelArray.length();
                    JSONObject modelJson = null;
                    for (int j = 0; j < modelLen; j++) {
                        modelJson = modelArray.getJSONObject(j);
                        if (modelJson.getString(VALUE).equals(model)) {
                            Logger.w(TAG, "该品牌 " + brand + "的" + model + "手机，被禁止开启WebView缓存！");
                            return false;
                        }
                    }
                }
            }
        }catch (JSONException e){
            Logger.w(TAG, "json 转换失败！");
            return false;
        }
        // Reached only when no listed brand blocks this device, which includes an empty array.
        Logger.w(TAG, "该品牌 " + brand + "的" + model + "手机，允许开启WebView缓存！");
        return true;
    }

    /**
     * 静态方法：字节流转换成字符串
     */
    public static String convertStreamToString(InputStream is){
        // Uses the platform default charset, and readLine drops line breaks, so lines are joined
        // without separators. The stream is closed in every case, and a read error returns the
        // text read so far.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try{
            while ((line = reader.readLine()) != null){
                sb.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try{
                is.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 获取黑名单的JSON文件的输入流
     */
    public static InputStream getCacheBlackList(Context context){
        // Returns null when the asset cannot be opened, which the caller turns into caching off;
        // otherwise the stream is wrapped in a buffer and later closed by convertStreamToString.
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try{
            is = assetManager.open("cacheBlackList.json");
        }catch (IOException e){
            Logger.e(TAG, "get CacheBlackList.json fail: " + e.getMessage());
            return null;
        }
        return new BufferedInputStream(is);
    }
}
