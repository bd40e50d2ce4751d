/*
 * Reports a named analytics event by triggering an app factory data analytics event on a new
 * background thread, tagged with the current user id. The EVENT_ constants are the ids callers
 * pass as eventId.
 */
package com.nd.android.weiboui.business.analyze;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.weibo.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

@Keep
public class EventStatistics {

    public static final String EVENT_VIEW_PUBLIC_WEIBO = "microblog_view_public_microblog";
    public static final String EVENT_VIEW_MY_FOLLOW_WEIBO = "microblog_view_my_follow";
    public static final String EVENT_VIEW_WEIBO_DETAIL = "microblog_view_microblog_detail";
    public static final String EVENT_COMMENT_WEIBO = "microblog_comment_microblog";
    public static final String EVENT_PRAISE_WEIBO = "microblog_praise_microblog";
    public static final String EVENT_CANCEL_PRAISE_WEIBO = "microblog_cancel_praise_microblog";
    public static final String EVENT_FORWARD_WEIBO = "microblog_forward_microblog";
    public static final String EVENT_FAVORITE_WEIBO = "microblog_favorite_microblog";
    public static final String EVENT_CANCEL_FAVORITE_WEIBO = "microblog_cancel_favorite_microblog";
    public static final String EVENT_POST_WEIBO = "microblog_send_microblog";

    public static void onEventValue(final Context context, final String eventId) {
        // Each call starts its own thread and returns at once, so events have no guaranteed order
        // and failures never reach the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WeiboLogger.debug("EventStatistics", "onEventValue " + eventId);
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("operate_name", "onEventValue");
                mapScriptable.put("operate_param", eventId);
                Map<String, Object> map = new HashMap();
                // The user id is read when the thread runs, not when onEventValue is called.
                map.put("user_id", GlobalSetting.getUid());
                mapScriptable.put("operate_param_map", map);
                // The payload nests operate_name, the event id as operate_param, and a map holding
                // user_id.
                AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
            }
        }).start();
    }
}
