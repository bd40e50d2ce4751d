package com.nd.sdp.android.efv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.android.activityframe.doc.activity.DocumentPlayActivity;
import com.nd.sdp.android.activityframe.sdk.api.ActivityFrameUrl;
import com.nd.sdp.android.activityframe.video.activity.VideoPlayActivity;
import com.nd.sdp.android.efv.activity.ResourcePlayActivity;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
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
 * activity frame's video player, which plays the address the stand-in player gateway gives, and a
 * document to its document reader, which opens the pages the gateway names.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePageTest {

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

        Intent player = openResource("ai-1");
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(VideoPlayActivity.class, player).setup().get();
        final VideoPlayer videoPlayer = ReflectionHelpers.getField(page, "mVideoPlayer");
        waitFor(() -> videoPlayer.getVideoState() == VideoState.Playing);
        assertEquals(URL, videoPlayer.getActiveVideo().getVideoUrl());
        assertEquals("Photosynthesis", videoPlayer.getActiveVideo().getTitle());
        videoPlayer.finish();
    }

    @Test
    public void aDocumentActivityOpensInTheActivityFramesReader() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        EfvStandIn.install(server).documentActivity("ai-2", "ct-1", "r-2", "Leaf anatomy",
                "http://docs.test/leaf-1.png", "http://docs.test/leaf-2.png");
        ActivityFrameUrl.INSTANCE.setActivityResUrl(server.baseUrl() + EfvStandIn.ACTIVITY_RES);
        ActivityFrameUrl.INSTANCE.setResGateWayUrl(server.baseUrl() + EfvStandIn.PLAYER_GATEWAY);

        Intent reader = openResource("ai-2");
        assertEquals(DocumentPlayActivity.class.getName(), reader.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(DocumentPlayActivity.class, reader).setup().get();
        final ReaderPlayer readerPlayer = ReflectionHelpers.getField(page, "mReaderPlayer");
        waitFor(() -> readerPlayer.getDocument() != null);
        assertEquals("Leaf anatomy", readerPlayer.getDocument().getTitle());
        assertEquals(2, readerPlayer.getDocument().getPageList().size());
        assertEquals("http://docs.test/leaf-2.png", readerPlayer.getDocument().getPageList().get(1).getPageUrl());
        readerPlayer.finish();
    }

    /** Opens the resource page for an activity instance; answers the player page it hands on to. */
    private static Intent openResource(String instanceId) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String params = URLEncoder.encode("{\"activity_instance_id\":\"" + instanceId + "\","
                + "\"activity_set_instance_id\":\"set-1\",\"node_id\":\"n-1\"}", "UTF-8");
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/resource-activity?params=" + params));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ResourcePlayActivity.class.getName(), started.getComponent().getClassName());

        Activity resource = Robolectric.buildActivity(ResourcePlayActivity.class, started).setup().get();
        final Intent[] player = new Intent[1];
        waitFor(() -> (player[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(resource.isFinishing());
        return player[0];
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
