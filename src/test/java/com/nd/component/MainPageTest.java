package com.nd.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main page opened by its URI, as the app opens it after login (the app factory
 * hands the cmp:// page to MainComponent, which starts the main container, whose tab bar holds a tab
 * for each tab page whose component or React light app is in the build: the news page, e-learning and me), and a page whose
 * component is not in the build refused with the framework's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainPageTest.EmbeddedActivities.class)
public class MainPageTest {

    /**
     * Robolectric's activity thread can't launch the embedded activities of a LocalActivityManager
     * (the main container's tab pages); this starts them through Robolectric's controller instead.
     */
    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(page, intent).create().start().resume().get().getWindow();
        }
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static View tabNamed(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tabNamed(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
    public void mainContainerShowsTheTabsOfTheComponentsInTheBuild() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        List<String> tabBar = new ArrayList<>();
        texts(main.getTabBar(), tabBar);
        assertEquals("[资讯, 好问, 优课, 讨论, 我]", tabBar.toString());
        // the first tab (news) is a React page; switching to "me" shows the me page
        View me = tabNamed(main.getTabBar(), "我");
        while (me != null && !me.isClickable()) {
            me = (View) me.getParent();
        }
        assertNotNull(me);
        me.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> page = new ArrayList<>();
        texts(main.getWindow().getDecorView(), page);
        assertTrue(page.toString(), page.contains("Settings"));
    }

    @Test
    public void pageOfAComponentNotInTheBuildIsRefused() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> result = AppFactory.instance().getIApfPage()
                .goPageWithReturn(from, "cmp://com.nd.sdp.component.appfontcomponent/appfont");
        assertNotNull(result.get(ApfConstant.GO_PAGE_RETURN_MSG));
    }

    private static MainContainerActivity openMain() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void badgeEventOfAPageShowsOnItsTab() {
        MainContainerActivity main = openMain();
        List<String> before = new ArrayList<>();
        texts(main.getTabBar(), before);
        assertFalse(before.toString(), before.contains("3"));

        // a component reports three new messages on the me page, as components do
        BadgetStatus badge = new BadgetStatus();
        badge.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
        badge.setMessage("3");
        badge.setIsVisible(true);
        MapScriptable param = new MapScriptable();
        param.put("key_handler_badget_change_event_param", badge);
        param.put("key_handler_badget_change_event_param_page_name", "me");
        AppFactory.instance().triggerEvent(main, "handler_badget_change_event", param);
        idle();
        List<String> after = new ArrayList<>();
        texts(main.getTabBar(), after);
        assertEquals("[资讯, 好问, 优课, 讨论, 我, 3]", after.toString());
    }

    @Test
    public void backKeyOnTheMainPageMovesTheAppToTheBackground() {
        MainContainerActivity main = openMain();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
