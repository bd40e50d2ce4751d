package com.nd.module_im.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.module_im.common.activity.ForceOfflineActivity;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ImStandIn;

/**
 * Forced offline: after the login, with the chat list tab open, the user logs in on another
 * device and the stand-in IM server kicks this connection off; the IM component opens the forced
 * offline page, whose confirm button goes to the user center's logout page (the user is signed out).
 */
@RunWith(RobolectricTestRunner.class)
public class ImForceOfflineTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aLoginOnAnotherDeviceOpensTheForceOfflinePage() throws Exception {
        im = ChatListTabTest.logIn("13800000061");
        ChatListTabTest.openChatList();
        Application app = RuntimeEnvironment.getApplication();

        im.loginElsewhere(ChatListTabTest.uid, "android_another_device");
        ChatListTabTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForceOfflineActivity.class.getName(), intent.getComponent().getClassName());

        Robolectric.buildActivity(ForceOfflineActivity.class, intent).setup();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0L, UCManager.getInstance().getCurrentUserId());
    }
}
