package nd.sdp.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import nd.sdp.android.im.group_level.appfactory.GroupLevelComponent;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import standin.ImGroupStandIn;
import standin.StandInServer;

/**
 * Group levels against the stand-in group service, after the start (the level component created by
 * the app factory): the level settings fetched and kept, and a group's current level read from them
 * after the group reached it on the server; levels turned off on the service turn the level function
 * off and drop the kept levels.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGroupLevelTest {

    @Test
    public void groupLevelFromTheLevelSettings() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.grouplevel") instanceof GroupLevelComponent);
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        store.addLevel(11, 1, "Bronze");
        store.addLevel(12, 2, "Silver");

        Group group = MyGroups.getInstance().createGroup("Runners", "", GroupJoinRequestPolicy.AUTOMATIC_GRANT,
                Collections.<String>emptyList(), GroupMsgPolicy.Normal, "");
        store.setGrade(group.getGid(), 12);

        GroupLevelInfo level = GroupLevelFunction.getInstance().getCurrentLevelInfo(group).toBlocking().first();
        assertEquals(2, level.getLevelNum());
        assertEquals("Silver", level.getLevelName());
        assertEquals(12, group.getLevelID());
        assertEquals("Bronze", GroupLevelFunction.getInstance()
                .getGroupLevelById(RuntimeEnvironment.getApplication(), 11).getLevelName());
    }

    @Test
    public void levelsNotActiveOnTheServiceTurnTheLevelFunctionOff() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        LifeCycleProxy.onInit(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        ImGroupStandIn store = ImGroupStandIn.install(server, GroupCore.getCurrentUri());
        GroupDaoConfig.setService(GroupDaoConfig.GROUP_URL, server.baseUrl() + ImGroupStandIn.PATH);
        store.addLevel(11, 1, "Bronze");
        Context context = RuntimeEnvironment.getApplication();
        GroupLevelFunction levels = GroupLevelFunction.getInstance();
        assertEquals("Bronze", levels.getGroupLevelById(context, 11).getLevelName());
        assertTrue(levels.isEnable().toBlocking().first());

        // levels are turned off for the tenant; a level not kept yet is asked for again
        store.setLevelsActive(false);
        assertNull(levels.getGroupLevelById(context, 12));

        assertFalse("the level function stays on", levels.isEnable().toBlocking().first());
        assertNull(levels.getGroupLevelById(context, 11));
    }
}
