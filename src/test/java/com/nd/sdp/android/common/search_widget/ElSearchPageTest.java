package com.nd.sdp.android.common.search_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.android.search.view.simple.ExtTabLayout;
import com.nd.hy.android.elearning.mystudy.EleMyStudyComponentTest;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.HyStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The e-learning search (el_search, my study's search button) as the app opens it: the search
 * widget's page opens, and a keyword submitted shows the resources the stand-in channel gateway
 * finds for it as learning cards, under the bar of their kinds.
 */
@RunWith(RobolectricTestRunner.class)
public class ElSearchPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.elsearch.ele-search";
    private IJsonFactory configBefore;

    @Test
    public void keywordSubmittedShowsTheResourcesFound() throws Exception {
        View root = search("algebra", "c-3", "business_course", "History");
        assertNotNull(find(root, "Algebra basics"));
        assertNotNull(find(root, "Linear algebra"));
        assertNull(find(root, "History"));
    }

    @Test
    public void kindsBarOverTheResultsFiltersThemByKind() throws Exception {
        View root = search("algebra", "e-1", "online_exam", "Algebra test");
        waitFor(() -> find(root, "Exams") != null);
        // the bar: All, then one tab a kind, over the results
        ExtTabLayout<?> bar = (ExtTabLayout<?>) ((ViewGroup) root.findViewById(R.id.search_widget_fl_custom)).getChildAt(0);
        assertEquals(3, bar.getTabLayout().getTabCount());
        assertNotNull(find(bar, "All"));
        assertNotNull(find(bar, "Courses"));
        int[] barAt = new int[2];
        int[] resultAt = new int[2];
        bar.getLocationInWindow(barAt);
        find(root, "Algebra test").getLocationInWindow(resultAt);
        assertTrue(barAt[1] + bar.getHeight() <= resultAt[1]);

        ((View) find(bar, "Exams").getParent()).performClick();
        waitFor(() -> find(root, "Algebra basics") == null && find(root, "Algebra test") != null);
        assertNotNull(find(root, "Algebra test"));
        assertNull(find(root, "Linear algebra"));
    }

    /** Opens the search as the app does with the resources Algebra basics, Linear algebra and one more, and submits the keyword. */
    @SuppressWarnings("unchecked")
    private View search(String keyword, String unitId, String unitType, String title) throws Exception {
        StandInServer server = StandInServer.start();
        // the page is for signed-in users
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000091", "Pass5678");
        RemoteDataHelper.loginObservable("13700000091", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        HyStandIn.install(server).searchResource("c-1", "business_course", "Algebra basics")
                .searchResource("c-2", "business_course", "Linear algebra")
                .searchResource(unitId, unitType, title);
        configBefore = AppFactory.instance().getJsonFactory();
        EleMyStudyComponentTest.loadCardTemplates(server);
        // the search's channel gateway (its service property echannelgateway_host) at the stand-in
        AppFactory.instance().getConfigManager().getServiceBean(COMPONENT);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        ((Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp()))
                .get(COMPONENT).put("echannelgateway_host", server.baseUrl() + HyStandIn.SEARCH);

        // the main page's skinned views have set up the skin by the time a user opens the search
        Skin.getSkinResources(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://" + COMPONENT + "/el_search");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        final View root = page.getWindow().getDecorView();

        ((SearchView) page.findViewById(R.id.search_widget_search_view)).setQuery(keyword, true);
        waitFor(() -> find(root, "Algebra basics") != null && find(root, "Linear algebra") != null);
        return root;
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
        AppFactory.instance().setJsonFactory(configBefore);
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
