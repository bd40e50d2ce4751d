package com.nd.im.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.im.friend.sdk.FriendSyner;
import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import standin.FriendStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * Friends of the logged-in user through the IM SDK's friends (the user center login first),
 * against the stand-in friend service: a request to a user who accepts everyone makes a friend at
 * once, one to another user waits; a request to the user is listed and accepted; a friend group
 * is made; a friend removed; the friend list synchronised from the service.
 */
@RunWith(RobolectricTestRunner.class)
public class ImFriendsTest {

    @After
    public void tearDown() {
        UCManager.getInstance().logoutForce();
        FriendFactory.setBaseUrl(null);
    }

    @Test
    public void friendsRequestsAndGroups() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000004", "Pass1234");
        RemoteDataHelper.loginObservable("13800000004", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        FriendStandIn service = FriendStandIn.install(server).acceptsEveryone("30000001");
        FriendFactory.setBaseUrl(server.baseUrl() + FriendStandIn.PATH);
        MyFriends friends = _IMManager.instance.getMyFriends();

        assertTrue(friends.addFriend(new FriendRequest("30000001", 0, "hello", 0)));
        assertTrue(friends.isMyFriend("30000001"));
        assertFalse(friends.addFriend(new FriendRequest("30000002", 0, "hello", 0)));
        assertFalse(friends.isMyFriend("30000002"));
        assertEquals(1, service.sentRequests().size());

        service.requestFrom("30000003", "let us be friends");
        List<FriendRequest> requests = friends.getFriendRequestsByPage(0, 20);
        assertEquals(1, requests.size());
        assertEquals("30000003", requests.get(0).getUri());
        friends.approveFriendRequest("30000003", requests.get(0).getRevision(), true);
        assertTrue(friends.isMyFriend("30000003"));

        FriendGroup group = friends.createFriendGroup("Classmates");
        assertEquals("Classmates", friends.getFriendGroupList().get(0).getName());
        assertEquals(group.getFriendGroupId(), friends.getFriendGroupList().get(0).getFriendGroupId());

        friends.removeFriend("30000001");
        assertFalse(friends.isMyFriend("30000001"));
        assertEquals(1, service.friendUris().size());

        FriendSyner.getInstance().close();
        FriendSyner.getInstance().startFriendSyn();
        assertEquals(1, friends.getFriendListByPage(0, 0, 50).getList().size());
        assertEquals("30000003", friends.getFriendListByPage(0, 0, 50).getList().get(0).getUserId());
    }
}
