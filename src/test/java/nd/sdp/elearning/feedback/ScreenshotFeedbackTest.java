package nd.sdp.elearning.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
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
 * The screenshot feedback as the screenshot provider's link opens it: the page uploads the picture
 * to the content service with a token of the feedback service, then opens the code's form, whose
 * record carries the uploaded picture to the stand-in form service.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotFeedbackTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void theScreenshotGoesUpAndRidesWithTheFeedback() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000062", "Pass5678");
        RemoteDataHelper.loginObservable("13700000062", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server).putConfig("", "com.nd.sdp.component:elearning-feedback-comp", 1,
                new JSONObject().put("feedback_viable", "1"));
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn ele = EleStandIn.install(server).putFeedbackTemplate("tpl-4", "screen_bug", "form-10")
                .putForm("form-10", "Screen problem", new JSONArray().put(new JSONObject()
                        .put("name", "content").put("label", "What is wrong").put("type", "textarea")));
        AppConfig.setAppHost(server.baseUrl() + EleStandIn.FEEDBACK);
        pointFormHostAt(server.baseUrl() + EleStandIn.FORM);
        GlobalHttpConfig.bindArgument("ContentBaseUrl", server.baseUrl() + "/v0.1/");
        CsBaseManager.setContentBaseUrl(server.baseUrl() + "/v0.1/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File shot = new File(caller.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppFactory.instance().getComponent("com.nd.sdp.component.elearning-feedback-comp").goPage(caller,
                new PageUri("cmp://com.nd.sdp.component.elearning-feedback-comp/imagesFeedback?feedbackCode=screen_bug"
                        + "&imagesPath=" + Uri.encode(shot.getAbsolutePath())));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started[0]).setup().get();
        ShadowActivity.IntentForResult[] formIntent = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (formIntent[0] = shadowOf(feedback).getNextStartedActivityForResult()) != null
                && formIntent[0].requestCode == FeedbackActivity.REQUEST_CODE_FEEDBACK);
        // the picture went to the content service, into the feedback's screenshot folder
        boolean uploaded = false;
        for (StandInServer.Request upload : server.requests("/upload")) {
            uploaded |= "POST".equals(upload.method) && upload.body.contains("/elearning_feedback/feedback/images/screenshot")
                    && upload.body.contains("shot.png");
        }
        assertTrue(uploaded);

        FormActivity form = Robolectric.buildActivity(FormActivity.class, formIntent[0].intent).setup().get();
        LinearLayout fields = form.findViewById(R.id.autoform_fields);
        waitFor(() -> fields.getChildCount() == 2);
        ((EditText) fields.getChildAt(1)).setText("The button is cut off");
        form.findViewById(R.id.autoform_submit).performClick();
        waitFor(() -> ele.formRecords().size() == 1);
        JSONObject data = ele.formRecords().get(0).getJSONObject("data");
        JSONObject picture = data.getJSONArray("upload").getJSONObject(0);
        assertEquals("/elearning_feedback/feedback/images/screenshot/shot.png", picture.getString("path"));
        assertEquals("shot.png", picture.getString("file_name"));
        assertEquals("elearning_feedback", picture.getString("server_name"));
        assertEquals(shot.length(), picture.getLong("size"));
        assertEquals("product", data.getString("resource_type"));
    }

    @SuppressWarnings("unchecked")
    private static void pointFormHostAt(String url) throws Exception {
        String id = nd.sdp.elearning.autoform.TheComponent.COMPONENT_ID;
        AppFactory.instance().getConfigManager().getServiceBean(id);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services
                .get(AppFactory.instance().getConfigManagerImp());
        all.get(id).put("custom_form_host", url);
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
