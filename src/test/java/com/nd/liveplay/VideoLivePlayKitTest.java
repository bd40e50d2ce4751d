package com.nd.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.live.SmartLiveComponent;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.LiveStandIn;
import standin.StandInServer;

/**
 * A replay played through the live component's play kit (the Aliyun player stand-in reads the
 * stream from the stand-in live server): the display goes into the container, the player
 * prepares and starts, and stops when the kit stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLivePlayKitTest {

    @Test
    @SuppressWarnings("unchecked")
    public void replayPlaysAndStops() throws Exception {
        StandInServer server = StandInServer.start();
        LiveStandIn.install(server).addBroadcast("r1", "Algebra replay", false, false);
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.videolive") instanceof SmartLiveComponent);
        Application app = RuntimeEnvironment.getApplication();

        VideoLivePlayKit kit = SmartLiveComponent.getVideoLivePlayKit(app);
        kit.initKit(app);
        VideoLivePlayConfigurationImp config = new VideoLivePlayConfigurationImp();
        config.setPlayPath(LiveStandIn.streamUrl(server, "r1"));
        config.put(VideoLivePlayConfigurationImp.KEY_MEDIA_TPYE, VideoLivePlayConfigurationImp.KEY_MEDIA_TPYE_VOD);
        FrameLayout container = new FrameLayout(app);
        kit.preview(app, "replay-r1", config, container);
        assertEquals(1, container.getChildCount());

        final List<String> events = new CopyOnWriteArrayList<>();
        kit.getVideoLiveMediaPlayer("replay-r1").addVideoLiveStateListener(new VideoLiveStateListener() {
            public void onLivePrepared(Object player) { events.add("prepared"); }
            public void onLiveStartPlay(Object player) { events.add("start"); }
            public void onLiveStopPlay(Object player) { events.add("stop"); }
            public void onLiveCompleted(Object player) { events.add("completed"); }
            public void onLiveLoading(Object player) { }
            public void onLiveStateChange(Object player, int state, String msg) { }
        });
        waitFor(() -> events.contains("start"));
        assertEquals("prepared", events.get(0));
        assertTrue(server.requests(LiveStandIn.PATH + "/stream/r1.flv").size() > 0);

        kit.stop("replay-r1");
        waitFor(() -> events.contains("stop"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
