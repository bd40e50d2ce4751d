package com.nd.sdp.networkmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.nd.sdp.networkmonitor.net.DataBundle;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;

import java.net.HttpURLConnection;
import java.net.URL;
import standin.StandInServer;

/**
 * The APM that the quality component started at the program's start: a request made through a monitored client
 * (URLConnection, as the app's download code makes them) is recorded, then sent to the collect
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    @Test
    public void requestIsRecordedAndSent() throws Exception {
        StandInServer server = StandInServer.start();
        // The collect service under another host name than the requests, which are then kept.
        String collectHost = server.baseUrl().replace("127.0.0.1", "localhost");
        for (int i = 0; i < 500 && ApmHttpNetworkMonitorPlugin.getContext() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The monitor keeps the application it was first started with (one per process).
        Context monitored = ApmHttpNetworkMonitorPlugin.getContext();
        HttpURLConnection connection = (HttpURLConnection) UrlConnectionDelegate.openConnection(
                new URL(server.baseUrl() + "/monitor/ping").openConnection());
        assertEquals(200, connection.getResponseCode());
        for (int i = 0; i < 500 && NetMonitorCache.count(monitored) == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, NetMonitorCache.count(monitored));

        PlutoApmConfig config = new PlutoApmConfig.Builder().server(collectHost).uid("1002").isMobileSync(true).build();
        assertEquals(1, new DataBundle().upload(monitored, config, true));
        boolean sent = false;
        for (StandInServer.Request request : server.requests("/api/collect/net")) {
            sent |= request.body.contains(server.baseUrl() + "/monitor/ping");
        }
        assertTrue(sent);
        assertEquals(0, NetMonitorCache.count(monitored));
    }

    @Test
    public void pageNotFoundIsRecordedWithItsStatus() throws Exception {
        StandInServer server = StandInServer.start();
        server.route("/monitor/missing", request -> null);
        for (int i = 0; i < 500 && ApmHttpNetworkMonitorPlugin.getContext() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Context monitored = ApmHttpNetworkMonitorPlugin.getContext();
        String url = server.baseUrl() + "/monitor/missing";
        HttpURLConnection connection = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(url).openConnection());
        try {
            connection.getInputStream();
            fail();
        } catch (FileNotFoundException expected) {
            // a 404 read as the app reads a body
        }
        NetworkMonitorCell cell = null;
        for (int i = 0; i < 500 && cell == null; i++) {
            Thread.sleep(10);
            for (NetworkMonitorCell c : NetMonitorCache.query(monitored, 100)) {
                cell = url.equals(c.getUrl()) ? c : cell;
            }
        }
        assertNotNull(cell);
        NetMonitorCache.delete(monitored, Collections.singletonList(cell));
        assertEquals(404, cell.getStatus_code());
    }

    @Test
    public void clientIdIsTheSameOnTheNextStart() {
        // No readable serial (as on Android 8+): the first start names a file under the cache,
        // later starts read it back; the client id sent with each report must not change.
        Context app = RuntimeEnvironment.getApplication();
        File[] saved = new File(app.getCacheDir(), "apmconfig").listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        String firstStart = AppUtils.getDeviceUUID(app, false);
        assertEquals(firstStart, AppUtils.getDeviceUUID(app, false));
    }
}
