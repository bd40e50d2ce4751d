/*
 * Plugs the feedback feature into the app framework as a component. On init it may register a
 * key-value data provider that lets a screenshot consumer route to this component's image-feedback
 * page, and after init it loads the service configuration. On navigation it first asks
 * ConfigCenterHelper whether feedback is enabled, then opens the matching activity. Login and
 * logout both drop the cached network client so that later requests are rebuilt.
 */
package nd.sdp.elearning.feedback;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.base.BizClient;
import nd.sdp.elearning.feedback.config.ConfigCenterHelper;
import nd.sdp.elearning.feedback.util.SystemUtils;
import nd.sdp.elearning.feedback.view.FeedbackActivity;
import nd.sdp.elearning.feedback.view.TestActivity;
import nd.sdp.elearning.feedback.view.ViableFeedbackActivity;

@Keep
public class TheComponent extends ComponentBase {
    public static final String COMPONENT_ID_COLON = "com.nd.sdp.component:elearning-feedback-comp";
    private static final String PAGE_FEED_BACK = "feedback";
    private static final String PAGE_TEST = "test";
    private static final String PROVIDER_FILTER = "com.nd.social.screenshot.provider.filter";
    private static final String PROVIDER_NAME = "com.nd.sdp.component.elearning-feedback-comp.provider";
    private static final String FEEDBACK_CODE = "feedbackCode";
    private static final String PARAM_CODE = "feedbackCode";
    private static final String PARAM_ID = "feedbackTemplateId";
    private static final String PARAM_DATA = "data";
    private static final String SCREENSHOT_ENABLE = "screenshotEnable";
    private static final String SCREENSHOT_NAME = "screenshot_name";
    private static final String SCREENSHOT_CMP = "screenshot_cmp";
    private static final String IAMGES_FEEDBACK = "imagesFeedback";
    private static final String IMAGES_PATH = "imagesPath";
    /**
     * Page URI handed to the screenshot provider; onInit substitutes only {feedbackCode}, so
     * {imagesPath} stays as a placeholder in the stored value.
     */
    private static final String SCREENSHOT_CMP_VALUE = "cmp://com.nd.sdp.component.elearning-feedback-comp/imagesFeedback?feedbackCode={feedbackCode}&imagesPath={imagesPath}";

    @Override
    public void onInit() {
        // The screenshot entry defaults to enabled when the component configuration leaves
        // screenshotEnable unset.
        boolean enableScreenShot = getComponentConfigBean().getPropertyBool(SCREENSHOT_ENABLE, true);
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        // Registration is skipped on devices for which either SystemUtils vendor check returns
        // true. It is also skipped when no feedbackCode is configured, since the page URI needs
        // one.
        if (enableScreenShot && !(SystemUtils.isSmartisan(context) || SystemUtils.isOppo(context))) {
            String code = getComponentConfigBean().getProperty(FEEDBACK_CODE, "");
            if (!TextUtils.isEmpty(code)) {
                IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
                HashMap<String, String> data = new HashMap<>();
                data.put(SCREENSHOT_NAME, AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.feedback_screenshot_name));
                data.put(SCREENSHOT_CMP, SCREENSHOT_CMP_VALUE.replace("{feedbackCode}", code));
                ArrayList<String> filterList = new ArrayList<>();
                filterList.add(PROVIDER_FILTER);
                // The provider is published under PROVIDER_NAME and offered to consumers matching
                // PROVIDER_FILTER; data carries the display label and the URI template.
                DefaultKvDataProviderBase kvDataProviderBase = new DefaultKvDataProviderBase(PROVIDER_NAME, filterList, data);
                dataCenter.addKvDataProvider(kvDataProviderBase);
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void afterInit() {
        // Runs after onInit, so the service configuration lookup by component id fills host and
        // server name before BizClient builds any request.
        AppConfig.init(this);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        // Only the test page resolves to a wrapper; every other page name yields null here and is
        // opened through goPage instead.
        if (PAGE_TEST.equals(page.getPageName())) {
            return new PageWrapper(TestActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(final Context context, final PageUri page) {
        // Navigation waits on the asynchronous config check. When feedback is enabled the
        // requested page opens; otherwise the explanatory activity is shown, whatever page was
        // asked for.
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            @Override
            public void onFeedbackViable(boolean enableFeedback) {
                if (enableFeedback) {
                    doGoPage(context, page);
                } else {
                    ViableFeedbackActivity.start(context);
                }
            }
        });
    }

    private void doGoPage(Context context, PageUri page) {
        if (PAGE_FEED_BACK.equals(page.getPageName())) {
            String code = page.getParamHaveURLDecoder(PARAM_CODE);
            String id = page.getParamHaveURLDecoder(PARAM_ID);
            String data = page.getParamHaveURLDecoder(PARAM_DATA);
            String key;
            boolean isId;
            // A business code wins over a template id. For example, feedbackCode=abc with
            // feedbackTemplateId=7 gives key abc and isId false, while an empty code gives key 7
            // and isId true, even when the id is also empty.
            if (!TextUtils.isEmpty(code)) {
                key = code;
                isId = false;
            } else {
                key = id;
                isId = true;
            }
            FeedbackActivity.start(context, key, data, isId);
        } else if (IAMGES_FEEDBACK.equals(page.getPageName())) {
            // Both values come from the query of an imagesFeedback URI, such as the template
            // registered in onInit.
            String code = page.getParamHaveURLDecoder(FEEDBACK_CODE);
            String path = page.getParamHaveURLDecoder(IMAGES_PATH);
            Log.e(">>>>>反馈图片地址", path);
            FeedbackActivity.startScreenshotFeedback(context, code, path);
        }
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {

    }

    /**
     * Clearing the client makes the next BizClient.getApi build a fresh Retrofit that picks up the
     * current host and language header.
     */
    @Override
    public void loginEvent(MapScriptable param) {
        BizClient.invalid();
    }

    /**
     * Logout drops the cached client the same way login does.
     */
    @Override
    public void logOutEvent(MapScriptable param) {
        BizClient.invalid();
    }
}
