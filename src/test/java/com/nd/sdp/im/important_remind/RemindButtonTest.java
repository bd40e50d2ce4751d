package com.nd.sdp.im.important_remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.important_remind.common.helper.BtnDynAppendHelper;
import com.nd.sdp.im.important_remind.common.helper.BtnInfoHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/**
 * The important reminds' configured buttons (the remind's text extension, as the remind pages fill
 * their button row with it): a button with a request opens its page and closes the remind window
 * only once the request answers, and not at all when the window was closed first. The row is
 * hosted in a plain dialog: the remind pages themselves (TimerStartRemindDialog_Center ...) cannot
 * be made in this build, their layouts having no llImage nor ll_btn_container.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindButtonTest {

    @Test
    public void aButtonsRequestAnsweringAfterTheWindowClosedOpensNoPage() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String extension = new JSONObject().put("button0_name", "Open report")
                .put("button0_url", server.baseUrl() + "/timer-report/page.html")
                .put("button0_req", server.baseUrl() + "/timer-report/begin").toString();

        // the remind window with its button row: the configured button, then "got it"
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Dialog window = new Dialog(activity);
        LinearLayout buttons = new LinearLayout(activity);
        window.setContentView(buttons);
        final AtomicInteger finished = new AtomicInteger();
        BtnDynAppendHelper.setBtns(() -> {
            finished.incrementAndGet();
            window.dismiss();
        }, buttons, BtnInfoHelper.getFromJson(extension));
        window.show();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // pages opened before the remind are not the button's
        }
        View open = buttons.getChildAt(0);
        View gotIt = buttons.getChildAt(buttons.getChildCount() - 1);
        assertEquals("Open report", ((TextView) open).getText().toString());
        assertEquals(app.getString(R.string.im_remind_dialog_i_get), ((TextView) gotIt).getText().toString());

        // the user taps the button, then closes the window while its request is on its way
        open.performClick();
        for (int i = 0; i < 100 && server.requests("/timer-report/begin").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse(server.requests("/timer-report/begin").isEmpty());
        gotIt.performClick();
        assertFalse(window.isShowing());

        // the request's answer reaches the main thread: no page opens from the closed window
        for (int i = 0; i < 30 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(1, finished.get());
    }
}
