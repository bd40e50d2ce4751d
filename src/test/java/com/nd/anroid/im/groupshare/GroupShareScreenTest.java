package com.nd.anroid.im.groupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.ui.collection.adapter.CollectionListAdapter;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.anroid.im.groupshare.ui.collection.activity.GSCollectionActivity;
import com.nd.anroid.im.groupshare.ui.upload.activity.GSUploadFileActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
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
 * component's page): the list screen lists the files of the stand-in and a tap downloads one; a file picked
 * through the screen's upload goes into the group's share.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareScreenTest {

    private Application app;
    private FileCollectionStandIn files;
    private long gid;

    @Test
    public void theGroupsFilesAreListedAndDownloadedInItsShareScreen() throws Exception {
        GSCollectionActivity screen = openShare();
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

    @Test
    public void aPickedFileIsUploadedIntoTheShare() throws Exception {
        GSCollectionActivity screen = openShare();
        CollectionListAdapter adapter = (CollectionListAdapter) ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter();
        waitFor(() -> names(adapter).contains("plan.txt"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_upload_file));
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GSUploadFileActivity.class.getName(), opened[0].getComponent().getClassName());
        GSUploadFileActivity upload = Robolectric.buildActivity(GSUploadFileActivity.class, opened[0]).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(LocalFileExplorerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File file = new File(upload.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("meeting at ten".getBytes("UTF-8"));
        }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(file.getAbsolutePath()))));
        // on the mobile network the upload asks first
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> files.names(gid, FileCollectionStandIn.ROOT).contains("notes.txt"));
        // the screen's pull to refresh lists it
        SwipeRefreshLayout pull = screen.findViewById(R.id.sr_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> names(adapter).contains("notes.txt"));
    }

    /** Signs in, makes a group with a file at the stand-in and opens its share screen as the group chat does. */
    private GSCollectionActivity openShare() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        app = RuntimeEnvironment.getApplication();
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
        files = FileCollectionStandIn.install(server);
        GroupShareTest.pointGroupShareAt(server.baseUrl() + FileCollectionStandIn.PATH);
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        gid = MyGroups.getInstance().createGroup("Share club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2001"), GroupMsgPolicy.Normal, "").getGid();
        files.addFile(gid, FileCollectionStandIn.ROOT, "plan.txt", "d-plan", 2001);
        files.putContent("d-plan", "meet on friday");

        GroupManager.getInstance().goToGroupShare(gid);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GSCollectionActivity.class.getName(), opened[0].getComponent().getClassName());
        return Robolectric.buildActivity(GSCollectionActivity.class, opened[0]).setup().visible().get();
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
