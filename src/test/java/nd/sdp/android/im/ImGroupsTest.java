package nd.sdp.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.group_invitation.appfactory.GroupInvitationComponent;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * Groups against the stand-in group service, after the start (the group components created by the
 * app factory, the IM lifecycle's init as the IM component runs it): create a group, the group
 * list, its detail, members added, paged (the big-group member view) and removed, name and notice
 * changed, then quit one group and dismiss another; the group cache cleared while its background
 * read of the group database is still running stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGroupsTest {

    private ImGroupStandIn store;
    private String me;

    @Before
    public void start() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.groupinvitation") instanceof GroupInvitationComponent);
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        me = GroupCore.getCurrentUri();
        store = ImGroupStandIn.install(server, me);
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
    }

    @Test
    public void createListDetailMembersNameNoticeQuitAndDismiss() throws Exception {
        MyGroups groups = MyGroups.getInstance();

        Group group = groups.createGroup("Reading club", "we read", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2001", "2002"), GroupMsgPolicy.Normal, "");
        long gid = group.getGid();
        assertEquals("Reading club", group.getGroupName());
        assertEquals(1, group.getRoleID());
        assertEquals(3, store.group(gid).members.size());
        assertNotNull(groups.getLocalGroupByGid(gid));

        // the list of my groups
        List<Group> mine = groups.getGroupsByTagNet(0, 20, GroupTag.GROUP);
        assertEquals(1, mine.size());
        assertEquals(gid, mine.get(0).getGid());

        // detail and settings: the name
        Map<String, Object> detail = groups.getDetailObservable(gid).toBlocking().first();
        assertEquals("we read", detail.get("introduction"));
        Map<String, Object> change = new HashMap<>();
        change.put("gname", "Reading club 2");
        assertEquals("Reading club 2", group.modifyGroupDetail(change).get("gname"));
        assertEquals("Reading club 2", store.group(gid).detail.getString("gname"));

        // notice
        GroupNotice notice = group.postNotice("Meet on Friday");
        assertEquals("Meet on Friday", notice.getContent());
        assertEquals("Meet on Friday", group.getNoticebyPage(0, 10).getNotices().get(0).getContent());

        // members: invite, page through them (big group view), remove one
        group.inviteMembers("2003", "2004");
        assertEquals(5, store.group(gid).members.size());
        List<GroupMember> page = group.getMembersByPage(2, 2);
        assertEquals(2, page.size());
        assertEquals("2002", page.get(0).getUri());
        assertTrue(group.removeMember("2003"));
        assertFalse(store.group(gid).members.containsKey("2003"));

        // quit a group of someone else; dismiss my own
        long other = store.addOthersGroup("3001", "Others", GroupJoinRequestPolicy.AUTOMATIC_GRANT.getValue());
        assertNotNull(groups.joinGroup(other, "hello"));
        assertTrue(store.group(other).members.containsKey(me));
        groups.quitGroupWithException(other);
        assertFalse(store.group(other).members.containsKey(me));
        assertTrue(groups.dismissGroup(gid));
        assertNull(store.group(gid));
        assertNull(nd.sdp.android.im.sdk.group.MyGroupsProxy.getInstance().getGroupFromDb(gid));
    }

    @Test
    public void memberWhoJoinedOnTheServiceShowsAfterMembersUpdate() throws Exception {
        MyGroups groups = MyGroups.getInstance();
        Group group = groups.createGroup("Chess club", "", GroupJoinRequestPolicy.MANUAL_GRANT,
                Arrays.asList("2001"), GroupMsgPolicy.Normal, "");
        long gid = group.getGid();
        store.group(gid).members.put("2005", new JSONObject().put("uri", "2005").put("role_id", 3)
                .put("grade", 1).put("note", "").put("add_time", "2026-01-01T00:00:00.000+0800"));

        groups.updateGroupMember(gid);

        boolean found = false;
        for (GroupMember member : group.getMembersAllFromDb()) {
            found |= "2005".equals(member.getUri());
        }
        assertTrue(found);
    }

    @Test
    public void groupCacheClearedDuringItsBackgroundReadStaysEmpty() throws Exception {
        MyGroups.getInstance().createGroup("Choir", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        GroupCacheManager cache = GroupCacheManager.getInstance();
        SQLiteDatabase db = GroupDbUtils.getInstance().createDbUtil(GroupCore.getContext()).getDatabase();
        // the database is busy (a query takes the database's lock) while the read starts
        synchronized (db) {
            cache.init();
            waitUntil(() -> groupCacheThread(Thread.State.BLOCKED));
            cache.clear();
        }
        waitUntil(() -> !groupCacheThread(null));

        assertTrue("the read finished after clear() refilled the cache", cache.getMyAllGroup().isEmpty());
    }

    /** Whether a thread runs the group cache's read (in the given state, any when null). */
    private static boolean groupCacheThread(Thread.State state) {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(GroupCacheManager.class.getName() + "$")
                        && (state == null || thread.getKey().getState() == state)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
