package com.nd.android.im.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.RemindStandIn;
import standin.StandInServer;

/**
 * The alarm sync at sign-in reads the received alarms page by page: more alarms than a page
 * (50) all come into the store, each page asked for once.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSyncPagingTest {

    @Test
    public void moreAlarmsThanAPageAreAllSynced() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        RemindStandIn remind = RemindStandIn.install(server);
        RemindServerTest.pointRemindAt(server.baseUrl() + RemindStandIn.PATH);
        for (int i = 0; i < 60; i++) {
            remind.addReceivedAlarm("page-" + i, TMAlarmBusiness.BIZ_CODE, 7, "Alarm " + i, "running");
        }

        MapScriptable login = new MapScriptable();
        login.put("uid", "7");
        AppFactory.instance().getComponent("com.nd.social.remindcomponent").loginEvent(login);
        for (int i = 0; i < 100 && !AlarmSynchronizer.getInstance().isSyncSuccess(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(AlarmSynchronizer.getInstance().isSyncSuccess());
        assertEquals(60, RemindServiceFactory.getInstance().getAlarmStorageService().getAll().size());
        List<String> offsets = new ArrayList<>();
        for (StandInServer.Request r : server.requests(RemindStandIn.PATH + "/events/received")) {
            offsets.add(r.query.replaceAll(".*\\$offset=(\\d+).*", "$1"));
        }
        assertEquals(2, offsets.size());
        assertTrue(offsets.contains("0") && offsets.contains("50"));
    }

    @Test
    public void everyPageOfAnIncrementalSyncAsksFromTheLastSyncTime() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        RemindStandIn remind = RemindStandIn.install(server);
        RemindServerTest.pointRemindAt(server.baseUrl() + RemindStandIn.PATH);
        for (int i = 0; i < 60; i++) {
            remind.addReceivedAlarm("since-" + i, TMAlarmBusiness.BIZ_CODE, 7, "Alarm " + i, "running");
        }
        AlarmSynchronizer.getInstance().clear();
        BusinessConfig.getInstance().setLastAlarmUpdateTime(System.currentTimeMillis() - 3600_000L);
        server.clear();

        try {
            assertEquals(60, AlarmSynchronizer.getInstance().syncData().toBlocking().last().size());
            List<String> times = new ArrayList<>();
            for (StandInServer.Request r : server.requests(RemindStandIn.PATH + "/events/received")) {
                times.add(r.query.replaceAll(".*update_time=([^&]*).*", "$1"));
            }
            assertEquals(2, times.size());
            assertEquals(times.get(0), times.get(1));
        } finally {
            AlarmSynchronizer.getInstance().clear();
            BusinessConfig.getInstance().setLastAlarmUpdateTime(0);
            server.clear();
        }
    }
}
