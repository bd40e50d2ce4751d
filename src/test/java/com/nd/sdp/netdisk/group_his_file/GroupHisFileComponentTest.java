package com.nd.sdp.netdisk.group_his_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.ui.activity.RestrictFileListActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import com.nd.weibo.WeiboStandInSetup;

import standin.NetDiskStandIn;
import standin.StandInServer;

/**
 * The net disk's group history files (GroupHisFileComponent, created from the component
 * configuration at start): for a signed-in user, the address the chat list's title menu names opens the file list,
 * which shows the disk's root from the stand-in service (folders first, then by name); a folder opens its files and back
 * returns to the root.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupHisFileComponentTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @SuppressWarnings("unchecked")
    private static void pointHistoryHostAt(String url) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean(NetDiskConfig.GROUP_HIST_FILE_COMPONENT_ID);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get(NetDiskConfig.GROUP_HIST_FILE_COMPONENT_ID).put("History_Group_File_Host", url);
    }

    @Test
    public void historyFilesListTheDiskAndOpenAFolder() throws Exception {
        assertTrue(AppFactory.instance().getComponent(NetDiskConfig.GROUP_HIST_FILE_COMPONENT_ID) instanceof GroupHisFileComponent);
        WeiboStandInSetup.signIn("13800000451");
        StandInServer server = StandInServer.start();
        NetDiskStandIn disk = NetDiskStandIn.install(server);
        disk.add(NetDiskStandIn.ROOT, "plan.txt", false, 120);
        long physics = disk.add(NetDiskStandIn.ROOT, "Physics", true, 0);
        disk.add(NetDiskStandIn.ROOT, "Answers.doc", false, 64);
        disk.add(physics, "notes.pdf", false, 4096);
        pointHistoryHostAt(server.baseUrl() + NetDiskStandIn.PATH);

        // the chat list title menu's entry (NetDiskGroupHisProvider) names this address
        String url = new org.json.JSONArray(new NetDiskGroupHisProvider().getString(null)).getJSONObject(0).getString("url");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RestrictFileListActivity.class.getName(), intent.getComponent().getClassName());

        RestrictFileListActivity page = Robolectric.buildActivity(RestrictFileListActivity.class, intent).setup().get();
        final ListView list = page.findViewById(android.R.id.list);
        // folders first, then by name
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Physics", list.getAdapter().getItem(0));
        assertEquals("Answers.doc", list.getAdapter().getItem(1));
        assertEquals("plan.txt", list.getAdapter().getItem(2));

        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("notes.pdf", list.getAdapter().getItem(0));

        page.onBackPressed();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aUserSignedInLaterListsHisOwnFiles() throws Exception {
        WeiboStandInSetup.signIn("13800000452");
        StandInServer server = StandInServer.start();
        NetDiskStandIn.install(server).add(NetDiskStandIn.ROOT, "plan.txt", false, 120);
        pointHistoryHostAt(server.baseUrl() + NetDiskStandIn.PATH);
        String url = new org.json.JSONArray(new NetDiskGroupHisProvider().getString(null)).getJSONObject(0).getString("url");
        for (int user = 0; user < 2; user++) {
            if (user == 1) {
                WeiboStandInSetup.signIn("13800000453");
            }
            AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            final ListView list = Robolectric.buildActivity(RestrictFileListActivity.class, intent).setup().get()
                    .findViewById(android.R.id.list);
            waitFor(() -> list.getAdapter().getCount() == 1);
        }
        // the second user's files are asked for under his own uid
        assertTrue(!server.requests("/user/" + UCManager.getInstance().getCurrentUserId() + "/files").isEmpty());
    }
}
