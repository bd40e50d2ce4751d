package com.nd.component.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.app.factory.goodquestion.SplashActivity;
import com.nd.component.MaintenanceAdvanceNoticeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.ApfStandIn;
import standin.StandInServer;

/**
 * The maintenance advance notice: the app's first page comes to the front, the main component asks
 * the maintenance service (pointed at the stand-in by a runtime config change of the service
 * addresses, as an environment switch does) and, a stop being planned within the notice days,
 * shows the notice with the service's message when a page comes to the front again.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {

    private ApfStandIn apf;
    private IJsonFactory configBefore;

    @Before
    public void pointTheMaintenanceServiceAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        apf = ApfStandIn.install(server);
        configBefore = AppFactory.instance().getJsonFactory();
        List<Object> services = configBefore.getListByPath("/app/service.json");
        JSONArray changed = new JSONArray();
        for (Object entry : services) {
            JSONObject service = new JSONObject((Map<?, ?>) entry);
            if ("main_component".equals(service.getJSONObject("component").optString("name"))) {
                service.getJSONObject("properties").put("domain_maintenance_host", server.baseUrl() + ApfStandIn.PATH);
            }
            changed.put(service);
        }
        AppFactory.instance().getConfigChangeObserver().notify(new JSONObject().put("/app/service.json", changed));
    }

    @After
    public void restoreTheConfig() {
        AppFactory.instance().setJsonFactory(configBefore);
    }

    @Test
    public void plannedStopShowsTheAdvanceNoticeWhenTheAppComesToTheFront() {
        long day = 24 * 60 * 60 * 1000L;
        long start = System.currentTimeMillis() + day;
        apf.planStop(start, start + day / 4, "http://127.0.0.1/stop.png", 3, 1, "Services stop tomorrow night");

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity first = controller.get();
        Intent notice = null;
        // the first request through the REST client may take seconds on a loaded machine; the
        // reply's stop is stored with its notice, which opens as the reply comes or, when no page
        // was in front, when a page next comes to the front
        long deadline = System.currentTimeMillis() + 60_000;
        for (int i = 1; notice == null && System.currentTimeMillis() < deadline; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i % 50 == 0) {
                controller.pause().resume();
            }
            for (Intent next = shadowOf(first).getNextStartedActivity(); next != null && notice == null;
                    next = shadowOf(first).getNextStartedActivity()) {
                if (MaintenanceAdvanceNoticeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    notice = next;
                }
            }
        }
        assertNotNull("the advance notice opens", notice);
        Activity page = Robolectric.buildActivity(MaintenanceAdvanceNoticeActivity.class, notice).setup().get();
        assertEquals("Services stop tomorrow night", ((TextView) page.findViewById(R.id.tv_msg)).getText().toString());
    }
}
