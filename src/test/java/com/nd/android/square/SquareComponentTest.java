package com.nd.android.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.square.component.SquareComponent;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * The square page opened by its URI through the app factory (SquareComponent, created from the
 * component configuration at start) lists the entries of the page it names (pageRequestName) of
 * the stand-in page service.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareComponentTest {

    @Test
    public void squarePageListsTheEntries() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.square") instanceof SquareComponent);
        StandInServer server = StandInServer.start();
        RewardsStandIn store = RewardsStandIn.install(server);
        store.putPage("campus", "{\"name\":\"campus\",\"categories\":[{\"name\":\"apps\",\"items\":["
                + "{\"item_id\":\"weibo\",\"item_name\":\"Weibo\",\"type\":\"CMP\","
                + "\"target_uri\":\"cmp://com.nd.social.weibo/weiboSquareList\"},"
                + "{\"item_id\":\"help\",\"item_name\":\"Help\",\"type\":\"web\",\"target_uri\":\"https://help\"}]}]}");
        shadowOf(Looper.getMainLooper()).idle();
        PageManager.getInstance().iniConfig(RuntimeEnvironment.getApplication(),
                server.baseUrl() + RewardsStandIn.MYPAGE_PATH);

        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.social.square/squareHome?pageRequestName=campus"));
        assertNotNull(page);
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        intent.putExtra(SquareComponent.PAGE_REQUEST_KEY, page.getParam(SquareComponent.PAGE_REQUEST_KEY));
        Class<? extends Activity> cls = Class.forName(page.getClassName()).asSubclass(Activity.class);
        Activity square = Robolectric.buildActivity(cls, intent).setup().get();
        ListView list = square.findViewById(R.id.square_list);
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Weibo", ((TextView) list.getChildAt(0).findViewById(R.id.square_item_name)).getText().toString());
        assertEquals("Help", ((TextView) list.getChildAt(1).findViewById(R.id.square_item_name)).getText().toString());
    }
}
