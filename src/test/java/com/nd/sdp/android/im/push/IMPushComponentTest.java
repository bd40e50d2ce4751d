package com.nd.sdp.android.im.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.android.im.push.test.EventTestActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM push component as the app factory created it at start (its push start runs on the
 * configured push service): the debug event it registers opens the event page with the event's
 * arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class IMPushComponentTest {

    @Test
    public void debugEventOpensTheEventPageWithItsArguments() {
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.im.ndpush");
        assertTrue(component instanceof IMPushComponent);

        Application app = RuntimeEnvironment.getApplication();
        MapScriptable args = new MapScriptable();
        args.put("uri", "cmp://com.nd.social.im/chat_list");
        AppFactory.instance().triggerEvent(app, "debug_local", args);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EventTestActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("data"), started.getStringExtra("data").contains("chat_list"));
    }
}
