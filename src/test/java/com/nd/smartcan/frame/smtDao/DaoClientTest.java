package com.nd.smartcan.frame.smtDao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The frame's data-access layer: requests run through the dao client's interceptors against the
 * stand-in server, and the keys their answers are cached under.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoClientTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void postWithoutBodyIsSent() throws Exception {
        StandInServer server = StandInServer.start();
        // setBody leaves the body check of post() aside
        DaoRequest request = new DaoRequest.Builder(app, "tasks", "dao_test", "id")
                .url(server.baseUrl() + "/dao/tasks/actions/refresh")
                .post(new JSONObject()).setBody(null).setNetwork(true).build();

        assertEquals(200, new DaoClient.Builder().build().newCall(request).execute().code());
        assertEquals("POST", server.requests("/dao/tasks/actions/refresh").get(0).method);
    }

    @Test
    public void postsDifferingOnlyInAnExcludedBodyFieldShareTheCacheKey() throws Exception {
        String first = DaoUtils.generateUniqueKey(search("1"), DaoUtils.getBindMap());
        assertEquals(first, DaoUtils.generateUniqueKey(search("2"), DaoUtils.getBindMap()));
    }

    private DaoRequest search(String requestTime) throws Exception {
        return new DaoRequest.Builder(app, "results", "dao_test", "id")
                .url("https://dao.service.example/v0.1/search")
                .post(new JSONObject().put("word", "notes").put("request_time", requestTime))
                .addNotCalculate("request_time").build();
    }
}
