package com.nd.hy.android.platform.course.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.activity.CourseDownloadActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.platform.course.core.player.reader.SimpleReaderPlayer;
import com.nd.hy.android.platform.course.core.player.video.SimpleVideoPlayer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneActivity;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.Callable;

import standin.HyStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * Playing a course resource from the study page, from the program's start: a signed-in user opens
 * the course's study page by its cmp URI (the course component the framework created at start) and
 * taps a resource row of the catalog tab; a video plays in the video player and a document opens in
 * the reader, in the page's player, with what the stand-in course service gives for them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayResourceTest {

    private static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    private HyStandIn hy;
    private StandInServer server;
    private ActivityController<CourseStudyPhoneActivity> page;

    @After
    public void closeAndSignOut() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void aVideoRowPlaysTheVideoInTheVideoPlayer() throws Exception {
        FragmentActivity study = studyPage("c-21", "Cell movie", 0);
        String url = hy.mediaUrl("c-21-r0.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 10));

        CoursePlayer coursePlayer = tap(study, "Cell movie");
        assertTrue(String.valueOf(coursePlayer.getPlayer()), coursePlayer.getPlayer() instanceof SimpleVideoPlayer);
        final VideoPlayer video = (VideoPlayer) field(coursePlayer.getPlayer(), "mVideoPlayer");
        waitFor(() -> video.getVideoState() == VideoState.Playing);
        assertEquals(VideoState.Playing, video.getVideoState());
        assertEquals(url, video.getActiveVideo().getVideoUrl());
        assertTrue(server.requests(HyStandIn.COURSE + "/v1/courses/c-21/videos/c-21-r0").size() > 0);
        // the video's surface (its content plugin's view) is in the player
        assertNotNull(coursePlayer.findViewById(R.id.vv_video));
    }

    @Test
    public void theVideosControlBarPausesAndPlaysIt() throws Exception {
        FragmentActivity study = studyPage("c-26", "Cell movie", 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hy.mediaUrl("c-26-r0.mp4")),
                new ShadowMediaPlayer.MediaInfo(5000, 10));
        CoursePlayer coursePlayer = tap(study, "Cell movie");
        final VideoPlayer video = (VideoPlayer) field(coursePlayer.getPlayer(), "mVideoPlayer");
        waitFor(() -> video.getVideoState() == VideoState.Playing);

        // the control bar over the video: its button pauses the video, then plays it on
        View play = coursePlayer.findViewById(R.id.iv_play);
        assertNotNull(play);
        assertEquals(study.getString(R.string.plt_vd_pause), play.getContentDescription());
        play.performClick();
        assertEquals(VideoState.Pause, video.getVideoState());
        assertEquals(study.getString(R.string.plt_vd_play), play.getContentDescription());
        play.performClick();
        waitFor(() -> video.getVideoState() == VideoState.Playing);
        assertEquals(VideoState.Playing, video.getVideoState());
        assertTrue(((TextView) coursePlayer.findViewById(R.id.tv_time)).getText().toString().endsWith("/00:05"));
    }

    @Test
    public void aDocumentRowOpensTheDocumentInTheReader() throws Exception {
        FragmentActivity study = studyPage("c-22", "Cell notes", 1);

        CoursePlayer coursePlayer = tap(study, "Cell notes");
        assertTrue(String.valueOf(coursePlayer.getPlayer()), coursePlayer.getPlayer() instanceof SimpleReaderPlayer);
        final ReaderPlayer reader = (ReaderPlayer) field(coursePlayer.getPlayer(), "mReaderPlayer");
        waitFor(() -> reader.getDocument() != null);
        Document document = reader.getDocument();
        assertEquals("Cell notes", document.getTitle());
        assertEquals(Document.Type.IMAGE, document.getDocType());
        assertEquals(2, document.getPageList().size());
        assertEquals(hy.mediaUrl("c-22-r0/1.png"), document.getPageList().get(0).getPageUrl());
    }

    @Test
    public void aDocumentsPagesShowInTheReadersPager() throws Exception {
        FragmentActivity study = studyPage("c-27", "Cell notes", 1);
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        server.file(HyStandIn.MEDIA + "c-27-r0/1.png", png).file(HyStandIn.MEDIA + "c-27-r0/2.png", png);

        CoursePlayer coursePlayer = tap(study, "Cell notes");
        waitFor(() -> coursePlayer.findViewById(R.id.reader_view) != null);
        ViewPager pages = (ViewPager) coursePlayer.findViewById(R.id.reader_view);
        assertNotNull(pages);
        assertEquals(2, pages.getAdapter().getCount());
        // the first page's image comes from the file server and shows
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0).findViewById(R.id.pv_image)).getDrawable() != null);
        ImageView image = (ImageView) pages.getChildAt(0).findViewById(R.id.pv_image);
        assertNotNull(image.getDrawable());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(server.requests(HyStandIn.MEDIA + "c-27-r0/1.png").size() > 0);
    }

    @Test
    public void aDocumentDownloadedFromTheStudyPageComesFromTheFileServer() throws Exception {
        FragmentActivity study = studyPage("c-28", "Cell notes", 1);
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        server.file(HyStandIn.MEDIA + "c-28-r0/1.png", png).file(HyStandIn.MEDIA + "c-28-r0/2.png", png);
        RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        PlatformResource notes = (PlatformResource) ((CatalogListItem<?>) row(catalog, "Cell notes").getTag()).getData();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> DownloadManager.getInstance().isRunning());

        // as the page's download button asks
        EventBus.postEvent(StudyEvents.EVENT_ON_DOWNLOAD_RESOURCE, notes);
        waitFor(() -> DownloadHelper.getDownloadTask(notes.getType(), notes.getUuid()) != null
                && DownloadHelper.getDownloadTask(notes.getType(), notes.getUuid()).isCompleted());
        DownloadTask task = DownloadHelper.getDownloadTask(notes.getType(), notes.getUuid());
        assertNotNull(task);
        assertEquals(String.valueOf(task.getStatus()) + " " + task.getError(), true, task.isCompleted());
        assertEquals(2, task.getResources().size());
        for (DownloadResource page : task.getResources()) {
            assertEquals(png.length, new java.io.File(page.getLocalPath()).length());
        }
        assertTrue(server.requests(HyStandIn.MEDIA + "c-28-r0/2.png").size() > 0);

        // the course's download page lists it, downloaded
        Fragment downloads = AppFactory.instance().getComponent(COMPONENT_ID).getFragment(study,
                new PageUri("cmp://" + COMPONENT_ID + "/courseDownload"));
        study.getSupportFragmentManager().beginTransaction().add(android.R.id.content, downloads).commitNow();
        final RecyclerView list = ((SuperRecyclerView) downloads.getView().findViewById(R.id.srv_download_task)).getRecyclerView();
        waitFor(() -> row(list, "Cell notes") != null);
        TextView state = (TextView) row(list, "Cell notes").findViewById(R.id.tv_status);
        assertEquals(study.getString(R.string.course_download_status_completed), state.getText().toString());
    }

    @Test
    public void aDownloadedDocumentTappedInTheDownloadListOpensInThePlayerPage() throws Exception {
        FragmentActivity study = studyPage("c-29", "Cell notes", 1);
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        server.file(HyStandIn.MEDIA + "c-29-r0/1.png", png).file(HyStandIn.MEDIA + "c-29-r0/2.png", png);
        RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        PlatformResource notes = (PlatformResource) ((CatalogListItem<?>) row(catalog, "Cell notes").getTag()).getData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> DownloadManager.getInstance().isRunning());
        EventBus.postEvent(StudyEvents.EVENT_ON_DOWNLOAD_RESOURCE, notes);
        waitFor(() -> DownloadHelper.getDownloadTask(notes.getType(), notes.getUuid()) != null
                && DownloadHelper.getDownloadTask(notes.getType(), notes.getUuid()).isCompleted());

        // the e-learning tab's download menu item opens the download list; its downloaded row is tapped
        com.nd.sdp.android.module.mutual.util.CmpLaunchUtil.goDownloadPage(study);
        shadowOf(Looper.getMainLooper()).idle();
        Intent listIntent = shadowOf(study).getNextStartedActivity();
        assertEquals(CourseDownloadActivity.class.getName(), listIntent.getComponent().getClassName());
        FragmentActivity downloads = Robolectric.buildActivity(CourseDownloadActivity.class, listIntent).setup().get();
        final RecyclerView list = ((SuperRecyclerView) downloads.findViewById(R.id.srv_download_task)).getRecyclerView();
        waitFor(() -> row(list, "Cell notes") != null);
        View downloaded = row(list, "Cell notes");
        float x = downloaded.getX() + 10, y = downloaded.getY() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // the player page reads the document from the downloaded files
        Intent playerIntent = shadowOf(downloads).getNextStartedActivity();
        assertNotNull(playerIntent);
        assertEquals(CoursePlayerActivity.class.getName(), playerIntent.getComponent().getClassName());
        CoursePlayerActivity playerPage = Robolectric.buildActivity(CoursePlayerActivity.class, playerIntent).setup().get();
        CoursePlayer coursePlayer = (CoursePlayer) playerPage.findViewById(R.id.cp_course_player);
        final ReaderPlayer reader = (ReaderPlayer) field(coursePlayer.getPlayer(), "mReaderPlayer");
        waitFor(() -> reader.getDocument() != null);
        assertEquals("Cell notes", reader.getDocument().getTitle());
        assertEquals("file://" + DownloadHelper.getDownloadTask(notes.getType(), notes.getUuid()).getResources().get(0).getLocalPath(),
                reader.getDocument().getPageList().get(0).getPageUrl());
    }

    @Test
    public void aResourceNoPlayerPlaysIsReportedAndOpensNothing() throws Exception {
        FragmentActivity study = studyPage("c-23", "Cell tour", 4);
        RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        row(catalog, "Cell tour").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(study.getString(R.string.ele_cs_unknown_resource_player), ShadowToast.getTextOfLatestToast());
        assertNull(study.getSupportFragmentManager().findFragmentByTag(CoursePlayerLauncher.TAG_PLAYER));
    }

    @Test
    public void onAPhoneADocumentTakesTheScreenAndBackLeavesThatBeforeClosingThePlayer() throws Exception {
        FragmentActivity study = studyPage("c-24", "Cell movie", 0, "Cell notes", 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hy.mediaUrl("c-24-r0.mp4")),
                new ShadowMediaPlayer.MediaInfo(5000, 10));

        // a video plays in the cover's place; a document then replaces it and takes the whole screen
        CoursePlayer videoPlayer = tap(study, "Cell movie");
        AbsPlayerDialogFragment videoDialog = (AbsPlayerDialogFragment) playerDialog(study);
        assertFalse(videoDialog.isFullScreen());
        CoursePlayer docPlayer = tap(study, "Cell notes");
        AbsPlayerDialogFragment docDialog = (AbsPlayerDialogFragment) playerDialog(study);
        assertTrue(docPlayer.getPlayer() instanceof SimpleReaderPlayer);
        assertTrue(videoDialog.isFinished());
        assertNull(videoPlayer.getPlayer());
        assertTrue(docDialog.isFullScreen());

        // back: first out of full screen, then the player closes, then the page
        study.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(docDialog == playerDialog(study) && !docDialog.isFullScreen());
        study.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(playerDialog(study));
        assertFalse(study.isFinishing());
        study.onBackPressed();
        assertTrue(study.isFinishing());
    }

    @Test
    public void aVideoAskedForAtAPositionStartsThere() throws Exception {
        FragmentActivity study = studyPage("c-25", "Cell movie", 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hy.mediaUrl("c-25-r0.mp4")),
                new ShadowMediaPlayer.MediaInfo(5000, 10));
        RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        PlatformResource movie = (PlatformResource) ((CatalogListItem<?>) row(catalog, "Cell movie").getTag()).getData();

        // as a note or the last study record asks: the resource at 2 seconds
        EventBus.postEvent(StudyEvents.EVENT_ON_OPEN_RESOURCE_WITH_LOCAATION,
                new PlatformResourceWithLocation("c-25", movie, 2000));
        waitFor(() -> playerDialog(study) != null && playerDialog(study).getView() != null);
        CoursePlayer coursePlayer = (CoursePlayer) playerDialog(study).getView().findViewById(R.id.cp_course_player);
        final VideoPlayer video = (VideoPlayer) field(coursePlayer.getPlayer(), "mVideoPlayer");
        waitFor(() -> video.getVideoState() == VideoState.Playing);
        assertEquals(2000, video.getActiveVideo().getLastPosition());
        assertTrue(String.valueOf(video.getTime()), video.getTime() >= 2000);
    }

    private static Fragment playerDialog(FragmentActivity study) {
        return study.getSupportFragmentManager().findFragmentByTag(CoursePlayerLauncher.TAG_PLAYER);
    }

    /** A signed-in user's study page of a course of one chapter holding the resources (title, type code, ...). */
    private FragmentActivity studyPage(String courseId, Object... resources) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000061", "Pass5678");
        RemoteDataHelper.loginObservable("13700000061", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        hy = HyStandIn.install(server);
        hy.studyCourse(courseId, "Biology", "Cells", resources);
        EleCourseUrl.INSTANCE.initUrl(COMPONENT_ID);
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller,
                new PageUri(CourseLaunchUtil.getCourseComponentUrl(courseId)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CourseStudyPhoneActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CourseStudyPhoneActivity.class, started).setup();
        FragmentActivity study = page.get();
        final RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        waitFor(() -> row(catalog, (String) resources[resources.length - 2]) != null);
        return study;
    }

    /** Taps the catalog row of the title: the page's player opens it. */
    private static CoursePlayer tap(final FragmentActivity study, String title) throws Exception {
        RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        row(catalog, title).performClick();
        waitFor(() -> playerDialog(study) != null && playerDialog(study).getView() != null
                && ((CoursePlayer) playerDialog(study).getView().findViewById(R.id.cp_course_player)).getPlayer() != null
                && !((AbsPlayerDialogFragment) playerDialog(study)).isFinished());
        Fragment player = playerDialog(study);
        assertTrue(String.valueOf(player), player instanceof AbsPlayerDialogFragment);
        ViewGroup container = (ViewGroup) study.findViewById(R.id.player_container);
        assertTrue(container.indexOfChild(player.getView()) >= 0);
        CoursePlayer coursePlayer = (CoursePlayer) player.getView().findViewById(R.id.cp_course_player);
        assertNotNull(coursePlayer);
        return coursePlayer;
    }

    private static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the media player's clock too
            Thread.sleep(50);
        }
    }
}
