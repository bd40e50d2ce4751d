package com.nd.anroid.im.groupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.ui.collection.activity.GSCollectionActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.GroupManager;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.FileCollectionStandIn;
import standin.ImGroupStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A signed-in user's group's shared files opened as the group chat's "files" entry opens them (the group share
 * component's page): the list screen lists the files of the stand-in and a tap downloads one.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareScreenTest {

    @Test
    public void theGroupsFilesAreListedAndDownloadedInItsShareScreen() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        LifeCycleProxy.onInit(app);
        StandInServer server = StandInServer.start();
        // signed in (the share's pages are for signed-in users)
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000031", "Pass1234");
        RemoteDataHelper.loginObservable("13800000031", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        FileCollectionStandIn files = FileCollectionStandIn.install(server);
        GroupShareTest.pointGroupShareAt(server.baseUrl() + FileCollectionStandIn.PATH);
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        long gid = MyGroups.getInstance().createGroup("Share club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2001"), GroupMsgPolicy.Normal, "").getGid();
        files.addFile(gid, FileCollectionStandIn.ROOT, "plan.txt", "d-plan", 2001);
        files.putContent("d-plan", "meet on friday");

        GroupManager.getInstance().goToGroupShare(gid);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GSCollectionActivity.class.getName(), opened[0].getComponent().getClassName());
        GSCollectionActivity screen = Robolectric.buildActivity(GSCollectionActivity.class, opened[0]).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        CollectionListAdapter adapter = (CollectionListAdapter) list.getAdapter();
        waitFor(() -> names(adapter).equals(Arrays.asList("plan.txt")));

        // a tap on the file downloads it
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        GroupShareFile plan = (GroupShareFile) adapter.getDataList().get(0);
        waitFor(() -> plan.getLocalPath() != null);
        DownloadProgress done = plan.getDownloadProgress(app);
        assertTrue(done.isFinished());

    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static List<String> names(CollectionListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (ICSEntity entity : adapter.getDataList()) {
            names.add(entity.getName());
        }
        return names;
    }
}
