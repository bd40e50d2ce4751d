package com.nd.smartcan.appfactory.script.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.LocalProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.OnLineProtocol;
import com.nd.smartcan.webview.DefJsBridge;
import com.nd.smartcan.webview.GlobalWebViewFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URI;
import java.time.Duration;

/**
 * A light app's web page opened by its route: the web container starts, its web view carries the
 * app factory's JS bridge and loads the page's address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void routedWebPageLoadsWithTheJsBridge() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.collection/collection_main_page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        Activity page = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        WebView view = web(page.getWindow().getDecorView());
        assertNotNull(view);
        assertTrue(shadowOf(view).getJavascriptInterface(GlobalWebViewFrame.ANDROID_INTERFACE_NAME) instanceof DefJsBridge);
        String loaded = shadowOf(view).getLastLoadedUrl();
        // the online page's address (online://com.nd.social.collection/main...) as a web address
        assertTrue(loaded, loaded != null && loaded.startsWith("http") && loaded.contains("/main"));
    }

    @Test
    public void routedWebPageHasItsDatabaseStorageOn() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.collection/collection_main_page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the web frame turns the page's database storage on
        assertTrue(web(page.getWindow().getDecorView()).getSettings().getDatabaseEnabled());
    }

    @Test
    public void pagePromptOfAnUnhandledTypeIsAnswered() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.collection/collection_main_page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebView view = web(page.getWindow().getDecorView());

        // the page's script waits on its prompt until the app answers it
        final boolean[] answered = new boolean[1];
        JsPromptResult result = new JsPromptResult(r -> answered[0] = true);
        view.getWebChromeClient().onJsPrompt(view, shadowOf(view).getLastLoadedUrl(), "{\"type\":\"ready\"}", "", result);
        assertTrue(answered[0]);
    }

    @Test
    public void onlinePageKeepsAnEscapedAmpersandInItsQuery() throws Exception {
        String http = new OnLineProtocol(new URI("online://example.com/page?q=a%26b&n=1")).getUrl();
        assertEquals("http://example.com/page?q=a%26b&n=1", http);
    }

    @Test
    public void localPageKeepsAnEscapedAmpersandInItsQuery() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String file = new LocalProtocol(RuntimeEnvironment.getApplication(),
                new URI("local://com.nd.social.voting/index.html?q=a%26b&n=1")).getUrl();
        assertTrue(file, file != null && file.startsWith("file:///")
                && file.endsWith("/com.nd.social.voting/index.html?q=a%26b&n=1"));
    }
}
