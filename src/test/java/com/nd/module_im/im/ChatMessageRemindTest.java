package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.android.im.extend.factory.ChatListLongClickMenuFactory;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.android.im.remind.RemindServerTest;
import com.nd.android.im.remindview.activity.remindActivity.NewRemindActivity;
import com.nd.app.factory.goodquestion.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import standin.ImStandIn;
import standin.RemindStandIn;
import standin.StandInServer;

/**
 * The remind of a chat message's long-press menu (the menu creators the menu factory loads): it
 * opens the new remind page with the message's text, and save sends the remind to the stand-in
 * remind service as the user's message remind to himself.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageRemindTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aMessageRemindSavedOnItsPageReachesTheRemindService() throws Exception {
        im = ChatListTabTest.logIn("13800000013");
        StandInServer server = StandInServer.start();
        RemindStandIn remind = RemindStandIn.install(server);
        RemindServerTest.pointRemindAt(server.baseUrl() + RemindStandIn.PATH);
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nsend the report at five");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);
        ISDPMessage message = _IMManager.instance.getConversation(convId).getLatestMessage();

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        IChatListLongClickMenu remindMenu = null;
        for (IChatListLongClickMenusCreator creator : ChatListLongClickMenuFactory.getInstance().getInjectCreators()) {
            for (IChatListLongClickMenu menu : creator.createMenus(chat, message)) {
                if (chat.getString(R.string.alarm_item_notify).equals(menu.getLabel(chat))) {
                    remindMenu = menu;
                }
            }
        }
        assertNotNull(remindMenu);
        remindMenu.onClick(chat, message);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewRemindActivity.class.getName(), intent.getComponent().getClassName());
        NewRemindActivity page = Robolectric.buildActivity(NewRemindActivity.class, intent).setup().get();
        assertEquals("send the report at five",
                ((EditText) page.findViewById(R.id.etRemindContent)).getText().toString());

        page.findViewById(R.id.btnSave).performClick();
        waitFor(() -> remind.sentReminds().size() == 1 && page.isFinishing());
        JSONObject sent = remind.sentReminds().get(0);
        assertEquals("IM_MESSAGE_NOTIFY", sent.getString("biz"));
        assertEquals(ChatListTabTest.uid, sent.getJSONArray("receivers").get(0).toString());
        assertEquals("send the report at five", sent.getJSONArray("content").getJSONObject(0).getString("content"));
    }
}
