package com.nd.hy.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.activity.CourseListActivity;
import com.nd.hy.android.course.activity.CourseUserActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.views.CourseStudyPhoneActivity;
import com.nd.hy.android.platform.course.core.views.content.LecturerListAdapter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import standin.HyStandIn;
import standin.StandInServer;

/**
 * The course job from the program's start: the framework has created the course component; its
 * course list page (cmp://com.nd.sdp.component.elearning-course/courselist) shows the courses of the
 * stand-in course service, and a course in it opens the course's study page, which shows the course
 * and, in its catalog tab, the course's chapter and resource rows; the info tab's classmates row
 * lists the course's learners.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseComponentTest {

    private static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append('[').append(((TextView) view).getText()).append(']');
        } else {
            sb.append(view.getClass().getSimpleName()).append(view.getVisibility() == View.VISIBLE ? "" : "(hidden)");
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            sb.append('{');
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i))).append(' ');
            }
            sb.append('}');
        }
        return sb.toString();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void courseListShowsTheServiceCoursesAndOpensAStudyPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent(COMPONENT_ID) instanceof CourseComponent);
        StandInServer server = StandInServer.start();
        HyStandIn.install(server)
                .studyCourse("c-1", "Algebra", "Numbers and letters", "Lesson one", 0)
                .studyCourse("c-2", "Geometry", "Shapes", "Lesson one", 1);
        EleCourseUrl.INSTANCE.initUrl(COMPONENT_ID);
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller, new PageUri("cmp://" + COMPONENT_ID + "/courselist"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseListActivity.class.getName(), started.getComponent().getClassName());

        final Activity list = Robolectric.buildActivity(CourseListActivity.class, started).setup().get();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.ele_rv_course_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() >= 2);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View first = rv.getChildAt(0);
        assertEquals("Algebra", ((TextView) first.findViewById(R.id.tv_course_search_title)).getText().toString());
        assertEquals("Total hours: 1", ((TextView) first.findViewById(R.id.tv_course_search_total_hour)).getText().toString());
        assertEquals("Geometry",
                ((TextView) rv.getChildAt(1).findViewById(R.id.tv_course_search_title)).getText().toString());
        assertTrue(server.requests(HyStandIn.COURSE + "/v1/courses/search").size() > 0);

        first.performClick();
        Intent study = shadowOf(list).getNextStartedActivity();
        assertNotNull(study);
        assertEquals(CourseStudyPhoneActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("c-1", study.getStringExtra("courseId"));
    }

    @Test
    public void studyPageShowsTheCourse() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        HyStandIn.install(server).studyCourse("c-7", "Physics", "Forces", "Newton's laws", 0);
        EleCourseUrl.INSTANCE.initUrl(COMPONENT_ID);
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller,
                new PageUri(CourseLaunchUtil.getCourseComponentUrl("c-7")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseStudyPhoneActivity.class.getName(), started.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<CourseStudyPhoneActivity> page =
                Robolectric.buildActivity(CourseStudyPhoneActivity.class, started).setup();
        final Activity study = page.get();
        final View root = study.getWindow().getDecorView();
        waitFor(() -> hasText(root, "Physics"));
        assertTrue(texts(root) + " " + server.requests(HyStandIn.COURSE), hasText(root, "Physics"));
        assertTrue(server.requests(HyStandIn.COURSE + "/v3/courses/c-7").size() > 0);

        // its catalog tab shows the stand-in catalog's chapter and resource rows
        final RecyclerView catalog = (RecyclerView) study.findViewById(R.id.rv_study_content);
        waitFor(() -> hasText(catalog, "Newton's laws"));
        assertTrue(texts(catalog), hasText(catalog, "Newton's laws") && hasText(catalog, "Physics"));
        assertTrue(server.requests(HyStandIn.COURSE + "/v3/courses/c-7/catalogs").size() > 0);
        page.pause().stop().destroy(); // it hears the study events no more
    }

    @Test
    public void infoTabClassmatesRowListsTheCourseUsers() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        HyStandIn.install(server).studyCourse("c-8", "Chemistry", "Atoms", "Bonds", 0).enableView("c-8", "classmate")
                .resourceCounts("c-8", 3, 2).courseUser("c-8", "Ann", "A01").courseUser("c-8", "Bob", "B02");
        EleCourseUrl.INSTANCE.initUrl(COMPONENT_ID);
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller,
                new PageUri(CourseLaunchUtil.getCourseComponentUrl("c-8")));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.android.controller.ActivityController<CourseStudyPhoneActivity> page =
                Robolectric.buildActivity(CourseStudyPhoneActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final Activity study = page.get();
        waitFor(() -> study.findViewById(R.id.ll_course_available_access_count) != null
                && study.findViewById(R.id.ll_course_available_access_count).isShown());
        assertEquals("3 videos, 2 documents",
                ((TextView) study.findViewById(R.id.tv_course_intro_include_content)).getText().toString().trim());
        study.findViewById(R.id.ll_course_available_access_count).performClick();
        Intent started = shadowOf(study).getNextStartedActivity();
        assertNotNull(texts(study.getWindow().getDecorView()), started);
        assertEquals(CourseUserActivity.class.getName(), started.getComponent().getClassName());

        final Activity users = Robolectric.buildActivity(CourseUserActivity.class, started).setup().get();
        final RecyclerView rv = (RecyclerView) users.findViewById(R.id.rv_course_user);
        waitFor(() -> hasText(rv, "Ann") && hasText(rv, "Bob"));
        assertTrue(texts(rv), hasText(rv, "Ann") && hasText(rv, "(A01)") && hasText(rv, "Bob"));
        assertTrue(server.requests(HyStandIn.COURSE + "/v2/courses/c-8/users/search").size() > 0);
        page.pause().stop().destroy();
    }

    @Test
    public void examTabOfACourseWithNoExamsShowsZero() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        HyStandIn.install(server).studyCourse("c-9", "Biology", "Cells", "Mitosis", 0).enableView("c-9", "exam");
        EleCourseUrl.INSTANCE.initUrl(COMPONENT_ID);
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller,
                new PageUri(CourseLaunchUtil.getCourseComponentUrl("c-9")));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.android.controller.ActivityController<CourseStudyPhoneActivity> page =
                Robolectric.buildActivity(CourseStudyPhoneActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        final View root = page.get().getWindow().getDecorView();
        waitFor(() -> hasText(root, "Exams (0)") || hasText(root, "Exams (99+)"));
        assertTrue(texts(root), hasText(root, "Exams (0)"));
        page.pause().stop().destroy();
    }

    @Test
    public void lecturerListShowsALecturerWhoseRoleHasNoColor() {
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a chapter's lecturer as the study page's lecturer dialog lists it; the role has no color
        CourseCatalog.CatalogExtraVo.LecturerBean lecturer = new CourseCatalog.CatalogExtraVo.LecturerBean();
        lecturer.setRoleTag("Tutor");
        lecturer.setName("Ann Lee");
        lecturer.setIntro("Plant biologist");
        RecyclerView lecturers = new RecyclerView(activity);
        lecturers.setLayoutManager(new LinearLayoutManager(activity));
        lecturers.setAdapter(new LecturerListAdapter(new ArrayList<>(Collections.singletonList(lecturer))));
        activity.setContentView(lecturers);
        lecturers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lecturers.layout(0, 0, 480, 800);
        assertTrue(texts(lecturers), hasText(lecturers, "Tutor: Ann Lee"));
    }

    @Test
    public void noteViewReusedForAPlainNoteKeepsNoClickOfTheNoteBefore() {
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        MapScriptable params = new MapScriptable();
        params.put("view_group", container);
        params.put("biz_data", "{\"resource_type\":\"0\",\"location\":{\"location\":\"01:30\",\"cmp_link\":\"cmp://a/b\"}}");
        CourseLaunchUtil.receiveEvent(activity, "my_note_biz_view_course_biz_view", params);
        assertTrue(container.hasOnClickListeners());
        // the list's recycled container now shows a note in the plain form, which opens nothing
        params.put("biz_data", "{\"course_id\":\"c\",\"resource_id\":\"r\",\"resource_type\":0,\"location\":90}");
        CourseLaunchUtil.receiveEvent(activity, "my_note_biz_view_course_biz_view", params);
        assertTrue(container.getChildCount() > 0);
        assertFalse(container.hasOnClickListeners());
    }
}
