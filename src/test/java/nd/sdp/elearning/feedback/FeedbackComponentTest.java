package nd.sdp.elearning.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.util.CmptUtils;
import nd.sdp.elearning.feedback.view.FeedbackActivity;
import nd.sdp.elearning.feedback.view.ViableFeedbackActivity;
import standin.EleStandIn;
import standin.SdpStandIn;
import standin.StandInServer;

/**
 * Feedback as the app factory created its component at start: the feedback page, opened by its
 * URI with a business code, asks the configuration center whether feedback is on, then fetches
 * the code's template from the stand-in feedback service; with feedback switched off the page
 * says so instead.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.elearning-feedback-comp";

    @Test
    public void feedbackPageFetchesTheTemplateOfItsCode() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn.install(server).putConfig("", "com.nd.sdp.component:elearning-feedback-comp", 1,
                new JSONObject().put("feedback_viable", "1"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn.install(server).putFeedbackTemplate("tpl-3", "course_bug", "form-9");
        AppConfig.setAppHost(server.baseUrl() + EleStandIn.FEEDBACK);

        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof TheComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/feedback?feedbackCode=course_bug"
                + "&data=%7B%22resource_name%22%3A%22Algebra%22%7D"));
        Intent started = nextStarted(caller);
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(FeedbackActivity.class, started).setup();
        waitFor(() -> !server.requests(EleStandIn.FEEDBACK + "feedback/templates/biz/course_bug").isEmpty());
    }

    @Test
    public void serverErrorWithAnEmptyBodyShowsTheStatusMessage() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn.install(server).putConfig("", "com.nd.sdp.component:elearning-feedback-comp", 1,
                new JSONObject().put("feedback_viable", "1"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn.install(server);
        server.route(EleStandIn.FEEDBACK + "feedback/templates/biz/server_down", r -> {
            r.status = 500;
            return "";
        });
        AppConfig.setAppHost(server.baseUrl() + EleStandIn.FEEDBACK);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/feedback?feedbackCode=server_down"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(caller)).setup().get();
        String expected = feedback.getString(R.string.LEAF_CORE_ERROR_SERVER_INTERNAL);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchedOffFeedbackOpensTheNoticePage() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn.install(server).putConfig("", "com.nd.sdp.component:elearning-feedback-comp", 1,
                new JSONObject().put("feedback_viable", "0"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);

        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/feedback?feedbackCode=course_bug"));
        assertEquals(ViableFeedbackActivity.class.getName(), nextStarted(caller).getComponent().getClassName());
    }

    /** A host that already ends with "/" keeps the suffix (and prefix) it is given, as one without the slash does. */
    @Test
    public void hostEndingWithASlashKeepsItsSuffix() {
        assertEquals("http://feedback.example/v1", CmptUtils.fixRequestHost("http://feedback.example/", "v1", true));
        assertEquals("h:http://feedback.example/v1", CmptUtils.fixRequestHost("http://feedback.example/", "h:", "v1", true));
    }

    private static Intent nextStarted(Activity caller) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
