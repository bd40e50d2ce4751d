package com.nd.hy.android.elearning.mystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.request.config.BaseUrlPlatform;
import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyDataModule;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyAllActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyLearningActivity;
import com.nd.hy.android.refactor.elearning.carlibrary.SdpConfigUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempFactoty;
import com.nd.sdp.android.module.mutual.view.study.EleStudyActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.HyStandIn;
import standin.ResConfigStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * My study as the app factory created its component at start: for a signed-in user, the studying
 * page (cmp://com.nd.sdp.component.ele-my-study/learning) lists the user's studying units of the
 * stand-in my-study gateway as learning cards (the card templates of the stand-in resource config
 * service); a page of units is kept on the device and shown again while the gateway fails; the
 * exam centre lists the user's exams; the learning centre shows the user's tasks of the stand-in
 * task service; a signed-out user is sent to the login page instead. The app reaches my study through
 * the e-learning tab's "My study" tab (one of its default tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class EleMyStudyComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-my-study";
    private static final String CARDS = "com.nd.sdp.component.el-rescard";

    private StandInServer server;
    private HyStandIn hy;
    private IJsonFactory configBefore;

    @Before
    public void signInAndPointAtTheStandIn() throws Exception {
        server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000071", "Pass5678");
        RemoteDataHelper.loginObservable("13700000071", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        hy = HyStandIn.install(server);
        // the component's start has set its platform; the stand-in's hosts take its place
        EleMyStudyComponent.init();
        EleMyStudyDataModule.setPLATFORM(new StandInPlatform(server.baseUrl()));
        configBefore = AppFactory.instance().getJsonFactory();
        loadCardTemplates(server);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
        AppFactory.instance().setJsonFactory(configBefore);
    }

    @Test
    public void studyingPageListsTheUsersStudyingUnits() throws Exception {
        hy.studyUnit("u-1", "business_course", "Algebra", 1)
                .studyUnit("u-2", "business_course", "Geometry", 1)
                .studyUnit("u-3", "business_course", "History", 2);
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof EleMyStudyComponent);

        final View root = openStudyingPage(component);
        waitFor(() -> find(root, "Algebra") != null && find(root, "Geometry") != null);
        assertNotNull(find(root, "Geometry"));
        assertEquals(null, find(root, "History"));
        String studies = server.requests(HyStandIn.MYSTUDY + "/v3/users/" + UCManager.getInstance().getCurrentUserId()
                + "/studies").toString();
        assertTrue(studies, studies.contains("status=1"));
    }

    @Test
    public void keptStudyingUnitsShowWhileTheGatewayFails() throws Exception {
        hy.studyUnit("u-7", "business_course", "Physics", 1);
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        final View first = openStudyingPage(component);
        waitFor(() -> find(first, "Physics") != null);
        assertNotNull(find(first, "Physics"));

        // the gateway is gone: the page shows the page kept for the user and status
        EleMyStudyDataModule.setPLATFORM(new StandInPlatform(server.baseUrl() + "/gone"));
        final View again = openStudyingPage(component);
        waitFor(() -> find(again, "Physics") != null);
        assertNotNull(find(again, "Physics"));
    }

    @Test
    public void elearningTabsMyStudyTabListsTheStudyingUnits() throws Exception {
        hy.studyUnit("u-4", "business_course", "Chemistry", 1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.hy.elearning/forcestudy");
        shadowOf(Looper.getMainLooper()).idle();
        Activity study = Robolectric.buildActivity(EleStudyActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> study.findViewById(R.id.ele_mf_rg_study) != null
                && ((RadioGroup) study.findViewById(R.id.ele_mf_rg_study)).getChildCount() == 2);
        RadioGroup tabs = study.findViewById(R.id.ele_mf_rg_study);
        assertEquals("My study", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        final View root = study.getWindow().getDecorView();
        waitFor(() -> find(root, "Chemistry") != null);
        assertNotNull(server.requests().toString(), find(root, "Chemistry"));
    }

    @Test
    public void learningCentreShowsTheUsersTasks() throws Exception {
        hy.task("t-1", "Safety training", 1, 3).task("t-2", "Onboarding", 3, 2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/learningCenter"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(EleStudyCenterActivity.class.getName(), started.getComponent().getClassName());
        final View root = Robolectric.buildActivity(EleStudyCenterActivity.class, started).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> find(root, "Safety training") != null && find(root, "Onboarding") != null);
        assertNotNull(server.requests().toString(), find(root, "Safety training"));
        assertNotNull(find(root, "Onboarding"));
    }

    @Test
    public void learningListShowsARegistrationsTabWhileTheUserIsEnrolling() throws Exception {
        // the gateway counts one registration of the user underway
        server.route(HyStandIn.MYSTUDY + "/v3/mine/status_count",
                r -> "{\"studying_count\":0,\"finish_count\":0,\"enrolling_count\":1}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/learningList"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(EleStudyAllActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EleStudyAllActivity.class, started).setup().get();
        final TabLayout tabs = page.findViewById(R.id.tab_layout_all);
        final int before = tabs.getTabCount();
        // as a tab's pull-down refresh asks: the counts again
        EventBus.postEvent("event_refresh_my_study_status_count");
        waitFor(() -> tabs.getTabCount() > before);

        assertEquals(server.requests(HyStandIn.MYSTUDY).toString(), before + 1, tabs.getTabCount());
        assertEquals("Registrations", String.valueOf(tabs.getTabAt(before).getText()));
        assertTrue(server.requests(HyStandIn.MYSTUDY + "/v3/mine/status_count").size() > 0);
    }

    @Test
    public void examCentreListsTheUsersExams() throws Exception {
        hy.studyUnit("oe-1", "online_exam", "Arithmetic", 1).studyUnit("u-5", "business_course", "Biology", 1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/exam"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(EleMyStudyExamCenterActivity.class.getName(), started.getComponent().getClassName());
        final View root = Robolectric.buildActivity(EleMyStudyExamCenterActivity.class, started).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> find(root, "Arithmetic") != null);
        assertNotNull(server.requests().toString(), find(root, "Arithmetic"));
        assertNotNull(find(root, "In progress"));
        assertEquals(null, find(root, "Biology"));
    }

    @Test
    public void signedOutUserIsSentToTheLoginPage() throws Exception {
        UCManager.getInstance().logoutForce();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/main"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NdUcLoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void everyResourceTypeGoesIntoTheRequestedTypes() {
        ResourceTypeVo open = new ResourceTypeVo();
        UnitBusinessTypesItem openCourse = new UnitBusinessTypesItem();
        openCourse.setUnitType("public_course");
        open.setUnitBusinessTypes(Collections.singletonList(openCourse));
        ResourceTypeVo plain = new ResourceTypeVo();
        UnitBusinessTypesItem course = new UnitBusinessTypesItem();
        course.setUnitType("course");
        plain.setUnitBusinessTypes(Collections.singletonList(course));
        assertEquals("public_course:,course:", CommonUtils.jointUnitBusinessType(Arrays.asList(open, plain)));
    }

    private static View openStudyingPage(ComponentBase component) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/learning"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(EleMyStudyLearningActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EleMyStudyLearningActivity.class, started).setup().get();
        return page.getWindow().getDecorView();
    }

    /**
     * The card component's resource config service at the stand-in (its service property
     * resource_config_host, by a runtime config change, read into the component's host as the
     * component reads it), then the component's start again: it fetches and registers the
     * service's templates (its start at the app's start found no service).
     */
    public static void loadCardTemplates(StandInServer server) throws Exception {
        ResConfigStandIn.install(server);
        JSONArray changed = new JSONArray();
        for (Object entry : AppFactory.instance().getJsonFactory().getListByPath("/app/service.json")) {
            JSONObject service = new JSONObject((Map<?, ?>) entry);
            if (ResConfigStandIn.COMPONENT.equals(service.getJSONObject("component").optString("name"))) {
                service.getJSONObject("properties").put(SdpConfigUtil.RESOURCE_CONFIG_HOST, server.baseUrl() + ResConfigStandIn.PATH);
            }
            changed.put(service);
        }
        AppFactory.instance().getConfigChangeObserver().notify(new JSONObject().put("/app/service.json", changed));
        SdpConfigUtil.initUrl();
        ComponentBase cards = AppFactory.instance().getComponent(CARDS);
        // the start's own load (no such host) has to end before the start runs again
        for (int i = 0; i < 200 && TempFactoty.INSTANCE.getTempData("business_courseScenes02") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i % 20 == 0) {
                cards.afterInit();
            }
            Thread.sleep(50);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The my-study services' hosts on the stand-in server. */
    private static final class StandInPlatform implements BaseUrlPlatform {
        private final String base;

        StandInPlatform(String base) {
            this.base = base;
        }

        @Override
        public String getBaseUrl() {
            return base + HyStandIn.MYSTUDY;
        }

        @Override
        public String getBaseServiceUrl() {
            return base + HyStandIn.MYSTUDY;
        }

        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseEnrollUrl() {
            return base + HyStandIn.MYSTUDY;
        }

        @Override
        public String getBaseTaskUrl() {
            return base + HyStandIn.TASK;
        }
    }
}
