/*
 * Static helpers that control the player by firing AppFactory events. playVideo builds an event
 * map with one hard-coded media item, mini-screen mode on, and the caller's fragment manager and
 * frame layout, then fires the play event. stopVideo and fullScreenClose fire their events with
 * null params.
 */
package com.nd.hy.android.video.player.test.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.hy.nd.android.video.player.event.EventBuilder;
import com.hy.nd.android.video.player.event.VideoDataBuilder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class PlayVideoHelper {

    public static void playVideo(Context context, FragmentManager fragmentManager, FrameLayout frameLayout) {

        Map<String, Object> videoData = EventBuilder.builder()
                .videoData(getVideos())
                .miniScreen(true)
                .fragmentManager(fragmentManager)
                .frameLayout(frameLayout)
                .build();

        // The built map is wrapped in a MapScriptable, the params type that triggerEvent takes
        // here.
        AppFactory.instance().triggerEvent(context, "sdp_event_play_video", new MapScriptable<>(videoData));
    }

    public static void stopVideo(Context context) {

        AppFactory.instance().triggerEvent(context, "sdp_event_stop_video",
                null);
    }

    public static void fullScreenClose(Context context) {
        AppFactory.instance().triggerEvent(context, "sdp_event_fullscreen_close",
                null);
    }

    private static String getVideos() {

        // Builds a single item with id 0001 and a fixed media URL; the two numeric arguments go to
        // VideoDataBuilder as they stand.
        return VideoDataBuilder.builder().addItem(
                "0001",
                "http://media.example/b/p/842/091b0550bcc543efbeaa5165ac0e2abf/41cf1d75d4eb4b849d66bfce18ac6af7.a.mp3",
                2,
                2).build();
    }
}
