package com.nd.hy.android.platform.course.core.service.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import standin.HyStandIn;
import standin.StandInServer;

/**
 * The course's access rule as the study page asks it (the course service's action rules, kept in
 * the course database's course_action_rule table for the course and user): a rule read from the
 * stand-in course service reaches whoever is bound to the course's rule.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActionRuleStoreTest {

    private static final String COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    @Test
    public void aRuleReadFromTheServiceReachesTheBoundSubscriber() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        HyStandIn.install(server).studyCourse("c-41", "Botany", "Plants", "Roots", 0);
        // the course component's start (its database among them), as its pages have it
        CourseLaunchUtil.onInit(AppFactory.instance().getComponent(COMPONENT_ID));
        EleCourseUrl.INSTANCE.setBaseUrl(server.baseUrl() + HyStandIn.COURSE);

        List<CourseActionRule> seen = new CopyOnWriteArrayList<>();
        Subscription bound = CourseActionRuleStore.get("c-41", "42").bind().subscribe(seen::add);
        CourseActionRuleStore.get("c-41", "42").network().toBlocking().first();
        bound.unsubscribe();

        // none kept at first, then the rule the service gave
        assertEquals(2, seen.size());
        assertNull(seen.get(0));
        assertEquals("c-41", seen.get(1).getId());
        assertTrue(seen.get(1).isResult());
        assertEquals(1, server.requests(HyStandIn.COURSE + "/v1/courses/c-41/action_rules").size());
    }
}
