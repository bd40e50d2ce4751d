package nd.sdp.elearning.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.view.activity.LectureDetailActivity;
import nd.sdp.elearning.lecture.view.activity.LectureListActivity;
import nd.sdp.elearning.lecture.view.activity.WebViewActivity;
import nd.sdp.elearning.lecture.view.customview.TabWithUnderLineIndicator;
import nd.sdp.elearning.lecture.view.fragment.LectureDetailFragment;
import standin.EleStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * Lecturers as the app factory created the lecture component at start: the lecturer list, opened
 * by its URI, shows the stand-in's lecturers with their labels, and a row opens the lecturer's
 * home page (for a signed-in user: the page asks for one); a course page's lecturer strip (the onGetLectureListView2 event) shows only the
 * course's lecturers.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.lecture-management2";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void lecturerListShowsTheLecturersAndOpensTheirHomePage() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000041", "Pass5678");
        RemoteDataHelper.loginObservable("13700000041", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        EleStandIn lectures = EleStandIn.install(server).putLabel("l1", "Algebra")
                .putLecturer("t1", "Ada", "Numbers", Collections.singletonMap("l1", "Algebra"), Arrays.asList("c1", "c2"))
                .putLecturer("t2", "Alan", "Machines", Collections.<String, String>emptyMap(), Arrays.asList("c3"));
        LectureSdkManager.INSTANCE.initSdk(server.baseUrl() + EleStandIn.LECTURE, server.baseUrl() + EleStandIn.LECTURE_SONAR);

        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof LectureComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/lectureTestPageV2"));
        Intent listIntent = nextStarted(caller);
        assertEquals(LectureListActivity.class.getName(), listIntent.getComponent().getClassName());
        final LectureListActivity list = Robolectric.buildActivity(LectureListActivity.class, listIntent).setup().get();
        final View root = list.getWindow().getDecorView();
        waitFor(() -> find(root, "Ada") != null && find(root, "Alan") != null);
        assertNotNull(find(root, "Algebra"));
        assertTrue(server.requests().toString(), !server.requests(EleStandIn.LECTURE + "label/tree").isEmpty());

        rowOf(find(root, "Ada")).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent home = started[0];
        assertEquals(WebViewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("t1", home.getStringExtra("lectureId"));
    }

    @Test
    public void scrollingToTheEndOfTheListAppendsTheNextPage() throws Exception {
        StandInServer server = StandInServer.start();
        EleStandIn lectures = EleStandIn.install(server);
        for (int i = 0; i < 25; i++) {
            lectures.putLecturer("t" + i, "Lecturer " + i, "Intro", Collections.<String, String>emptyMap(), Arrays.asList("c1"));
        }
        LectureSdkManager.INSTANCE.initSdk(server.baseUrl() + EleStandIn.LECTURE, server.baseUrl() + EleStandIn.LECTURE_SONAR);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/lectureTestPageV2"));
        LectureListActivity list = Robolectric.buildActivity(LectureListActivity.class, nextStarted(caller)).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_lecture);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        waitFor(() -> rows.getAdapter().getItemCount() != 20);
        assertEquals(25, rows.getAdapter().getItemCount());
    }

    @Test
    public void coursePageGetsTheStripOfItsLecturers() throws Exception {
        StandInServer server = StandInServer.start();
        EleStandIn.install(server)
                .putLecturer("t1", "Ada", "Numbers", Collections.<String, String>emptyMap(), Arrays.asList("c1"))
                .putLecturer("t2", "Alan", "Machines", Collections.<String, String>emptyMap(), Arrays.asList("c3"));
        LectureSdkManager.INSTANCE.initSdk(server.baseUrl() + EleStandIn.LECTURE, server.baseUrl() + EleStandIn.LECTURE_SONAR);

        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable params = new MapScriptable();
        params.put("courseId", "c3");
        params.put("courseName", "Computing");
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(course, "onGetLectureListView2", params);
        assertEquals(1, answers.length);
        final View strip = (View) answers[0].get("lecturersView");
        course.setContentView(strip);
        waitFor(() -> find(strip, "Alan") != null);
        assertEquals(null, find(strip, "Ada"));
    }

    @Test
    public void lecturerInfoTabTakesAnEmptyFieldListTwice() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LectureDetailFragment.newInstance()).commitNow();

        EventBus.postEvent("eventbus_lecture_custom_field", Collections.<CustomFieldBean>emptyList());
        EventBus.postEvent("eventbus_lecture_custom_field", Collections.<CustomFieldBean>emptyList());
        assertNotNull(find(host.getWindow().getDecorView(), host.getString(R.string.lecture_fragment_no_data)));
        screen.destroy();
    }

    @Test
    public void lecturerPageCountsTheCoursesInItsCourseTab() throws Exception {
        StandInServer server = StandInServer.start();
        EleStandIn.install(server)
                .putLecturer("t1", "Ada", "Numbers", Collections.<String, String>emptyMap(), Arrays.asList("c1", "c2"));
        LectureSdkManager.INSTANCE.initSdk(server.baseUrl() + EleStandIn.LECTURE, server.baseUrl() + EleStandIn.LECTURE_SONAR);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), LectureDetailActivity.class).putExtra("lectureId", "t1");
        ActivityController<LectureDetailActivity> screen = Robolectric.buildActivity(LectureDetailActivity.class, open).setup();
        LectureDetailActivity page = screen.get();
        final String courses = page.getString(R.string.lecture_fragment_title_course);
        final TextView courseTab = ((TabWithUnderLineIndicator) page.findViewById(R.id.indicator_main)).getTabAt(1);
        waitFor(() -> !courses.equals(courseTab.getText().toString()));
        assertEquals(courses + "(2)", courseTab.getText().toString());
        screen.destroy();
    }

    private static View rowOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static Intent nextStarted(Activity caller) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        return started[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
