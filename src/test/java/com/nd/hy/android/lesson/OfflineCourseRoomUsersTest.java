package com.nd.hy.android.lesson;

import static org.junit.Assert.assertEquals;

import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.store.OfflineCourseAddUserStore;
import com.nd.hy.android.lesson.data.store.OfflineCourseRemoveUserStore;
import com.nd.sdp.android.uc.client.UcClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import standin.LessonStandIn;
import standin.StandInServer;

/**
 * The lesson data client sends the offline course stores to the platform's offline course host:
 * users added to a room are in it, a removed one leaves, the others stay.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseRoomUsersTest {

    @Test
    public void addedUsersJoinTheRoomAndARemovedOneLeaves() throws Exception {
        StandInServer server = StandInServer.start();
        LessonStandIn lessons = LessonStandIn.install(server).room("oc-1", "room-1");
        final String host = server.baseUrl() + LessonStandIn.OFFLINE_COURSE;
        EleCourseClient.init(RuntimeEnvironment.getApplication(), new CoursePlatform() {
            public String getBaseUrl() { return server.baseUrl(); }
            public String getServiceUrl() { return server.baseUrl(); }
            public String getExameUrl() { return server.baseUrl(); }
            public String getProgressUrl() { return server.baseUrl(); }
            public String getAttendenceGatewayUrl() { return server.baseUrl(); }
            public String getOfflineCourseUrl() { return host; }
            public boolean isMock() { return false; }
        }, new UcClient(), new CourseRequestInterceptor());

        OfflineCourseAddUserStore.get("oc-1", "room-1", Arrays.asList(7L, 8L, 9L)).network().toBlocking().first();
        OfflineCourseRemoveUserStore.get("oc-1", "room-1", Collections.singletonList(8L)).network().toBlocking().first();

        assertEquals(Arrays.asList(7L, 9L), lessons.users("oc-1", "room-1"));
    }
}
