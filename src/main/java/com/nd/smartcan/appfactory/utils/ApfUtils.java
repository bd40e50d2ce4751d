/*
 * Reads app-wide settings from the AppFactory environment and JSON configuration and turns them
 * into usable values. For screen orientation, getScreenOrientation takes the first string of the
 * "ScreenOrientation" JSON array and getScreenOrientationIntValue maps it to an ActivityInfo
 * constant. getOrientation falls back to SCREEN_ORIENTATION_UNSPECIFIED when either step yields
 * null. getConfigClass looks up a class name under the properties of the current environment's
 * build.json entries, and invokeConfigObject instantiates such a name by reflection.
 * setJsonFactoryFromJson replaces the AppFactory JSON factory, passing the old one to the new
 * factory's constructor.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.config.JsonFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApfUtils {

    private static final String TAG = ApfUtils.class.getSimpleName();

    public ApfUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when the environment value is empty, when the array is empty, or when parsing
     * fails; parse errors are only logged. Example: "[\"landscape\",\"portrait\"]" gives
     * "landscape".
     */
    public static String getScreenOrientation(){
        String orientation = null;
        try {
            String jsonstr = AppFactory.instance().getEnvironment("ScreenOrientation");
            if(!TextUtils.isEmpty(jsonstr)) {
                JSONArray list = new JSONArray(jsonstr);
                if (list != null && list.length() > 0) {
                    orientation = list.getString(0);
                }
            }
        }catch (Exception e){
            Logger.w(TAG,e.getMessage());
        }

        return orientation;
    }

    /**
     * 屏幕方向文本转数值
     * @param screenOrientation
     * @return
     */
    public static Integer getScreenOrientationIntValue(String screenOrientation){
        Integer orientationIntValue;
        if( TextUtils.isEmpty(screenOrientation)){
            orientationIntValue = null;
        }else{
            // Lower-casing and trimming let " Landscape " and "LANDSCAPE" both match "landscape";
            // compound values such as "sensorLandscape" must be written without separators.
            String orientationValue = screenOrientation.toLowerCase().trim();
            switch(orientationValue){
                case "landscape":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;break;
                case "sensorlandscape":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;break;
                case "portrait":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;break;
                case "sensorportrait":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;break;
                case "user":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_USER;break;
                case "behind":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_BEHIND;break;
                case "sensor":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_SENSOR;break;
                case "nosensor":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;break;
                case "unspecified":orientationIntValue = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;break;
                // Unknown text yields null rather than a default, which leaves the fallback to
                // getOrientation.
                default: orientationIntValue = null;break;
            }
        }
        return orientationIntValue;
    }

    public static int getOrientation(){
        String strOrientation = getScreenOrientation();
        Integer nullableConfig = ApfUtils.getScreenOrientationIntValue(strOrientation);

        // Example: environment "[\"Portrait\"]" gives SCREEN_ORIENTATION_PORTRAIT, while a missing
        // value or "[\"upside\"]" gives SCREEN_ORIENTATION_UNSPECIFIED.
        return nullableConfig!=null?nullableConfig:ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * 从Json设置新的配置
     * @param jsonConfig
     */
    public static void setJsonFactoryFromJson(JSONObject jsonConfig){
        // Null input only logs a warning and leaves the current factory in place.
        if (jsonConfig == null) {
            Logger.w(TAG, "setJsonFactoryFromJson 参数为空，无法设置");
        }else{
            IJsonFactory oldFactory = AppFactory.instance().getJsonFactory();
            AppFactory.instance().setJsonFactory(new JsonFactory(jsonConfig,oldFactory));
            Logger.w(TAG, "新配置设置成功，重启应用后才能生效！");
        }
    }

    /**
     *  读取配置文件内的配置类
     */
    public static String getConfigClass(String key) {
        try{
            String curEnv = ProtocolUtils.getLocalConfig();
            // The path is "/<env>/components/build.json", with env taken from
            // ProtocolUtils.getLocalConfig. Each list item is expected to be a map holding a
            // nested "properties" map.
            List<Object> list = AppFactory.instance().getJsonFactory().getListByPath("/" + curEnv + "/components/build.json");
            for (Object object : list) {
                if (object != null && object instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) object;
                    if (map.containsKey("properties")) {
                        Object pro = map.get("properties");
                        if(pro != null && pro instanceof Map) {
                            map = (Map<String, Object>) pro;
                            // The first item whose properties contain the key wins. A non-String
                            // value there throws ClassCastException, which the catch below turns
                            // into the empty-string result.
                            if (map.containsKey(key)) {
                                return (String) map.get(key);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            Logger.w(TAG,e.getMessage());
        }
        // The empty string, not null, means not found or failed; passing it to invokeConfigObject
        // returns null because empty names are rejected there.
        return "";
    }

    /**
     * Returns null for an empty name, or when the class cannot be found or created through its
     * no-argument constructor; these failures are logged as warnings.
     */
    public static Object invokeConfigObject(String configClass){
        Object obj = null;
        if(TextUtils.isEmpty(configClass)){
            Logger.w(TAG,"代理类为空！");
        }else{
            Logger.d(TAG,"代理类为"+configClass);
            try {
                Class<?> aClass = Class.forName(configClass);
                obj = aClass.newInstance();
            } catch (ClassNotFoundException e) {
                Logger.w(TAG,e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.w(TAG,e.getMessage());
            } catch (InstantiationException e) {
                Logger.w(TAG,e.getMessage());
            }
        }

        return obj;
    }
}
