package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_File;
import com.nd.smartcan.content.CsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import standin.ImStandIn;
import standin.StandInServer;

/**
 * A file received in a one-to-one chat (opened from its chat list row): its row, tapped, downloads
 * the file through the download manager with the conversation's token that the IM server gives;
 * the row then offers to open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReceivedFileTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aReceivedFilesRowTappedDownloadsTheFile() throws Exception {
        im = ChatListTabTest.logIn("13800000016");
        StandInServer server = StandInServer.start();
        im.httpServices(server, "/imsvc");
        IMConfigManager.setConfig("IM_CONV_FILE_URL", server.baseUrl() + "/imsvc/convfile");
        CsManager.setContentDownBaseUrl(server.baseUrl() + "/v0.1/");
        server.file("/v0.1/download", "minutes of the meeting".getBytes("UTF-8"));
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "the minutes follow");
        String convId = ChatLongClickMenuTest.convId;
        im.deliver(PEER, convId, "Content-Type:file/xml\r\n\r\n<file src=\"d-minutes\" name=\"minutes.txt\" size=\"22\""
                + " md5=\"5a1f0e2b\"/>");

        ChatItemView_File[] row = new ChatItemView_File[1];
        waitFor(() -> (row[0] = fileRow(chat.getWindow().getDecorView())) != null
                && state(row[0]).equals(chat.getString(R.string.im_chat_file_click_down)));
        row[0].findViewById(R.id.contact_ln).performClick();
        waitFor(() -> state(row[0]).equals(chat.getString(R.string.im_chat_file_click_to_open)));

        File file = ((IFileMessage) row[0].getData()).getFile().getTransmitFile();
        assertEquals("minutes of the meeting", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertTrue(server.requests("/v0.1/download").get(0).query.contains("token=conv-" + convId));
    }

    @Test
    public void aReceivedPdfIsKeptUnderItsOwnName() throws Exception {
        im = ChatListTabTest.logIn("13800000116");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "the report follows");
        im.deliver(PEER, ChatLongClickMenuTest.convId, "Content-Type:file/xml\r\n\r\n<file src=\"d-report\""
                + " name=\"report.pdf\" size=\"22\" mime=\"application/pdf\" md5=\"6b2e1f3c\"/>");

        ChatItemView_File[] row = new ChatItemView_File[1];
        waitFor(() -> (row[0] = fileRow(chat.getWindow().getDecorView())) != null);
        File file = ((IFileMessage) row[0].getData()).getFile().getTransmitFile();
        assertEquals("report.pdf", file.getName());
    }

    private static String state(ChatItemView_File row) {
        return ((TextView) row.findViewById(R.id.tv_file_state)).getText().toString();
    }

    private static ChatItemView_File fileRow(View view) {
        if (view instanceof ChatItemView_File) {
            return (ChatItemView_File) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ChatItemView_File found = fileRow(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
