package com.nd.hy.android.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.hy.android.enroll.activity.CaptureActivity;
import com.nd.hy.android.enroll.activity.EnrollActivity;
import com.nd.hy.android.enroll.activity.EnrollVoucherActivity;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.client.EnrollPlatform;
import com.nd.hy.android.enroll.depend.DaggerEnrollDataComponent;
import com.nd.hy.android.enroll.depend.EnrollDataManagerComponent;
import com.nd.hy.android.enroll.depend.EnrollDataModule;
import com.nd.hy.android.enroll.fragment.EnrollNewWholeBtnFragment;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.EnrollStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The enrolment component the app factory created at start, against the stand-in enrolment
 * services: the entrance statuses it hands other components, its enrol page (the course page's
 * "enroll" address) whose button enrols the user, and the voucher and scanning pages (the exam
 * pages' addresses).
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollComponentTest {

    private static final String COMPONENT = EnrollLaunchUtil.VALUE_ENROLL_COMPONENT_ID;

    private EnrollStandIn enroll;

    @Before
    public void signInAndPointAtTheStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000081", "Pass5678");
        RemoteDataHelper.loginObservable("13700000081", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        enroll = EnrollStandIn.install(server);
        // the component's start has built its data graph on the configured hosts; the stand-in's take their place
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof EnrollComponent);
        // its start registers its events once a process; each test's application has a new event table
        EnrollLaunchUtil.registerEvent(component);
        final String base = server.baseUrl();
        EnrollDataManagerComponent.Instance.init(DaggerEnrollDataComponent.builder()
                .enrollDataModule(new EnrollDataModule(RuntimeEnvironment.getApplication(), new EnrollPlatform() {
                    @Override
                    public String getAPiUrl() {
                        return base + EnrollStandIn.API;
                    }

                    @Override
                    public String getStatisticUrl() {
                        return base + EnrollStandIn.PATH + "/statistic";
                    }

                    @Override
                    public String getGatewayUrl() {
                        return base + EnrollStandIn.GATEWAY;
                    }
                }, new UcUrlConnectionClient(), new EnrollRequestInterceptor())).build());
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void entranceStatusesOfUnitsAnswerTheEvent() {
        enroll.unit("u-1");
        MapScriptable param = new MapScriptable();
        param.put(EnrollLaunchUtil.KEY_ELENROLL_UNIT_IDS, Arrays.asList("u-1", "u-none"));
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(
                RuntimeEnvironment.getApplication(), EnrollLaunchUtil.ELENROLL_GET_ENROLL_ENTRANCE_INFOS, param);

        Map<String, Map<String, Object>> statuses = (Map<String, Map<String, Object>>)
                results[0].get(EnrollLaunchUtil.KEY_ELENROLL_GET_ENROLL_ENTRANCE_INFOS_RESULT);
        assertEquals(1, statuses.size());
        assertEquals(EnrollStandIn.MAY_ENROLL, statuses.get("u-1").get(EnrollLaunchUtil.KEY_ELENROLL_ENROLL_STATUS));
        assertEquals("Enrol now", statuses.get("u-1").get(EnrollLaunchUtil.KEY_ELENROLL_ENROLL_STATUS_STRING));
    }

    @Test
    public void enrolPageButtonEnrolsTheUser() throws Exception {
        enroll.unit("u-2");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/enroll?unit_id=u-2");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(EnrollActivity.class.getName(), started.getComponent().getClassName());

        final View root = Robolectric.buildActivity(EnrollActivity.class, started).setup().get().getWindow().getDecorView();
        waitFor(() -> find(root, "Enrol now") != null);
        find(root, "Enrol now").performClick();
        waitFor(() -> find(root, "Enrol done") != null);
        assertEquals(Integer.valueOf(EnrollStandIn.ENROLLED), enroll.status("u-2"));
        assertFalse(find(root, "Enrol done").isEnabled());
    }

    @Test
    public void voucherPageOpensTheUsersVoucherAndScanningItsStandIn() throws Exception {
        enroll.unit("u-3");
        Activity enrolPage = Robolectric.buildActivity(EnrollActivity.class,
                new Intent().putExtra("unit_id", "u-3")).setup().get();
        final View root = enrolPage.getWindow().getDecorView();
        waitFor(() -> find(root, "Enrol now") != null);
        find(root, "Enrol now").performClick();
        waitFor(() -> find(root, "Enrol done") != null);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        long me = UCManager.getInstance().getCurrentUserId();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/voucher?unit_id=u-3&user_id=" + me);
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(caller).getNextStartedActivity();
        assertEquals(EnrollVoucherRouteActivity.class.getName(), route.getComponent().getClassName());
        final Activity routePage = Robolectric.buildActivity(EnrollVoucherRouteActivity.class, route).setup().get();
        waitFor(() -> shadowOf(routePage).peekNextStartedActivity() != null);
        Intent voucher = shadowOf(routePage).getNextStartedActivity();
        assertEquals(EnrollVoucherActivity.class.getName(), voucher.getComponent().getClassName());
        assertEquals("u-3", voucher.getStringExtra("unit_id"));
        assertNotNull(Robolectric.buildActivity(EnrollVoucherActivity.class, voucher).setup().get());

        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/scanning?unit_id=u-3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void examPageGetsTheUnitsEnrolButtonFromTheComponent() throws Exception {
        enroll.unit("u-5");
        FragmentActivity examPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment button = EnrollUtils.getEnrollNewWholeBtn(examPage, "u-5", examPage.hashCode());
        assertTrue(String.valueOf(button), button instanceof EnrollNewWholeBtnFragment);
        examPage.getSupportFragmentManager().beginTransaction().add(android.R.id.content, button).commitNow();

        final View root = examPage.getWindow().getDecorView();
        waitFor(() -> find(root, "Enrol now") != null);
        assertNotNull(find(root, "Enrol now"));
    }

    @Test
    public void voucherPageOfAUserNotEnrolledSaysTheVoucherIsInvalid() throws Exception {
        enroll.unit("u-4");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/voucher?unit_id=u-4&user_id="
                + UCManager.getInstance().getCurrentUserId());
        shadowOf(Looper.getMainLooper()).idle();
        final Activity routePage = Robolectric.buildActivity(EnrollVoucherRouteActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(routePage::isFinishing);

        assertTrue(routePage.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.e_enroll_verification_invalid_enroll_voucher),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(routePage).getNextStartedActivity());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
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
}
