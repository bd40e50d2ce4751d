package com.nd.anroid.im.groupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.anroid.im.groupshare.component.event.GSReceiveEventFactory;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.s3.model.S3INode;
import com.nd.smartcan.content.base.CsBaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import standin.FileCollectionStandIn;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * The group share of a group against the stand-in file collection service, after the start (the
 * group SDK's init, the group share's settings pointing at the stand-in): the group's tenant and
 * the root folder's list as the share's list screen loads it, a file uploaded to the content
 * service registered in it through the component's event, and a file downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareTest {

    private FileCollectionStandIn files;
    private StandInServer server;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        files = FileCollectionStandIn.install(server);
        pointGroupShareAt(server.baseUrl() + FileCollectionStandIn.PATH);
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
    }

    @Test
    public void listUploadAndDownloadTheGroupsSharedFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long gid = MyGroups.getInstance().createGroup("Share club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2001"), GroupMsgPolicy.Normal, "").getGid();
        files.addFile(gid, FileCollectionStandIn.ROOT, "plan.txt", "d-plan", 2001);
        files.putContent("d-plan", "meet on friday");

        // the list: the group's tenant, its root folder loaded as the list screen loads it
        GSTenant tenant = (GSTenant) GroupShareSDK.getInstance().getTenantObservable(app, gid).toBlocking().first();
        assertEquals(files.tenant(gid).tenantId, tenant.getTenantID());
        assertEquals(Arrays.asList("plan.txt"), names(loadRoot(app, tenant)));

        // upload: a file sent to the content service is registered in the root through the component's event
        Dentry dentry = new Dentry();
        dentry.setDentryId(UUID.randomUUID());
        dentry.setName("notes.txt");
        dentry.setINode(new S3INode(UUID.randomUUID(), "0123456789abcdef0123456789abcdef", 14L, "text/plain", "txt", null, 1, null, null));
        MapScriptable param = new MapScriptable();
        param.put("gid", String.valueOf(gid));
        param.put("parent_id", FileCollectionStandIn.ROOT);
        param.put("dentry", dentry);
        param.put("is_secret", 0);
        param.put("is_override", 0);
        MapScriptable result = GSReceiveEventFactory.getInstance().onReceiveEvent(app, "register_file", param);
        assertEquals(0, result.get("retCode"));
        assertTrue(files.names(gid, FileCollectionStandIn.ROOT).contains("notes.txt"));
        List<ICSEntity> listed = loadRoot(app, tenant);
        assertEquals(Arrays.asList("notes.txt", "plan.txt"), names(listed));

        // download: the file comes into its store folder
        GroupShareFile plan = (GroupShareFile) listed.get(1);
        DownloadProgress done = plan.getDownloadObservable(app).toBlocking().last();
        assertTrue(done.isFinished());
        assertEquals("meet on friday", new String(Files.readAllBytes(new File(done.getLocalPath()).toPath()), "UTF-8"));
        assertTrue(plan.getDownloadProgress(app).isFinished());
    }

    private static List<ICSEntity> loadRoot(Context app, ITenant tenant) throws Exception {
        CSBaseDir root = tenant.getRootDir();
        DirGetterInfo info = new DirGetterInfo(root.getID(), GroupShareConfig.Page_Size, 0, root.getSortType(), root.getOrderType());
        EntitiesResponse page = new GSFileGetter(app, tenant, ((GSTenant) tenant).getConvID(), root, info, StorageType.Override).getMore(app);
        return page.getEntities();
    }

    private static List<String> names(List<ICSEntity> entities) {
        List<String> names = new ArrayList<>();
        for (ICSEntity e : entities) {
            names.add(e.getName());
        }
        return names;
    }

    /** The group share's service address in the component's service settings. */
    @SuppressWarnings("unchecked")
    static void pointGroupShareAt(String baseUrl) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean(GroupShareConfig.mComponentID);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        all.get(GroupShareConfig.mComponentID).put(GroupShareConfig.PROPERTY_BASE_URL, baseUrl);
        GroupShareConfig.getInstance().logout();
        GroupShareSDK.getInstance().logout();
    }
}
