package com.nd.sdp.android.efv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.android.efv.activity.EfvFullscreenVideoPlayActivity;
import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.EfvStandIn;
import standin.StandInServer;

/**
 * The fullscreen video job from the program's start: the framework has created the fullscreen
 * video component; its page (cmp://com.nd.sdp.component.ele-fullscreen-video/playVideo?videoId=..)
 * loads the video from the stand-in resource gateway and the system media player plays its address.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-fullscreen-video";
    private static final String URL = "http://videos.test/efv-v1.mp4";

    @Test
    public void thePageLoadsTheVideoAndThePlayerPlaysItsAddress() throws Exception {
        StandInServer server = StandInServer.start();
        VideoPlayer player = open("v1", "");
        assertEquals(URL, player.getActiveVideo().getVideoUrl());
        assertEquals("Cells", player.getActiveVideo().getTitle());
        assertTrue(server.requests(EfvStandIn.RESOURCE_GATEWAY + "/v6/videos/v1").size() > 0);
        player.finish();
    }

    @Test
    public void aStartPositionInSecondsStartsTheVideoThere() throws Exception {
        VideoPlayer player = open("v1", "&startPos=30");
        assertTrue(String.valueOf(player.getTime()), player.getTime() >= 30000);
        player.finish();
    }

    /** Opens the page by its URI from the component the framework created, until the video plays. */
    private static VideoPlayer open(String videoId, String params) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent(COMPONENT) instanceof EFullscreenVideoComponent);
        StandInServer server = StandInServer.start();
        EfvStandIn.install(server).video(videoId, "Cells", 60, 4, URL);
        EfvUrl.INSTANCE.setResourceUrl(server.baseUrl() + EfvStandIn.RESOURCE_GATEWAY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 10));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/playVideo?videoId=" + videoId + "&containerId=c1" + params));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EfvFullscreenVideoPlayActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(EfvFullscreenVideoPlayActivity.class, started).setup().get();
        final VideoPlayer player = ReflectionHelpers.getField(page, "mVideoPlayer");
        waitFor(() -> player.getVideoState() == VideoState.Playing);
        return player;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
