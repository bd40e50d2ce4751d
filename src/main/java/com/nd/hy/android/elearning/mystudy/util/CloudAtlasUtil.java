/*
 * Sends user-behaviour analytics events through the app factory. Each named helper picks a string
 * resource id and calls one of three triggerEvent overloads. Those overloads turn the id into text
 * and fire "appfactory_data_analytics_event" with operate_name "onEvent". The resolved text
 * becomes operate_param, and an optional second value becomes operate_param_map_value. Helpers
 * that share a resource id, such as the list start and finish pair, send identical maps for the
 * same argument.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 云图行为
 */
public class CloudAtlasUtil {

    public CloudAtlasUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * eventRes is a second string resource id, and -1 means there is none. A null context sends
     * nothing. An id that getString cannot resolve throws inside the try, so no event is fired.
     */
    public static void triggerEvent(Context mContext, int eventId, int eventRes) {
        if (mContext != null) {
            try {
                MapScriptable table = new MapScriptable<>();
                table.put("operate_name", "onEvent");
                table.put("operate_param", mContext.getString(eventId));
                if (eventRes != -1) {
                    table.put("operate_param_map_value", mContext.getString(eventRes));
                }
                AppFactory.instance().triggerEvent(mContext, "appfactory_data_analytics_event", table);
            } catch (Exception e) {
                e.printStackTrace();
                Ln.e(e);
            }
        }
    }

    public static void triggerEvent(Context mContext, int eventId, String eventParam) {
        if (mContext != null) {
            try {
                MapScriptable map = new MapScriptable<>();
                map.put("operate_name", "onEvent");
                map.put("operate_param", mContext.getString(eventId));
                // A null or empty eventParam leaves the value key out instead of sending an empty
                // string.
                if (!TextUtils.isEmpty(eventParam)) {
                    map.put("operate_param_map_value", eventParam);
                }
                AppFactory.instance().triggerEvent(mContext, "appfactory_data_analytics_event", map);
            } catch (Exception e) {
                e.printStackTrace();
                Ln.e(e);
            }
        }
    }

    public static void triggerEvent(Context mContext, int eventId) {
        // Passing -1 makes the resource overload skip the value key, so only operate_param is
        // sent.
        triggerEvent(mContext, eventId, -1);
    }

    public static void eventTopRank(Context context) {
        triggerEvent(context, R.string.ele_my_top);
    }

    public static void eventMyStudyHome(Context context) {
        triggerEvent(context, R.string.ele_my);
    }

    public static void eventMyStudyListStarting(Context context, String entry) {
        triggerEvent(context, R.string.ele_my_list, entry);
    }

    public static void eventMyStudyListFinish(Context context, String entry) {
        triggerEvent(context, R.string.ele_my_list, entry);
    }

    public static void eventMyStudyFuncExam(Context context, String enter) {
        // All four function-entry helpers report ele_my_func and differ only by the entry text
        // they pass through.
        triggerEvent(context, R.string.ele_my_func, enter);
    }

    public static void eventMyStudyFuncQa(Context context, String enter) {
        triggerEvent(context, R.string.ele_my_func, enter);
    }

    public static void eventMyStudyFuncDownload(Context context, String enter) {
        triggerEvent(context, R.string.ele_my_func, enter);
    }

    public static void eventMyStudyFuncCoinCert(Context context, String enter) {
        triggerEvent(context, R.string.ele_my_func, enter);
    }

    public static void eventMyStudyTab(Context context, String tab) {
        triggerEvent(context, R.string.ele_my_tab, tab);
    }

    public static void eventMyStudyCourseStart(Context context, String title) {
        // Course start and course continue both report ele_my_course, with the title as the value.
        triggerEvent(context, R.string.ele_my_course, title);
    }

    public static void eventMyStudyCourseContinue(Context context, String title) {
        triggerEvent(context, R.string.ele_my_course, title);
    }

    public static void eventSearchInput(Context context) {
        triggerEvent(context, R.string.ele_sear_input);
    }

    public static void eventSearchCancel(Context context) {
        triggerEvent(context, R.string.ele_sear_cancel);
    }

    public static void eventSearchRecord(Context context) {
        triggerEvent(context, R.string.ele_sear_record);
    }

    public static void eventSearchClear(Context context) {
        triggerEvent(context, R.string.ele_sear_clear);
    }

    public static void eventSearchConfirm(Context context) {
        triggerEvent(context, R.string.ele_sear_sear);
    }

}
