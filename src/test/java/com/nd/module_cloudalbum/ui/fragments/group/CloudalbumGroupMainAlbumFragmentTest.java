package com.nd.module_cloudalbum.ui.fragments.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.CloudAlbumStandIn;
import standin.StandInServer;

/**
 * The group album list, set up as its group page's container sets it up (the group as owner and group), lists the
 * group's albums the stand-in album service keeps. No page of the app opens it yet (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudalbumGroupMainAlbumFragmentTest {

    private String addressBefore;

    @After
    public void tearDown() {
        CloudalbumConfig.INSTANCE.init(addressBefore, "im_album");
    }

    @Test
    public void theGroupsAlbumsListed() throws Exception {
        addressBefore = CloudalbumConfig.INSTANCE.getBaseUrl();
        com.nd.weibo.WeiboStandInSetup.signIn("13800000044");
        Skin.getSkinResources(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        CloudAlbumStandIn service = CloudAlbumStandIn.install(server);
        service.putAlbum("Class trip");
        CloudalbumConfig.INSTANCE.init(server.baseUrl() + CloudAlbumStandIn.PATH, "im_album");

        CloudalbumGroupMainAlbumFragment fragment = CloudalbumGroupMainAlbumFragment.newInstance("");
        fragment.setGroupId("42");
        fragment.setOwnerUri("42");
        fragment.setOwnerType("OWNER_TYPE_GROUP");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview_albums);
        waitFor(() -> fragment.mAlbumDisplayAdapter.getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.tv);
        assertEquals("Class trip", title.getText().toString());
    }

    @Test
    public void anEmptyReloadClearsTheListedAlbums() throws Exception {
        addressBefore = CloudalbumConfig.INSTANCE.getBaseUrl();
        com.nd.weibo.WeiboStandInSetup.signIn("13800000044");
        Skin.getSkinResources(RuntimeEnvironment.getApplication());
        StandInServer server = StandInServer.start();
        CloudAlbumStandIn service = CloudAlbumStandIn.install(server);
        service.putAlbum("Class trip");
        CloudalbumConfig.INSTANCE.init(server.baseUrl() + CloudAlbumStandIn.PATH, "im_album");

        CloudalbumGroupMainAlbumFragment fragment = CloudalbumGroupMainAlbumFragment.newInstance("");
        fragment.setGroupId("42");
        fragment.setOwnerUri("42");
        fragment.setOwnerType("OWNER_TYPE_GROUP");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview_albums);
        waitFor(() -> fragment.mAlbumDisplayAdapter.getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The group's albums come back empty on the next load.
        fragment.setAlbumList(new java.util.ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv);
            assertFalse(title != null && "Class trip".equals(title.getText().toString()));
        }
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
