package com.nd.hy.android.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStore;
import com.nd.sdp.android.uc.client.UcClient;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LessonStandIn;
import standin.StandInServer;

/**
 * The business course store reads the course from the lesson gateway and keeps it for the user in
 * the lesson database's course table (course_new_vo, through CourseVo_Adapter): read back, it has
 * the gateway's title, status, progress, module settings and view config; another user has none.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCourseStoreTest {

    @Test
    public void theCourseReadFromTheGatewayIsKeptForTheUser() throws Exception {
        StandInServer server = StandInServer.start();
        LessonStandIn.install(server).businessCourse("bc-1", "Fire safety", 10, 40,
                "{\"note\":{\"enabled\":true}}", "note", 1, "faq", 0);
        final String gateway = server.baseUrl() + LessonStandIn.GATEWAY;
        Application app = RuntimeEnvironment.getApplication();
        EleCourseClient.init(app, new CoursePlatform() {
            public String getBaseUrl() { return gateway; }
            public String getServiceUrl() { return gateway; }
            public String getExameUrl() { return gateway; }
            public String getProgressUrl() { return gateway; }
            public String getAttendenceGatewayUrl() { return gateway; }
            public String getOfflineCourseUrl() { return gateway; }
            public boolean isMock() { return false; }
        }, new UcClient(), new CourseRequestInterceptor());
        FlowManager.init(new FlowConfig.Builder(app).build());

        BusinessCourseStore.get("bc-1", "42").network().toBlocking().first();
        CourseVo course = BusinessCourseStore.get("bc-1", "42").query().toBlocking().first();

        assertEquals("Fire safety", course.getTitle());
        assertEquals(10, course.getStatusCode());
        assertEquals(40, course.getProgressPercent());
        assertEquals(2, course.getModulSettingVos().size());
        assertEquals("note", course.getModulSettingVos().get(0).getType());
        assertEquals(1, course.getModulSettingVos().get(0).getStatus());
        assertTrue(course.getBizViewConfig().containsKey("note"));
        assertNull(BusinessCourseStore.get("bc-1", "43").query().toBlocking().first());
    }
}
