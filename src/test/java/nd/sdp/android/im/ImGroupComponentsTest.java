package nd.sdp.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.anroid.im.groupshare.component.GroupShareComponent;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nd.sdp.android.im.group_invitation.appfactory.GroupInvitationComponent;
import nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent;
import nd.sdp.android.im.group_level.appfactory.GroupLevelComponent;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

/**
 * The group components as the app factory creates them from the generated configuration at start
 * (TestApplication), and the group level setting read back from the JSON kept in the database.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGroupComponentsTest {

    @Test
    public void frameworkCreatesTheGroupComponents() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.grouplevel") instanceof GroupLevelComponent);
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.groupinvitation") instanceof GroupInvitationComponent);
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.groupentrycondition") instanceof GroupJoinPolicyComponent);
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.groupshareplug-in") instanceof GroupShareComponent);
    }

    @Test
    public void levelSettingSurvivesTheJsonRoundTrip() throws Exception {
        GroupLevelSetting setting = GroupCoreUtils.stringToObj(
                "{\"grade_id\":7,\"level\":2,\"name\":\"Silver\",\"extra\":true}", GroupLevelSetting.class);
        assertNotNull(setting);
        String json = GroupCoreUtils.turnObjectToJsonParams(setting);
        GroupLevelSetting back = GroupCoreUtils.stringToObj(json, GroupLevelSetting.class);
        assertEquals(7, back.getLevelID());
        assertEquals(2, back.getLevelNum());
        assertEquals("Silver", back.getLevelName());
    }
}
