package com.nd.edu.router.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.edu.router.sdk.utils.RouterCmpUtil;
import com.nd.component.MainContainerActivity;
import java.time.Duration;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-learning router as the app factory created it at start: a route page forwards to the page
 * packed in its cmp parameter (here the main page).
 */
@RunWith(RobolectricTestRunner.class)
public class EleRouterComponentTest {

    private static final String TARGET = "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab";

    @Test
    public void routePageOpensTheTargetPage() {
        ComponentBase router = AppFactory.instance().getComponent("com.nd.edu.component.el-router");
        assertNotNull(router);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        router.goPage(caller, new PageUri("cmp://com.nd.edu.component.el-router/route?cmp="
                + RouterCmpUtil.getRouteCmp(TARGET) + "&projectId=1&appKey=k"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void routeWithoutTargetOpensNothing() {
        ComponentBase router = AppFactory.instance().getComponent("com.nd.edu.component.el-router");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        router.goPage(caller, new PageUri("cmp://com.nd.edu.component.el-router/route?projectId=1"));
        router.goPage(caller, new PageUri("cmp://com.nd.edu.component.el-router/unknown?cmp=x"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
