package nd.sdp.elearning.autoform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import nd.sdp.elearning.autoform.view.FormActivity;
import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.view.FeedbackActivity;
import standin.EleStandIn;
import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The custom form as the feedback page opens it: the feedback page takes its template's form id
 * and opens the form component's page for a result; the page shows the fields of the form the
 * stand-in form service defines, sends what is typed with the feedback's data, and the feedback
 * page thanks the user. The user is signed in: the framework sends a guest to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoFormTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void feedbackFormShowsTheServiceFieldsAndSendsTheRecord() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000061", "Pass5678");
        RemoteDataHelper.loginObservable("13700000061", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server).putConfig("", "com.nd.sdp.component:elearning-feedback-comp", 1,
                new JSONObject().put("feedback_viable", "1"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn ele = EleStandIn.install(server).putFeedbackTemplate("tpl-3", "course_bug", "form-9")
                .putForm("form-9", "Course problem", new JSONArray().put(new JSONObject()
                        .put("name", "content").put("label", "What went wrong").put("type", "textarea")));
        AppConfig.setAppHost(server.baseUrl() + EleStandIn.FEEDBACK);
        pointFormHostAt(server.baseUrl() + EleStandIn.FORM);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.elearning-feedback-comp").goPage(caller,
                new PageUri("cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode=course_bug"
                        + "&data=%7B%22resource_name%22%3A%22Algebra%22%7D"));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started[0]).setup().get();
        ShadowActivity.IntentForResult[] formIntent = new ShadowActivity.IntentForResult[1];
        // the started-for-result list also holds the pages started without a result (code -1)
        waitFor(() -> (formIntent[0] = shadowOf(feedback).getNextStartedActivityForResult()) != null
                && formIntent[0].requestCode == FeedbackActivity.REQUEST_CODE_FEEDBACK);
        assertEquals(FormActivity.class.getName(), formIntent[0].intent.getComponent().getClassName());

        FormActivity form = Robolectric.buildActivity(FormActivity.class, formIntent[0].intent).setup().get();
        LinearLayout fields = form.findViewById(R.id.autoform_fields);
        waitFor(() -> fields.getChildCount() == 2);
        assertEquals("What went wrong", ((TextView) fields.getChildAt(0)).getText().toString());
        assertEquals("Feedback on: Algebra", ((TextView) form.findViewById(R.id.autoform_tip)).getText().toString());
        ((EditText) fields.getChildAt(1)).setText("The video stops");
        form.findViewById(R.id.autoform_submit).performClick();
        waitFor(() -> ele.formRecords().size() == 1);
        JSONObject record = ele.formRecords().get(0);
        assertEquals("form-9", record.getString("form_id"));
        assertEquals("The video stops", record.getJSONObject("values").getString("content"));
        assertEquals("Algebra", record.getJSONObject("data").getString("resource_name"));
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(form).getResultCode());

        shadowOf(feedback).receiveResult(formIntent[0].intent, shadowOf(form).getResultCode(),
                shadowOf(form).getResultIntent());
        assertTrue(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formGetsTheWholeTipOfAResourceNameWithAnAmpersand() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn.install(server).addAccount("13700000063", "Pass5678");
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        RemoteDataHelper.loginObservable("13700000063", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server).putConfig("", "com.nd.sdp.component:elearning-feedback-comp", 1,
                new JSONObject().put("feedback_viable", "1"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn.install(server).putFeedbackTemplate("tpl-3", "course_bug", "form-9");
        AppConfig.setAppHost(server.baseUrl() + EleStandIn.FEEDBACK);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent("com.nd.sdp.component.elearning-feedback-comp").goPage(caller,
                new PageUri("cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode=course_bug"
                        + "&data=" + Uri.encode("{\"resource_name\":\"Q&A 100%\"}")));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started[0]).setup().get();
        ShadowActivity.IntentForResult[] formIntent = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (formIntent[0] = shadowOf(feedback).getNextStartedActivityForResult()) != null
                && formIntent[0].requestCode == FeedbackActivity.REQUEST_CODE_FEEDBACK);
        assertEquals("Feedback on: Q&A 100%", formIntent[0].intent.getStringExtra(FormActivity.TIP));
    }

    @SuppressWarnings("unchecked")
    private static void pointFormHostAt(String url) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean(TheComponent.COMPONENT_ID);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services
                .get(AppFactory.instance().getConfigManagerImp());
        all.get(TheComponent.COMPONENT_ID).put("custom_form_host", url);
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
