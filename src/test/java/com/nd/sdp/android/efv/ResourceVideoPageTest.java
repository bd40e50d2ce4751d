package com.nd.sdp.android.efv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.android.activityframe.sdk.api.ActivityFrameUrl;
import com.nd.sdp.android.activityframe.video.activity.VideoPlayActivity;
import com.nd.sdp.android.efv.activity.ResourcePlayActivity;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.EfvStandIn;
import standin.StandInServer;

/**
 * An activity of the activity frame opened by the fullscreen video component's resource page
 * (cmp://com.nd.sdp.component.ele-fullscreen-video/resource-activity?params=..): the page reads the
 * activity instance from the stand-in activity resource service and, for a video, hands it to the
 * activity frame's video player, which plays the address the stand-in player gateway gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceVideoPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-fullscreen-video";
    private static final String URL = "http://videos.test/af-r1.mp4";

    @Test
    public void aVideoActivityPlaysInTheActivityFramesPlayer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        EfvStandIn.install(server).videoActivity("ai-1", "ct-1", "r-1", "Photosynthesis", URL);
        ActivityFrameUrl.INSTANCE.setActivityResUrl(server.baseUrl() + EfvStandIn.ACTIVITY_RES);
        ActivityFrameUrl.INSTANCE.setResGateWayUrl(server.baseUrl() + EfvStandIn.PLAYER_GATEWAY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 10));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String params = URLEncoder.encode("{\"activity_instance_id\":\"ai-1\",\"activity_set_instance_id\":\"set-1\","
                + "\"node_id\":\"n-1\"}", "UTF-8");
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/resource-activity?params=" + params));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ResourcePlayActivity.class.getName(), started.getComponent().getClassName());

        Activity resource = Robolectric.buildActivity(ResourcePlayActivity.class, started).setup().get();
        final Intent[] player = new Intent[1];
        waitFor(() -> (player[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VideoPlayActivity.class.getName(), player[0].getComponent().getClassName());
        assertTrue(resource.isFinishing());

        Activity page = Robolectric.buildActivity(VideoPlayActivity.class, player[0]).setup().get();
        final VideoPlayer videoPlayer = ReflectionHelpers.getField(page, "mVideoPlayer");
        waitFor(() -> videoPlayer.getVideoState() == VideoState.Playing);
        assertEquals(URL, videoPlayer.getActiveVideo().getVideoUrl());
        assertEquals("Photosynthesis", videoPlayer.getActiveVideo().getTitle());
        videoPlayer.finish();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
