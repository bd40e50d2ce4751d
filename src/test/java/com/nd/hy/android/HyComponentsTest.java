package com.nd.hy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent;
import com.nd.hy.android.share.ShareComponent;
import com.nd.hy.android.share.test.EleShareTestActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The card and share components as the app factory creates them from the generated configuration
 * at start (TestApplication); the share page is found by its cmp:// URI, other pages are not.
 */
@RunWith(RobolectricTestRunner.class)
public class HyComponentsTest {

    @Test
    public void cardComponentCreatedAtStart() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.el-rescard") instanceof ElCardComponent);
    }

    @Test
    public void sharePageFoundByUri() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.elearning-share") instanceof ShareComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PageWrapper page = AppFactory.instance().getPage(caller,
                new PageUri("cmp://com.nd.sdp.component.elearning-share/ele-share-in"));
        assertEquals(EleShareTestActivity.class.getName(), page.getClassName());
        assertNull(AppFactory.instance().getPage(caller,
                new PageUri("cmp://com.nd.sdp.component.elearning-share/other")));
    }
}
