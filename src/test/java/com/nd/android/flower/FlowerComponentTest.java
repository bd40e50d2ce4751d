package com.nd.android.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.android.flower.send.FlowerDataManager;
import com.nd.android.flower.send.FlowerSender;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * Flowers through the flower component that the app factory created at start, against the
 * stand-in backpack service: flowers sent to a user by the send page's URI (taken from the user's
 * backpack, the result shown and handed on), and the flowers the user received.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowerComponentTest {

    private StandInServer server;
    private RewardsStandIn store;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        store = RewardsStandIn.install(server);
        store.putItemType(7, "Flower", ConstDefine.ITEM_GROUP_FLOWER);
        store.putItem(1, 7, 5);
        BackpackSdkConfig.setEnvironment(server.baseUrl() + RewardsStandIn.BACKPACK_PATH + "/");
    }

    @Test
    public void sendFlowersThenSeeFlowersReceived() throws Exception {
        Object component = AppFactory.instance().getComponent("com.nd.social.flower");
        assertTrue(component instanceof FlowerComponent);
        FlowerComponent flower = (FlowerComponent) component;
        final List<String> results = new ArrayList<>();
        FlowerSender.OnSendResultListener listener = (status, toUid, message) -> results.add(status + ":" + toUid);
        FlowerSender.getInstance().addListener(listener);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // the flowers the user holds, as the flower pages keep them
            FlowerDataManager.saveFlowerAmount(caller, 5);
            flower.goPage(caller, new PageUri("cmp://com.nd.social.flower/sendFlower?uid=99&count=2"));
            waitFor(() -> !results.isEmpty());
        } finally {
            FlowerSender.getInstance().removeListener(listener);
        }
        assertEquals("0:99", results.get(0));
        // two of the user's five flowers went to user 99
        assertEquals(2, store.givenTo(99L, 7));
        assertEquals(3, store.amountOf(1));
        assertEquals(3, FlowerDataManager.getCachedFlowerAmount(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals(2, BackpackManager.getInstance().getFlowerService().getFlowerAmount(7, 99L));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Flowers sent", ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString());

        // flowers received, latest first
        store.receiveFlowers(31L, 1, 1000L);
        store.receiveFlowers(32L, 4, 2000L);
        FlowerRankList list = BackpackManager.getInstance().getFlowerService().getReceiveTimeRankList(7, 0, 20);
        assertEquals(2, list.getItems().size());
        assertEquals(32L, list.getItems().get(0).getUid());
        assertEquals(4, list.getItems().get(0).getAmount());
    }

    @Test
    public void sendingMoreFlowersThanHeldFailsAndSaysSo() throws Exception {
        final List<String> results = new ArrayList<>();
        FlowerSender.OnSendResultListener listener = (status, toUid, message) -> results.add(status + ":" + message);
        FlowerSender.getInstance().addListener(listener);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            AppFactory.instance().getComponent("com.nd.social.flower").goPage(caller,
                    new PageUri("cmp://com.nd.social.flower/sendFlower?uid=99&count=6"));
            waitFor(() -> !results.isEmpty());
        } finally {
            FlowerSender.getInstance().removeListener(listener);
        }
        assertEquals("-1:not enough flowers", results.get(0));
        assertEquals(5, store.amountOf(1));
        assertEquals(0, store.givenTo(99L, 7));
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
