package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Link;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Video;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nd.sdp.android.im.sdk.im.enumConst.VideoType;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import standin.ImStandIn;

/**
 * Message kinds other than text received in the one-to-one chat opened from its chat list row: a
 * video (a small one read as small from its row's message), a link and a rich text, each shown in
 * its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageKindsTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void aReceivedVideoIsShownWithItsLength() throws Exception {
        im = ChatListTabTest.logIn("13800000072");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "a clip follows");
        im.deliver(PEER, ChatLongClickMenuTest.convId, "Content-Type:video/xml\r\n\r\n<div><video src=\"d-clip\""
                + " name=\"clip.mp4\" mime=\"video/mp4\" size=\"204800\" dura=\"12000\" width=\"480\" height=\"320\"/>"
                + "<img src=\"d-cover\" name=\"cover.jpg\" mime=\"image/jpeg\" width=\"480\" height=\"320\"/></div>");

        waitFor(() -> row(chat.getWindow().getDecorView(), ChatItemView_Video.class) != null);
        View row = row(chat.getWindow().getDecorView(), ChatItemView_Video.class);
        assertEquals("0:12", ((TextView) row.findViewById(R.id.tv_video_duration)).getText().toString());
    }

    @Test
    public void aReceivedSmallVideoIsASmallVideo() throws Exception {
        im = ChatListTabTest.logIn("13800000079");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "a short clip follows");
        im.deliver(PEER, ChatLongClickMenuTest.convId, "Content-Type:video/xml\r\n\r\n<div><video src=\"d-short\""
                + " name=\"short.mp4\" mime=\"video/mp4\" size=\"102400\" dura=\"5000\" width=\"480\" height=\"320\""
                + " type=\"small\"/><img src=\"d-short-cover\" name=\"cover.jpg\" mime=\"image/jpeg\" width=\"480\""
                + " height=\"320\"/></div>");

        waitFor(() -> row(chat.getWindow().getDecorView(), ChatItemView_Video.class) != null);
        ChatItemView_Video row = (ChatItemView_Video) row(chat.getWindow().getDecorView(), ChatItemView_Video.class);
        assertSame(VideoType.SMALL, ((IVideoMessage) row.getData()).getVideoFile().getVideoType());
    }

    @Test
    public void aReceivedLinkIsShownWithItsTitleAndSummary() throws Exception {
        im = ChatListTabTest.logIn("13800000073");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "a page follows");
        im.deliver(PEER, ChatLongClickMenuTest.convId, "Content-Type:link/xml\r\n\r\n<link"
                + " data-href=\"http://127.0.0.1/notes\"><title>Meeting notes</title><summary>What we agreed</summary></link>");

        waitFor(() -> row(chat.getWindow().getDecorView(), ChatItemView_Link.class) != null);
        View row = row(chat.getWindow().getDecorView(), ChatItemView_Link.class);
        assertEquals("Meeting notes", ((TextView) row.findViewById(R.id.tv_link_title)).getText().toString());
        assertEquals("What we agreed", ((TextView) row.findViewById(R.id.tv_link_content)).getText().toString());
    }

    @Test
    public void aReceivedRichTextIsShownAsText() throws Exception {
        im = ChatListTabTest.logIn("13800000074");
        Activity chat = ChatLongClickMenuTest.chatWithReceived(im, "rich text follows");
        im.deliver(PEER, ChatLongClickMenuTest.convId, "Content-Type:rich/xml\r\n\r\n<div>plain and <b>bold</b></div>");

        waitFor(() -> ChatListTabTest.texts(chat, R.id.tv_chatcontent_send).stream()
                .anyMatch(t -> t.trim().equals("plain and bold")));
    }

    private static View row(View view, Class<? extends View> kind) {
        if (kind.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
