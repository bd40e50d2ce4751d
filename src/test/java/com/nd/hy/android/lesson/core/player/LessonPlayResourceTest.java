package com.nd.hy.android.lesson.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.CourseHermesAppHelper;
import com.nd.hy.android.course.plugins.video.CourseVideoExercisePlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.video.SimpleVideoPlayer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.HyStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A lesson video handed to the lesson's player launcher (as the lesson study page hands it, with the
 * lesson's video plugin configuration) plays in the course platform's video player, in the page's player
 * container.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPlayResourceTest {

    @Test
    public void aLessonVideoPlaysInTheVideoPlayer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000071", "Pass5678");
        RemoteDataHelper.loginObservable("13700000071", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        HyStandIn hy = HyStandIn.install(server);
        hy.studyCourse("l-1", "Biology", "Cells", "Cell movie", 0);
        EleCourseUrl.INSTANCE.initUrl("com.nd.sdp.component.elearning-course");
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);
        String url = hy.mediaUrl("l-1-r0.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 10));

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the study module's set-up, as the lesson component's helper does it at start
        CourseHermesAppHelper.initBuild(page.getApplicationContext());
        FrameLayout container = new FrameLayout(page);
        container.setId(R.id.player_container);
        page.setContentView(container);
        PlatformCourseInfo course = new PlatformCourseInfo();
        course.setCourseId("l-1");
        PlatformResource movie = new PlatformResource();
        movie.setUuid("l-1-r0");
        movie.setResourceId("l-1-r0");
        movie.setTitle("Cell movie");
        movie.setType(ResourceType.LESSON_VIDEO);

        CoursePlayerLauncher launcher = new CoursePlayerLauncher(page);
        assertTrue(launcher.isSupport(ResourceType.LESSON_VIDEO));
        launcher.start(new CoursePlayerLauncher.ConfigBuilder().setContainerId(R.id.player_container)
                .setPlatformCourseInfo(course).setPlatformResource(movie).setMiniSize(480, 270)
                // the video plugin path the launch util gives the lesson study page
                .setPluginPath("e_lesson_video_configuration.xml").build());

        VideoPlayer video = null;
        for (int i = 0; i < 400 && (video == null || video.getVideoState() != VideoState.Playing); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(
                    com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher.TAG_PLAYER);
            CoursePlayer player = dialog == null || dialog.getView() == null ? null
                    : (CoursePlayer) dialog.getView().findViewById(R.id.cp_course_player);
            if (player != null && player.getPlayer() instanceof SimpleVideoPlayer) {
                Field f = SimpleVideoPlayer.class.getDeclaredField("mVideoPlayer");
                f.setAccessible(true);
                video = (VideoPlayer) f.get(player.getPlayer());
            }
        }
        assertEquals(VideoState.Playing, video.getVideoState());
        assertEquals(url, video.getActiveVideo().getVideoUrl());
        // the lesson's video exercises: the course SDK's exercise plugin, named by the lesson's plugin file
        assertTrue(video.getPluginManager().getPlugin("@+id/lesson_video_exercise") instanceof CourseVideoExercisePlugin);
        assertTrue(launcher.isResourceOpening(movie));
        launcher.stop();
        UCManager.getInstance().logoutForce();
    }
}
