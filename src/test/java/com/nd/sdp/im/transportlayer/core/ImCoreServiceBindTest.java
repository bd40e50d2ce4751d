package com.nd.sdp.im.transportlayer.core;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.nd.sdp.im.imcore.connect.CoreServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding the IM core service (in-process from Android O on): a connection bound after an unbind
 * is handed the core's operator. Kept apart from the connection tests, whose restarts leave the
 * process-wide service bound to an earlier test's application.
 */
@RunWith(RobolectricTestRunner.class)
public class ImCoreServiceBindTest {

    @Test
    public void aConnectionBoundAfterAnUnbindGetsTheCoresOperator() {
        Application app = RuntimeEnvironment.getApplication();
        CoreServiceConnection first = new CoreServiceConnection(app);
        CompatCoreService.bind(app, first);
        CompatCoreService.unBind(app, first);
        // a new connection, and the unbound one bound again, are each handed the core's binder
        CoreServiceConnection next = new CoreServiceConnection(app);
        CompatCoreService.bind(app, next);
        assertNotNull(next.getCoreLayerOperator());
        CompatCoreService.bind(app, first);
        assertNotNull(first.getCoreLayerOperator());
    }
}
