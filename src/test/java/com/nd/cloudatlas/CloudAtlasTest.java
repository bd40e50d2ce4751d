package com.nd.cloudatlas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Cloud atlas set up as the live component sets it up: an event is stored, then sent to the
 * collect service and removed from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAtlasTest {

    @Test
    public void eventIsPersistedAndUploaded() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CloudAtlasImpl.setCollectUrl(server.baseUrl() + "/cloudatlas/collect");
        CloudAtlas.setUploadStrategy(UploadStrategy.UPLOAD_BY_INTERVAL);
        CloudAtlas.init(app, false);

        CloudAtlas.onEvent("monitor_test_event", "label-1");
        CloudAtlasImpl.flush().get(20, TimeUnit.SECONDS);

        List<StandInServer.Request> posts = server.requests("/cloudatlas/collect");
        assertFalse(posts.isEmpty());
        String body = posts.get(posts.size() - 1).body;
        assertTrue(body, body.contains("custom_event_log") && body.contains("monitor_test_event"));
        assertTrue(new com.nd.cloudatlas.persist.sqlite.SqliteCollectedDataDao(
                new com.nd.cloudatlas.persist.sqlite.SqliteHelper(app)).query().getEventList().isEmpty());
    }
}
