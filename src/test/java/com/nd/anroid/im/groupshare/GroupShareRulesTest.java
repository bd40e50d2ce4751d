package com.nd.anroid.im.groupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.transferer.download.common.CommonDownloadable;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.anroid.im.groupshare.component.event.GSReceiveEventFactory;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareCSTokenDownloader;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSFileGetter;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.anroid.im.groupshare.sdk.utils.OpenFileAction;
import com.nd.anroid.im.groupshare.ui.utils.PermissionUtils;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import rx.Observable;
import standin.FileCollectionStandIn;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * Rules of the group share: who may manage files (a member without the manage permission only his
 * own files, never a folder), big files downloaded with a notification and never without a token,
 * and a dismissed group's share dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareRulesTest {

    private FileCollectionStandIn files;
    private long gid;
    private GSTenant tenant;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        files = FileCollectionStandIn.install(server);
        GroupShareTest.pointGroupShareAt(server.baseUrl() + FileCollectionStandIn.PATH);
        gid = MyGroups.getInstance().createGroup("Rules club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2001"), GroupMsgPolicy.Normal, "").getGid();
        tenant = (GSTenant) GroupShareSDK.getInstance().getTenantObservable(RuntimeEnvironment.getApplication(), gid)
                .toBlocking().first();
    }

    @Test
    public void aMemberWithoutTheManagePermissionManagesOnlyHisOwnFiles() throws Exception {
        long me = GroupShareConfig.getInstance().getCurrentUid();
        files.addFile(gid, FileCollectionStandIn.ROOT, "mine.txt", "d-mine", me);
        files.addFile(gid, FileCollectionStandIn.ROOT, "theirs.txt", "d-theirs", me + 1);
        files.addDir(gid, FileCollectionStandIn.ROOT, "Folder", me);
        List<ICSEntity> root = new GSFileGetter(RuntimeEnvironment.getApplication(), tenant, tenant.getConvID(), tenant.getRootDir(),
                new DirGetterInfo(0, 50, 0, "asc", "name"), StorageType.No).getMore(RuntimeEnvironment.getApplication()).getEntities();
        ICSEntity folder = root.get(0), mine = root.get(1), theirs = root.get(2);
        assertEquals("theirs.txt", theirs.getName());

        RoleInfo member = new RoleInfo(2, "member", Collections.singletonList("UPLOAD_FILE"));
        assertTrue(PermissionUtils.isAllowManager(member, mine));
        assertFalse(PermissionUtils.isAllowManager(member, theirs));
        assertFalse(PermissionUtils.isAllowManager(member, Arrays.asList(mine, folder)));
        RoleInfo manager = new RoleInfo(1, "manager", Arrays.asList("UPLOAD_FILE", "MANAGE_FILE"));
        assertTrue(PermissionUtils.isAllowManager(manager, Arrays.asList(mine, theirs, folder)));
    }

    @Test
    public void aRoleWithoutAPermissionListManagesOnlyHisOwnFiles() throws Exception {
        long me = GroupShareConfig.getInstance().getCurrentUid();
        files.addFile(gid, FileCollectionStandIn.ROOT, "mine.txt", "d-mine", me);
        files.addFile(gid, FileCollectionStandIn.ROOT, "theirs.txt", "d-theirs", me + 1);
        List<ICSEntity> root = new GSFileGetter(RuntimeEnvironment.getApplication(), tenant, tenant.getConvID(), tenant.getRootDir(),
                new DirGetterInfo(0, 50, 0, "asc", "name"), StorageType.No).getMore(RuntimeEnvironment.getApplication()).getEntities();

        // a role as the group service may send it, without its perm_list
        RoleInfo member = GroupCoreUtils.stringToObj("{\"role_id\":3,\"role_name\":\"member\"}", RoleInfo.class);
        assertTrue(PermissionUtils.isAllowManager(member, root.get(0)));
        assertFalse(PermissionUtils.isAllowManager(member, root.get(1)));
    }

    @Test
    public void bigFilesAreDownloadedWithANotificationAndNoneWithoutAToken() {
        TestDownloader downloader = new TestDownloader();
        TokenInfo token = new TokenInfo();
        token.token = "t";
        DownloadOptionsBuilder small = new DownloadOptionsBuilder();
        downloader.build(small, file(100L * 1024 * 1024 - 1), token);
        assertFalse(small.build().isNeedNotificationBar());
        DownloadOptionsBuilder big = new DownloadOptionsBuilder();
        downloader.build(big, file(100L * 1024 * 1024), token);
        DownloadOptions options = big.build();
        assertTrue(options.isNeedNotificationBar());
        assertSame(OpenFileAction.class, options.getOpenAction());
        try {
            downloader.build(new DownloadOptionsBuilder(), file(10), new TokenInfo());
            throw new AssertionError("downloaded without a token");
        } catch (IllegalArgumentException expected) {
            // the download is refused
        }
    }

    @Test
    public void aDismissedGroupsShareIsDropped() {
        Context app = RuntimeEnvironment.getApplication();
        final long[] told = {0};
        GroupShareSDK.getInstance().addEventListener(pGid -> told[0] = pGid);
        MapScriptable param = new MapScriptable();
        param.put("gid", String.valueOf(gid));
        assertEquals(0, GSReceiveEventFactory.getInstance().onReceiveEvent(app, "group_dismissed", param).get("retCode"));
        assertEquals(gid, told[0]);
        assertNull(GroupShareSDK.getInstance().getTenantByBizIDFromCache(gid));
        assertNull(GroupShareSDK.getInstance().getTenantByBizID(gid));
    }

    private static CommonDownloadable<TokenInfo> file(final long size) {
        return new CommonDownloadable<TokenInfo>() {
            public String getDentryID() { return "d"; }
            public long getSize() { return size; }
            public Observable<TokenInfo> getDownloadAuthInfoObservable() { return Observable.empty(); }
            public String getDownloadUrl() { return "http://127.0.0.1/download?dentryId=d"; }
            public String getStoreFolder() { return "/tmp"; }
            public String getStoreName() { return "d.txt"; }
        };
    }

    /** The group share's downloader, its url step called as its download calls it. */
    private static class TestDownloader extends GroupShareCSTokenDownloader {
        void build(DownloadOptionsBuilder builder, CommonDownloadable<TokenInfo> file, TokenInfo token) {
            buildUrlParam(builder, file, token);
        }
    }
}
