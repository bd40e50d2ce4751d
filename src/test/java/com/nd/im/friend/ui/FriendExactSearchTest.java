package com.nd.im.friend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.nd.android.skin.Skin;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.ui.activity.ToCFriendExactSearchActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The friend component's exact search page (ToC_Add_Friend) as the app factory opens its page URI: a mobile
 * number typed in the search finds the user bound to that account at the stand-in user center,
 * and the result row shows the user's info view (its parameters from the org tree adapter).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendExactSearchTest {

    @After
    public void tearDown() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void mobileFindsTheUserOfItsAccount() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000021", "Pass1234");
        long found = uc.addOrgUser(9001, 91, "Sales", "S-21", "Wang Lan");
        uc.addAccount("+8613800000022", "Pass1234").boundUsers.add(found);
        RemoteDataHelper.loginObservable("13800000021", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();

        // the main page's skinned views have set up the skin by the time a user opens this page
        Skin.getSkinResources(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(caller, "cmp://com.nd.sdp.friend/" + FriendComponent.TOC_ADD_FRIEND);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ToCFriendExactSearchActivity.class.getName(), intent.getComponent().getClassName());
        ToCFriendExactSearchActivity page = Robolectric.buildActivity(ToCFriendExactSearchActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idle();
        MenuItem search = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.chat_menu_search);
        ((SearchView) search.getActionView()).setQuery("13800000022", true);

        RecyclerView results = page.findViewById(R.id.rvSearchResult);
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        FrameLayout row = results.getChildAt(0).findViewById(R.id.container);
        assertTrue(row.getChildCount() > 0);
        // the info view's name is loaded through the user info view SDK's name cache
        waitFor(() -> "Wang Lan".equals(Dagger.instance.getSDKCmp().getNameCache().getCacheRemarkName(found)));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
