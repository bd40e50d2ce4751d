package com.nd.sdp.android.centralsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.SdpStandIn;
import standin.StandInServer;

/**
 * The configuration center as the app factory lists it (com.nd.sdp.component.configure): the
 * component created at start takes its host from the service configuration, and the
 * configurations of a format code come back for the business type asked for, against the
 * stand-in configuration center.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCentralComponentTest {

    private static final String NOTE = "com.nd.sdp.component:ele-note";

    @Test
    public void configOfAFormatCodeForTheBusinessType() throws Exception {
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.configure");
        assertTrue(component instanceof ConfigCentralComponent);
        assertEquals("https://config-cfgcenter.apps.example/", CentralConstant.getServerUrl());

        StandInServer server = StandInServer.start();
        SdpStandIn store = SdpStandIn.install(server);
        store.putConfig("", NOTE, 1, new JSONObject().put("note_viable", "true"));
        store.putConfig("school", NOTE, 2, new JSONObject().put("note_viable", "false"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);

        Result school = ask("school");
        assertNull(school.error);
        assertEquals(1, school.list.size());
        assertEquals("false", school.list.get(0).getProperties().get("note_viable"));
        assertEquals(2, school.list.get(0).getVersion());

        // a business type without its own configuration gets the general one
        Result other = ask("company");
        assertEquals("true", other.list.get(0).getProperties().get("note_viable"));
    }

    @Test
    public void unreachableCenterIsReportedAsError() throws Exception {
        // a loopback port that nothing listens on
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        CentralConstant.setServerUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        Result result = ask("school");
        assertNotNull(result.error);
    }

    private static Result ask(String bizType) throws Exception {
        final Result result = new Result();
        ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(new IConfigCentralResultListener() {
            @Override
            public void onSuccess(List<ConfigResponse> list) {
                result.list = list;
                result.done = true;
            }

            @Override
            public void onError(String errorMsg) {
                result.error = String.valueOf(errorMsg);
                result.done = true;
            }
        }, Collections.singletonList(new ConfigFormatCode(NOTE)), bizType, true);
        waitFor(() -> result.done);
        return result;
    }

    private static final class Result {
        volatile boolean done;
        volatile List<ConfigResponse> list;
        volatile String error;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
