package com.nd.android.im.orgtree_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The org tree adapter as the IM screens load it by name: a user of the stand-in user center is
 * shown by the remark name the friend list gives, else by the user's own name; no virtual
 * organisation is configured.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgTreeAdapterTest {

    private IOrgTreeAdapter adapter;

    @After
    public void tearDown() {
        if (adapter != null) {
            adapter.setUserRemarkNameProvider(null);
        }
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void displayNamePrefersTheRemarkName() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000031", "Pass1234");
        final long uid = uc.addOrgUser(9002, 92, "Design", "D-31", "Li Ming");
        RemoteDataHelper.loginObservable("13800000031", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();

        adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        assertNotNull(adapter);
        assertFalse(adapter.isVOrgAvailable());
        IUser user = adapter.getUser(uid, true);
        assertEquals("Li Ming", adapter.getDisplayName(user));

        adapter.setUserRemarkNameProvider(new IOrgTreeAdapter.FriendNameProvider() {
            @Override
            public String getFriendName(String id) {
                return String.valueOf(uid).equals(id) ? "Xiao Li" : null;
            }
        });
        assertEquals("Xiao Li", adapter.getDisplayName(user));
        assertEquals("Li Ming(Xiao Li)", adapter.getNickNameFull(user));
    }
}
