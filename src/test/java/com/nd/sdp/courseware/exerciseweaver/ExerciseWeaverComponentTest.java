package com.nd.sdp.courseware.exerciseweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.nd.sdp.courseware.exerciseweaver.constant.ConstantsKt;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exercise weaver as the app factory created it at start: its player library address comes
 * from the component's service settings, and a weaver container in a page loads the local render
 * page into its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseWeaverComponentTest {

    @Test
    public void weaverContainerLoadsTheRenderPageWithTheConfiguredPlayer() {
        assertNotNull(AppFactory.instance().getComponent(ExerciseWeaverComponent.COMPONENT_ID));
        assertEquals("https://cdncs.service.example/v0.1/static/esp_developer/js-library/CoursewareObjectFacade/1.9.0/index.js",
                ConstantsKt.getExerciseWeaverEnvironment().getPath());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(page);
        page.setContentView(frame);
        ExerciseWeaverContainer container = new ExerciseWeaverContainer(page, frame);
        container.loadAnalysis("{\"question_id\":\"q1\"}");

        WebView webView = findWebView(frame);
        assertNotNull(webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("com.nd.sdp.courseware.exercise/mobile-render-access.html"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
