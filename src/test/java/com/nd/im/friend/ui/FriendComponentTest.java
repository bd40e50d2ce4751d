package com.nd.im.friend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.im.friend.ui.activity.FriendRequestActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import nd.sdp.android.im.sdk._IMManager;
import standin.FriendStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The friend component as the app factory creates it at start: its friend list page, opened by its
 * URI, lists the signed-in user's friend from the stand-in friend service after the "new friends"
 * row; that row opens the request list, which shows a request to the user with its note, and
 * accepting it makes a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendComponentTest {

    @After
    public void tearDown() {
        UCManager.getInstance().logoutForce();
        FriendFactory.setBaseUrl(null);
    }

    @Test
    public void friendListAndRequestListFromTheFriendPage() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000006", "Pass1234");
        RemoteDataHelper.loginObservable("13800000006", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        FriendStandIn service = FriendStandIn.install(server).acceptsEveryone("30000011");
        FriendFactory.setBaseUrl(server.baseUrl() + FriendStandIn.PATH);
        assertTrue(_IMManager.instance.getMyFriends().addFriend(
                new com.nd.im.friend.sdk.friend.model.FriendRequest("30000011", 0, "hi", 0)));
        service.requestFrom("30000013", "let us be friends");

        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.friend");
        assertTrue(component instanceof FriendComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.friend/friend_list"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), intent.getComponent().getClassName());

        FriendActivity page = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> find(root, "30000011") != null);
        find(root, "Friend request").performClick();
        Intent requests = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendRequestActivity.class.getName(), requests.getComponent().getClassName());

        FriendRequestActivity requestPage = Robolectric.buildActivity(FriendRequestActivity.class, requests).setup().get();
        View list = requestPage.getWindow().getDecorView();
        waitFor(() -> find(list, "let us be friends") != null);
        View accept = find(list, "Accept");
        assertNotNull(accept);
        accept.performClick();
        waitFor(() -> service.friendUris().contains("30000013"));
        waitFor(() -> find(list, "Accepted") != null);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
