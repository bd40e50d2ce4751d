/*
 * Asks the enroll component, through the AppFactory event bus, for fragments and entrance data.
 * Each request sends its parameters in a MapScriptable. The three fragment getters trigger an
 * event synchronously and read a Fragment from the first returned map under KEY_RESULT_FRAGMENT,
 * returning null when nothing comes back. refreshEnrollBtn sends the same unit id and hash code
 * keys but reads no result. getEnrollInfos sends a list of unit ids and returns the result only
 * when it is a Map. The key strings match those in ComSdpEvent.Enroll.
 */
package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.Map;

public class EnrollUtils {
    public static final String KEY_RESULT_FRAGMENT = "KEY_RESULT_FRAGMENT";
    public static final String ELENROLL_ADD_ENROLL_INFO = "ELENROLL_ADD_ENROLL_INFO";
    public static final String ELENROLL_ADD_ENROLL_INFO_NEW = "ELENROLL_ADD_ENROLL_INFO_NEW";
    public static final String ELENROLL_GET_NEW_ENROLL_WHOLE = "ELENROLL_GET_NEW_ENROLL_WHOLE";
    public static final String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    public static final String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
    public static final String KEY_ELENROLL_IS_SHOW_BUY_BTN = "KEY_ELENROLL_IS_SHOW_BUY_BTN";
    /**
     * 获取报名入口信息
     */
    private static final String ELENROLL_GET_ENROLL_ENTRANCE_INFOS = "ELENROLL_GET_ENROLL_ENTRANCE_INFOS";
    private static final String KEY_ELENROLL_UNIT_IDS = "KEY_ELENROLL_UNIT_IDS";
    private static final String KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT = "KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT";

    public EnrollUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取报名模版
     */
    public static Fragment getEnrollInfoFragment(Context context, String unitId, int hashcode) {
        Fragment fragment = null;
        MapScriptable param = new MapScriptable();
        param.put(KEY_ELENROLL_UNIT_ID, unitId);
        // The hash code is sent together with the unit id. Every method here except getEnrollInfos
        // sends this same pair of keys.
        param.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        MapScriptable[] classScrip = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_ADD_ENROLL_INFO, param);
        // Only the first result entry is read; a null array or a missing value leaves the result
        // null.
        if(classScrip != null) {
            Object fragmentObj = classScrip[0].get(KEY_RESULT_FRAGMENT);
            if(fragmentObj != null) {
                fragment = (Fragment) fragmentObj;
            }
        }
        return fragment;
    }

    /**
     * 获取新版报名模版
     */
    public static Fragment getEnrollInfoNewFragment(Context context, String unitId, int hashcode) {
        Fragment fragment = null;
        MapScriptable param = new MapScriptable();
        param.put(KEY_ELENROLL_UNIT_ID, unitId);
        param.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        // The flow is the same as getEnrollInfoFragment; only the event name differs, here
        // ELENROLL_ADD_ENROLL_INFO_NEW.
        MapScriptable[] classScrip = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_ADD_ENROLL_INFO_NEW, param);
        if(classScrip != null) {
            Object fragmentObj = classScrip[0].get(KEY_RESULT_FRAGMENT);
            if(fragmentObj != null) {
                fragment = (Fragment) fragmentObj;
            }
        }
        return fragment;
    }

    public static Fragment getEnrollNewWholeBtn(Context context, String unitId, int hashcode){
        Fragment fragment = null;
        MapScriptable param = new MapScriptable();
        param.put(KEY_ELENROLL_UNIT_ID, unitId);
        param.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        // The same flow again, using the ELENROLL_GET_NEW_ENROLL_WHOLE event.
        MapScriptable[] classScrip = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_GET_NEW_ENROLL_WHOLE, param);
        if(classScrip != null) {
            Object fragmentObj = classScrip[0].get(KEY_RESULT_FRAGMENT);
            if(fragmentObj != null) {
                fragment = (Fragment) fragmentObj;
            }
        }
        return fragment;
    }

    /**
     * 刷新报名按钮
     */
    public static void refreshEnrollBtn(Context context, String unitId, int hashcode) {
        MapScriptable param = new MapScriptable();
        param.put(KEY_ELENROLL_UNIT_ID, unitId);
        param.put(KEY_ELENROLL_TARGET_HASHCODE, hashcode);
        // The event is sent with triggerEvent instead of triggerEventSync, and no result is read.
        // The literal equals ComSdpEvent.Enroll.ELENROLL_ENROLL_REFRESH.
        AppFactory.instance().getIApfEvent().triggerEvent(context, "ELENROLL_ENROLL_REFRESH", param);
    }

    /**
     * 获取报名入口信息
     */
    public static Map<String, Map<String, Object>> getEnrollInfos(Context context, List<String> unitIds){
        Map<String, Map<String, Object>> result = null;
        // A null or empty id list returns null without sending any event.
        if(unitIds != null && !unitIds.isEmpty()){
            MapScriptable params = new MapScriptable<>();
            //   unitIDs: List<String>
            params.put(KEY_ELENROLL_UNIT_IDS, unitIds);
            MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(context, ELENROLL_GET_ENROLL_ENTRANCE_INFOS, params);
            if (mapScriptables != null && mapScriptables.length > 0) {
                MapScriptable mapScriptable = mapScriptables[0];
                if (mapScriptable != null) {
                    Object obj = mapScriptable.get(KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT);
                    // The instanceof check stops a reply that is not a Map from being cast. Only
                    // the outer type is checked; the inner key and value types are whatever the
                    // component stored.
                    if(obj instanceof Map){
                        result = (Map<String, Map<String, Object>>) obj;
                    }
                }
            }
        }
        return result;
    }

}
