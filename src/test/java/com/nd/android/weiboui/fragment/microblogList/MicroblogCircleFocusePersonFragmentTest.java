package com.nd.android.weiboui.fragment.microblogList;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.nd.android.weiboui.utils.weibo.WeiboHandler;
import com.nd.weibo.WeiboStandInSetup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The followed people list: a new-post count that arrives after the list has left still shows its tip. */
@RunWith(RobolectricTestRunner.class)
public class MicroblogCircleFocusePersonFragmentTest {

    @Test
    public void countArrivingAfterTheListLeftShowsTheTip() throws Exception {
        WeiboStandInSetup.startWeiboStandIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MicroblogCircleFocusePersonFragment fragment = MicroblogCircleFocusePersonFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "list").commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        Field handler = MicroblogCircleFocusePersonFragment.class.getDeclaredField("countHandler");
        handler.setAccessible(true);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = 3;
        ((WeiboHandler) handler.get(fragment)).dispatchMessage(msg);

        assertEquals("3 new microblogs", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
