package com.nd.module_im.im;

import static com.nd.module_im.im.ChatListTabTest.PEER;
import static com.nd.module_im.im.ChatListTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.ChatFragment_P2P;

import nd.com.handwrite.ChatActivityWriting;

import java.io.FileInputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The chat's input panel's "scrawl" entry opens the handwriting board (request 4098); switched to
 * its writing board, a character written on its pad goes onto the page, and Send hands the chat the
 * page saved as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandwritingBoardTest {

    private standin.ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void writtenCharacterIsSentAsPicture() throws Exception {
        im = ChatListTabTest.logIn("13800000016");
        String convId = im.createConversation(ChatListTabTest.uid, PEER);
        ConversationManager.getInstance().createConversation(convId, PEER, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(RuntimeEnvironment.getApplication(),
                PEER, convId, "peer", ChatFragment_P2P.class);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        chat.findViewById(R.id.btn_more).performClick();
        String label = chat.getString(R.string.im_chat_attach_scrawl);
        waitFor(() -> ChatSendFileTest.clickEntry(chat.getWindow().getDecorView(), label));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
        assertEquals(4098, asked[0].requestCode);
        ChatActivityWriting page = Robolectric.buildActivity(ChatActivityWriting.class, asked[0].intent)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(page).clickMenuItem(R.id.chat_menu_write_switch);

        ViewGroup board = page.findViewById(R.id.writeView);
        assertEquals(View.VISIBLE, board.getVisibility());
        View pad = board.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        page.findViewById(R.id.btn_write_send).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        Bitmap sent;
        try (FileInputStream in = new FileInputStream(result.getData().getPath())) {
            sent = BitmapFactory.decodeStream(in);
        }
        assertNotNull(sent);
        boolean ink = false;
        for (int x = 0; x < sent.getWidth() && !ink; x++) {
            for (int y = 0; y < sent.getHeight() && !ink; y++) {
                ink = Color.red(sent.getPixel(x, y)) < 128;
            }
        }
        assertTrue("the written character is on the sent picture", ink);
    }

    @Test
    public void boardSwitchedToWritingIsTheOnlyOneAfterRotation() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<ChatActivityWriting> controller = Robolectric.buildActivity(ChatActivityWriting.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivityWriting.class)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(controller.get()).clickMenuItem(R.id.chat_menu_write_switch);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ChatActivityWriting page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.writeView).getVisibility());
        assertEquals("the scrawl board is hidden", View.GONE, page.findViewById(R.id.scrawlView).getVisibility());
    }
}
