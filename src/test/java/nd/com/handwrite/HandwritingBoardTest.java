package nd.com.handwrite;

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
import com.nd.module_im.viewInterface.chat.bottomMenu.HandwritingBottomFunction;

import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The chat's bottom-menu "Handwriting" entry opens the writing board; a character written on its
 * pad goes onto the page, and Send hands the chat (request 4098) the page saved as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandwritingBoardTest {

    @Test
    public void writtenCharacterIsSentAsPicture() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new HandwritingBottomFunction().onClick(chat);
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(4098, started.requestCode);
        ChatActivityWriting page = Robolectric.buildActivity(ChatActivityWriting.class, started.intent)
                .setup().get();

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
}
