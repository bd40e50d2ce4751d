package com.nd.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ApfConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/**
 * Page routing: the main page opened by its URI, as the app opens it after login (the app factory
 * hands the cmp:// page to MainComponent, which starts the main container), and a page whose
 * component is not in the build refused with the framework's error.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void mainPageUriStartsTheMainContainer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pageOfAComponentNotInTheBuildIsRefused() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> result = AppFactory.instance().getIApfPage()
                .goPageWithReturn(from, "cmp://com.nd.social.weibo/weiboSquareList");
        assertNotNull(result.get(ApfConstant.GO_PAGE_RETURN_MSG));
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
