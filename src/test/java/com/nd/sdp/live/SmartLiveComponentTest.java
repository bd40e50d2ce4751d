package com.nd.sdp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.react.ReactPackage;
import com.nd.sdp.live.rnbv.LinearGradient.LinearGradientPackage;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdInfoProvider;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live component as the app factory creates it at start: it offers its React packages and hands
 * the live class's events (joining and leaving the channel, its documents loaded, the replay cache) on to the live pages
 * as local broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLiveComponentTest {

    private final List<Intent> heard = new CopyOnWriteArrayList<>();

    private Context listen(String... actions) {
        Context context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        }, filter);
        return context;
    }

    private void trigger(Context context, String event, MapScriptable param) throws InterruptedException {
        AppFactory.instance().getIApfEvent().triggerEvent(context, event, param);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void channelAndDocumentEventsReachTheLivePages() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.videolive") instanceof SmartLiveComponent);
        boolean gradient = false;
        for (ReactPackage p : NdInfoProvider.defaultInstance().getCustomReactPackage()) {
            gradient |= p instanceof LinearGradientPackage;
        }
        assertTrue(gradient);

        Context context = listen("ilc_join_channel_callback", "ilc_leave_channel", "ilc_just_load_document_callback");
        trigger(context, "ilc_join_channel_callback", new MapScriptable());
        trigger(context, "ilc_just_load_document_callback", new MapScriptable());
        trigger(context, "ilc_leave_channel", new MapScriptable());
        assertEquals(3, heard.size());
        assertEquals("ilc_join_channel_callback", heard.get(0).getAction());
        assertEquals("ilc_just_load_document_callback", heard.get(1).getAction());
        assertEquals("ilc_leave_channel", heard.get(2).getAction());
    }

    @Test
    public void replayCacheCompletedIsKeptAndAnnounced() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.videolive") instanceof SmartLiveComponent);
        Context context = listen("ilc_replay_cache_callback");
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("ilc_replay_cache_result", "isCompleted");
        param.put("ReplayId", "replay-7");
        param.put("TaskId", "task-1");
        param.put("LocalPath", "/sdcard/replay-7.mp4");
        trigger(context, "ilc_replay_cache_callback", param);
        assertEquals(1, heard.size());
        assertEquals("/sdcard/replay-7.mp4", heard.get(0).getStringExtra("LocalPath"));
        assertEquals("isCompleted", heard.get(0).getStringExtra("result"));
        assertTrue(new SharedPreferencesUtil(context).getString("replay-7").contains("isCompleted"));

        // a state without its task id is neither kept nor announced
        heard.clear();
        param.put("ReplayId", "replay-8");
        param.remove("TaskId");
        trigger(context, "ilc_replay_cache_callback", param);
        assertTrue(heard.isEmpty());
        assertEquals("", new SharedPreferencesUtil(context).getString("replay-8"));
    }
}
