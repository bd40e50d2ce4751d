package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.OrgComponent;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The organization component (com.nd.social3.orgs) created at start, and an organization user
 * looked up through its manager as the other parts do, from the stand-in user center.
 */
@RunWith(RobolectricTestRunner.class)
public class UcOrgTest {

    private UcStandIn uc;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
    }

    @Test
    public void orgUserLookedUpFromTheUserCenter() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social3.orgs") instanceof OrgComponent);
        long uid = uc.addOrgUser(501, 601, "Class One", "T0001", "Han Meimei");

        // the manager refuses the main thread: the other parts ask it from a worker thread
        UserInfo user = offMainThread(() -> Org.getIOrgManager().getUserInfo(uid));
        assertEquals(uid, user.getUid());
        assertEquals("Han Meimei", user.getRealName());
        assertEquals("T0001", user.getOrgUserCode());

        // a user the user center does not know
        try {
            offMainThread(() -> Org.getIOrgManager().getUserInfo(uid + 1000));
            fail("an unknown user must not be found");
        } catch (ExecutionException e) {
            // the manager's OrgException or DaoException
            assertTrue(e.getCause() instanceof OrgException || e.getCause() instanceof DaoException);
        }
    }

    @Test
    public void nodeSentWithIsOrgTrueIsAnOrganization() throws Exception {
        long uid = uc.addOrgUser(503, 603, "Main Campus", "T0003", "Wang Fang");
        // the user center may send is_org as a JSON boolean instead of 0/1
        uc.updateOrgUser(uid, "node_items", new JSONArray().put(new JSONObject()
                .put("node_id", 603).put("node_name", "Main Campus").put("is_org", true)));
        UserInfo user = offMainThread(() -> Org.getIOrgManager().getUserInfo(uid));
        assertTrue(user.getNodeItems().get(0).isOrg());
    }

    @Test
    public void usersOfANodeAskedWithTheirTagsAreNotFilteredByTag() throws Exception {
        uc.addOrgUser(502, 602, "Class Two", "T0002", "Li Lei");
        int before = StandInServer.start().requests("/nodes/602/users").size();
        try {
            offMainThread(() -> NdUc.getIOrgManager().getUserInfosWithinNode(502, 602, 0, 10,
                    OtherParamsBuilder.create().withTag(true).build()));
        } catch (ExecutionException e) {
            // the stand-in does not list the users of a node; only the request is looked at
        }
        List<StandInServer.Request> asked = StandInServer.start().requests("/nodes/602/users");
        assertEquals(before + 1, asked.size());
        // the users come with their tags, and no tag filter is sent
        String query = asked.get(before).query;
        assertTrue(query, query.contains("with_tag=true") && query.contains("tag_ids=&"));
    }

    private static <T> T offMainThread(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get(30, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }
}
