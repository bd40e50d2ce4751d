package com.nd.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The weibo pushes: WeiboComponent (created by the app factory) hears the push notification event
 * and tells the weibo screens which unread counter a push adds to: a praise, a comment on the
 * user's microblog, and a microblog push not aimed at the mentioned users counted as a comment.
 * The component registers for the push event once its asynchronous init has run.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboPushEventTest {

    private static String push(List<String> heard, String category, String userType) throws Exception {
        MapScriptable params = new MapScriptable();
        params.put("content", new JSONObject().put("category", category).put("user_type", userType).toString());
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "weibo_event_push_notification", params);
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return heard.isEmpty() ? null : heard.remove(0);
    }

    @Test
    public void pushesAddToTheirUnreadCounters() throws Exception {
        final List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("pushunread"));
            }
        }, new IntentFilter("com.nd.android.weibo.wb_push_unread_msg"));
        // The component registers its events in afterInitByAsyn, on the app factory's executor; a
        // push triggered before that finds no handler and is dropped.
        for (int i = 0; i < 300 && !AppFactory.instance().getIApfEvent().eventHasRegister("weibo_event_push_notification"); i++) {
            Thread.sleep(50);
        }

        assertEquals("praise", push(heard, "MICROBLOG_PRAISE", "root_users"));
        assertEquals("comment", push(heard, "MICROBLOG_COMMENT", "root_users"));
        assertEquals("at_comment", push(heard, "MICROBLOG_COMMENT", "at_users"));
        assertEquals("at_object", push(heard, "MICROBLOG", "at_users"));
        assertEquals("comment", push(heard, "MICROBLOG", "root_users"));
    }
}
