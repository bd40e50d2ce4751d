package com.nd.sdp.android.efv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.android.activityframe.data.RedirectParams;
import com.nd.sdp.android.activityframe.exercise.ExerciseMainActivity;
import com.nd.sdp.android.efv.activity.EfvFullscreenVideoPlayActivity;
import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import standin.EfvStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The fullscreen video job from the program's start: the framework has created the fullscreen
 * video component; its page (cmp://com.nd.sdp.component.ele-fullscreen-video/playVideo?videoId=..)
 * loads the video from the stand-in resource gateway and the system media player plays its address.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-fullscreen-video";
    private static final String URL = "http://videos.test/efv-v1.mp4";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void thePageLoadsTheVideoAndThePlayerPlaysItsAddress() throws Exception {
        StandInServer server = StandInServer.start();
        VideoPlayer player = player(open("v1", ""));
        assertEquals(URL, player.getActiveVideo().getVideoUrl());
        assertEquals("Cells", player.getActiveVideo().getTitle());
        assertTrue(server.requests(EfvStandIn.RESOURCE_GATEWAY + "/v6/videos/v1").size() > 0);
        player.finish();
    }

    @Test
    public void aStartPositionInSecondsStartsTheVideoThere() throws Exception {
        VideoPlayer player = player(open("v1", "&startPos=30"));
        assertTrue(String.valueOf(player.getTime()), player.getTime() >= 30000);
        player.finish();
    }

    @Test
    public void aRequiredBreakpointExerciseStopsTheVideoUntilItIsDone() throws Exception {
        String exercise = "cmp://" + COMPONENT + "/intelligent-exercise-activity?params="
                + URLEncoder.encode("{\"activity_instance_id\":\"ex-b\"}", "UTF-8");
        String breakpoints = "[{\"id\":\"a\",\"second\":1,\"allowSkip\":1,\"complete\":0,\"url\":\"" + exercise + "\"},"
                + "{\"id\":\"b\",\"second\":3,\"allowSkip\":0,\"complete\":0,\"url\":\"" + exercise + "\"}]";
        // the exercise page is for signed-in users
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000071", "Pass5678");
        RemoteDataHelper.loginObservable("13700000071", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        Activity page = open("v2", "&breakpoints=" + URLEncoder.encode(breakpoints, "UTF-8"));
        final VideoPlayer player = player(page);

        // the skippable one at 1 s lets the video on; the required one at 3 s pauses it and opens its exercise
        waitFor(() -> player.getVideoState() == VideoState.Pause);
        assertTrue(String.valueOf(player.getTime()), player.getTime() >= 3000 && player.getTime() < 4500);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ExerciseMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ex-b", ((RedirectParams) started.getSerializableExtra("params")).activity_instance_id);

        // the exercise page reports it done: the video goes on past it
        HashMap<String, Object> done = new HashMap<>();
        done.put("id", "b");
        done.put("second", 3);
        done.put("allowSkip", 0);
        done.put("complete", 1);
        done.put("url", exercise);
        MapScriptable event = new MapScriptable();
        event.put("breakpoint", done);
        AppFactory.instance().getIApfEvent().triggerEvent(page, "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH", event);
        player.play();
        waitFor(() -> player.getTime() > 5000);
        assertEquals(VideoState.Playing, player.getVideoState());
        player.finish();
    }

    private static VideoPlayer player(Activity page) {
        return ReflectionHelpers.getField(page, "mVideoPlayer");
    }

    /** Opens the page by its URI from the component the framework created, until the video plays. */
    private static Activity open(String videoId, String params) throws Exception {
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
        final VideoPlayer player = player(page);
        waitFor(() -> player.getVideoState() == VideoState.Playing);
        return page;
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
