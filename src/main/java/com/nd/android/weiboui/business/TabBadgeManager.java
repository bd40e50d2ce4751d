package com.nd.android.weiboui.business;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.weibo.WeiboComponent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps process-wide badge state for the Weibo tab in static fields. It is not synchronized, so
 * callers are expected to use one thread.
 */
@Keep
public class TabBadgeManager {
    private static final String TAG = TabBadgeManager.class.getSimpleName();

    private static int WEIBO_DYNAMEIC_STATE_COUNT = 0;
    public static int WEIBO_NEWS_COUNT = 0;
    private static boolean mIsEntranceShowBadge = false;
    private static int WEIBO_MESSAGE_COUNT = 0;
    public static final String HANDLER_BADGET_CHANGE_EVENT = "handler_badget_change_event";
    public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM = "key_handler_badget_change_event_param";
    public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME = "key_handler_badget_change_event_param_page_name";
    public static final String WEIBO_TAB_BADGE_CHANGE = "weibo_tab_badge_change";

    /**
     * Recomputes the badge from all sources and publishes it as an event for page
     * "weiboSquareList". The message is a single space so a dot shows without a number.
     */
    public static void refreshTabBadgetState(Context context) {
        MapScriptable para = new MapScriptable();
        BadgetStatus status = new BadgetStatus();
        if (isInWeiboTabShowBadge()) {
            status.setMessage(" ");
            status.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
            status.setIsVisible(true);
        } else {
            status.setIsVisible(false);
        }
        para.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM, status);
        para.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME, "weiboSquareList");
        AppFactory.instance().triggerEvent(context, HANDLER_BADGET_CHANGE_EVENT, para);
    }

    public static void disMissWeiboDynamicState() {
        // The dynamic-state count is cleared only when follow groups are enabled. Otherwise it
        // keeps counting until reset().
        if(WeiboComponent.PROPERTY_WEIBO_FOLLOW_GROUP_ENABLE) {
            WEIBO_DYNAMEIC_STATE_COUNT = 0;
            refreshTabBadgetState(AppFactory.instance().getIApfApplication().getApplicationContext());
        }
    }

    public static void updateDynameicStateChange() {
        WEIBO_DYNAMEIC_STATE_COUNT++;
        refreshTabBadgetState(AppFactory.instance().getIApfApplication().getApplicationContext());
    }

    /**
     * News counts accumulate across calls, so three items followed by two items gives 5, until
     * reset(). A missing or non-array "news" value makes new JSONArray throw JSONException to the
     * caller.
     */
    public static void updateNewsStatusChange(MapScriptable param) throws JSONException {
        if (param != null) {
            String newsArray = "";
            try {
                newsArray = (String) param.get("news");
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray jsonArray = new JSONArray(newsArray);
            WEIBO_NEWS_COUNT += jsonArray.length();
            refreshTabBadgetState(AppFactory.instance().getIApfApplication().getApplicationContext());
        }
    }

    /**
     * Unlike news, this replaces the previous state. Any count of 0 or less, or an unsupported
     * type, hides the entrance badge.
     */
    public static void upadateEntranceViewStatusChange(MapScriptable param) {
        if (param != null) {
            int count = 0;
            try {
                Object tmp = param.get("unread_message");
                if (tmp instanceof String){
                    count = StringUtils.stringToInt((String) tmp);
                } else if (tmp instanceof Integer){
                    count = (Integer) tmp;
                } else {
                    Logger.e(TAG,"only support String and Integer!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (count > 0) {
                mIsEntranceShowBadge = true;
            } else {
                mIsEntranceShowBadge = false;
            }
            refreshTabBadgetState(AppFactory.instance().getIApfApplication().getApplicationContext());
        }
    }

    public static boolean isInWeiboTabShowBadge() {
        // Because && binds tighter than ||, news only counts when both the square view and news
        // config flags are on.
        return WEIBO_DYNAMEIC_STATE_COUNT > 0 ||
                WeiboComponent.PROPERTY_SQUARE_VIEW_SHOW && WeiboComponent.CONFIGNEWS && WEIBO_NEWS_COUNT > 0 ||
                mIsEntranceShowBadge ||
                WEIBO_MESSAGE_COUNT > 0;
    }

    public static void reset(){
        WEIBO_DYNAMEIC_STATE_COUNT = 0;
        WEIBO_MESSAGE_COUNT = 0;
        WEIBO_NEWS_COUNT = 0;
        mIsEntranceShowBadge = false;
        refreshTabBadgetState(AppFactory.instance().getIApfApplication().getApplicationContext());
    }
    /**
     * Does not refresh the badge, so the change shows only on the next refreshTabBadgetState.
     */
    public  static void setWeiboMessageCount(int weiboMessageCount) {
        WEIBO_MESSAGE_COUNT = weiboMessageCount;
    }
}
