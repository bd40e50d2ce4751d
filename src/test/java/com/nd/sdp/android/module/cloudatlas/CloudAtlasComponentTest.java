package com.nd.sdp.android.module.cloudatlas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The cloud atlas component as the app factory lists it: created at start, it has set up cloud
 * atlas for the app, so a page the user opens and leaves is recorded and sent to the collect
 * service (the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAtlasComponentTest {

    @Test
    public void pageViewsOfTheAppAreCollected() throws Exception {
        ComponentBase component = AppFactory.instance()
                .getComponent("com.nd.sdp.component.cloudatlas.cloud-atlas-component-bussiness");
        assertTrue(component instanceof CloudAtlasComponent);
        assertTrue(CloudAtlasImpl.isInited());

        StandInServer server = StandInServer.start();
        CloudAtlasImpl.setCollectUrl(server.baseUrl() + "/cloudatlas/collect");

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        CloudAtlasImpl.flush().get(20, TimeUnit.SECONDS);

        List<StandInServer.Request> posts = server.requests("/cloudatlas/collect");
        assertFalse(posts.isEmpty());
        String body = posts.get(posts.size() - 1).body;
        assertTrue(body, body.contains("ca_pageview_enter") && body.contains("ca_pageview_leave"));
    }
}
