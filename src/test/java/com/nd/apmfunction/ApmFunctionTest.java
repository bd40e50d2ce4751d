package com.nd.apmfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nd.apm.PlutoApmConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.net.DataBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The APM function screen, as the quality component opens it: its "submit a request record"
 * button adds a record to the network monitor, which then goes to the collect service.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmFunctionTest {

    @Test
    public void submittedRequestRecordIsStoredAndSent() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();

        activity.findViewById(R.id.btn_http_submit).performClick();
        for (int i = 0; i < 500 && NetMonitorCache.count(app) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, NetMonitorCache.count(app));

        PlutoApmConfig config = new PlutoApmConfig.Builder().server(server.baseUrl()).uid("1003").isMobileSync(true).build();
        assertEquals(1, new DataBundle().upload(app, config, true));
        boolean sent = false;
        for (StandInServer.Request request : server.requests("/api/collect/net")) {
            sent |= request.body.contains("http://qc-for-test.com");
        }
        assertTrue(sent);
        assertEquals(0, NetMonitorCache.count(app));
    }
}
