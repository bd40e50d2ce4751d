package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.appFactoryComponent.TestComponentInterface;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import standin.ImStandIn;

/**
 * User info from the chat: tapping the sender's avatar on a received text (the chat opened from
 * its chat list row) hands the sender's uid to the app as the event {@code im_click_portrait}, the
 * event a host page subscribes to for its user page (no component of this app subscribes to it;
 * the test does, for the IM component, and reads the event through the component's test hook).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUserInfoTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        IMComponent.testComponentInterface = null;
        AppFactory.instance().getIApfEvent().unRegisterEvent(RuntimeEnvironment.getApplication(),
                "im_click_portrait", "im_click_portrait", "com.nd.social.im", true);
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void tappingTheSendersAvatarAsksForTheSendersUserPage() throws Exception {
        im = ChatListTabTest.logIn("13800000041");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "who am I");
        MapScriptable[] asked = new MapScriptable[1];
        IMComponent.testComponentInterface = (TestComponentInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{TestComponentInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("receiveEvent") && "im_click_portrait".equals(args[1])) {
                        asked[0] = (MapScriptable) args[2];
                    }
                    return null;
                });
        AppFactory.instance().registerEvent(chat, "im_click_portrait", "com.nd.social.im", "im_click_portrait");

        View row = ChatLongClickMenuTest.find(chat.getWindow().getDecorView(), "who am I");
        while (row.findViewById(R.id.chat_item_head_iv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.chat_item_head_iv).performClick();

        waitFor(() -> asked[0] != null);
        assertEquals(Long.parseLong(PEER), asked[0].get("uid"));
    }
}
