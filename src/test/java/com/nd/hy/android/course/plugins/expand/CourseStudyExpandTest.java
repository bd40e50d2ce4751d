package com.nd.hy.android.course.plugins.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.reader.SimpleReaderPlayer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneActivity;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.HyStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The course study page's expander plugins (e_course_study_expand.xml), from the program's start: a
 * signed-in learner opens a course by its cmp URI (the course component the framework created), the
 * catalog comes from the stand-in course service. Opened at a resource (resource_id and location, as
 * a note or a study record opens it) the resource jump plays it there without a tap; the start entry
 * opens the course's first resource.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyExpandTest {

    private static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    private ActivityController<CourseStudyPhoneActivity> page;
    private HyStandIn hy;

    @After
    public void closeAndSignOut() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void theCoursePageOpenedAtAVideoPlaysItFromTheGivenSecond() throws Exception {
        final FragmentActivity study = studyPage("c-31", "&resource_id=c-31-r1&location=2");

        waitFor(() -> player(study) != null && player(study).getPlayer() != null);
        CoursePlayer coursePlayer = player(study);
        assertNotNull(coursePlayer);
        final VideoPlayer video = (VideoPlayer) field(coursePlayer.getPlayer(), "mVideoPlayer");
        waitFor(() -> video.getVideoState() == VideoState.Playing);
        assertEquals(VideoState.Playing, video.getVideoState());
        assertEquals(hy.mediaUrl("c-31-r1.mp4"), video.getActiveVideo().getVideoUrl());
        // the location is in seconds for a video
        assertEquals(2000, video.getActiveVideo().getLastPosition());
    }

    @Test
    public void theStartEntryOfAnEnrolledLearnerOpensTheFirstResource() throws Exception {
        final FragmentActivity study = studyPage("c-32", "");
        waitFor(() -> study.findViewById(R.id.course_tv_start_study) != null
                && study.findViewById(R.id.course_tv_start_study).getVisibility() == View.VISIBLE);
        View start = study.findViewById(R.id.course_tv_start_study);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, study.findViewById(R.id.course_tv_continue_study).getVisibility());
        assertEquals(study.getString(R.string.course_str_job_start_tip),
                ((TextView) study.findViewById(R.id.tv_tittle_in_continue)).getText().toString());
        // the page opened at no resource plays nothing by itself
        assertNull(player(study));

        start.performClick();
        waitFor(() -> player(study) != null && player(study).getPlayer() != null);
        assertTrue(String.valueOf(player(study)), player(study).getPlayer() instanceof SimpleReaderPlayer);
        final ReaderPlayer reader = (ReaderPlayer) field(player(study).getPlayer(), "mReaderPlayer");
        waitFor(() -> reader.getDocument() != null);
        assertEquals("Cell notes", reader.getDocument().getTitle());
    }

    /** A signed-in learner's study page of a course of notes then a movie, opened by its URI (and the extra parameters). */
    private FragmentActivity studyPage(String courseId, String params) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000062", "Pass5678");
        RemoteDataHelper.loginObservable("13700000062", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        hy = HyStandIn.install(server);
        hy.studyCourse(courseId, "Biology", "Cells", "Cell notes", 1, "Cell movie", 0);
        EleCourseUrl.INSTANCE.initUrl(COMPONENT_ID);
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hy.mediaUrl(courseId + "-r1.mp4")),
                new ShadowMediaPlayer.MediaInfo(5000, 10));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller,
                new PageUri(CourseLaunchUtil.getCourseComponentUrl(courseId) + params));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        page = Robolectric.buildActivity(CourseStudyPhoneActivity.class, started).setup();
        return page.get();
    }

    private static CoursePlayer player(FragmentActivity study) {
        Fragment dialog = study.getSupportFragmentManager().findFragmentByTag(CoursePlayerLauncher.TAG_PLAYER);
        if (dialog == null || dialog.getView() == null) {
            return null;
        }
        return (CoursePlayer) dialog.getView().findViewById(R.id.cp_course_player);
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // the superclass's
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
