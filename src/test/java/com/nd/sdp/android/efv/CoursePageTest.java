package com.nd.sdp.android.efv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.android.efv.activity.CourseV5Activity;
import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.EfvStandIn;
import standin.StandInServer;

/**
 * The fullscreen video component's course page (cmp://com.nd.sdp.component.ele-fullscreen-video/course
 * ?courseId=..), from the component the framework created at start: it shows the course of the
 * stand-in business course gateway in its intro tab, and for a learner the study button.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-fullscreen-video";

    @Test
    public void theCoursePageShowsTheCourseAndTheStudyButton() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        EfvStandIn.install(server).course("bc-1", "Cell biology", "", 10, 40);
        EfvUrl.INSTANCE.setBizCourseGatewayUrl(server.baseUrl() + EfvStandIn.BIZ_COURSE_GATEWAY);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/course?courseId=bc-1"));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseV5Activity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(CourseV5Activity.class, started).setup().get();
        final View root = page.getWindow().getDecorView();
        waitFor(() -> hasText(root, "Cell biology") && hasText(root, "40%")
                && hasText(root, page.getString(com.nd.app.factory.goodquestion.R.string.efv_continue_study)));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
