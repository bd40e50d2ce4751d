package com.nd.android.backpacksystem.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * The backpack through the backpack sdk as the component the app factory created at start set it
 * up, against the stand-in backpack service: my bag with its item types, and an item sent to
 * another user.
 */
@RunWith(RobolectricTestRunner.class)
public class BackpackSdkComponentTest {

    /** The address that the sdk had before the tests pointed it at the stand-in. */
    private static String addressAtStart;

    private RewardsStandIn store;

    @Before
    public void setUp() throws Exception {
        // the component that the app factory created at start
        assertTrue(AppFactory.instance().getComponent("com.nd.social.backpack-sdk") instanceof BackpackSdkComponent);
        if (addressAtStart == null) {
            addressAtStart = BackpackSdkConfig.serverUrl;
        }
        StandInServer server = StandInServer.start();
        store = RewardsStandIn.install(server);
        store.putItemType(5, "Rose");
        store.putItemType(6, "Ticket");
        store.putItem(1, 5, 3);
        store.putItem(2, 6, 1);
        BackpackSdkConfig.setEnvironment(server.baseUrl() + RewardsStandIn.BACKPACK_PATH + "/");
    }

    @After
    public void tearDown() {
        BackpackSystemData.INSTANCE.clearData();
    }

    @Test
    public void myBagThenSendAnItem() throws Exception {
        // it read the backpack service address from the service configuration at start
        assertEquals("https://pack2.apps.example/v0.3", addressAtStart);
        List<Item> items = BackpackManager.getInstance().getItemService().getItemList(0, false, 0, 20);
        assertEquals(2, items.size());
        // the item types of the bag are fetched into the type cache that the bag's views read
        BackpackServiceHelper.prepareItemTypeData(RuntimeEnvironment.getApplication(), items);
        assertEquals("Rose", BackpackSystemData.INSTANCE.getItemType(5).getTitle());

        Item left = BackpackManager.getInstance().getItemService().giveItem(1, 99L, 2, "for you", null, "");
        assertEquals(1, left.getAmount());
        assertEquals(2, store.givenTo(99L, 5));
        assertEquals(1, BackpackManager.getInstance().getItemService().getItemCountById(5));
    }

    @Test
    public void sendingMoreThanHeldFailsAndKeepsTheItems() {
        try {
            BackpackManager.getInstance().getItemService().giveItem(2, 99L, 2, null, null, "");
            fail();
        } catch (DaoException e) {
            assertEquals(1, store.amountOf(2));
            assertEquals(0, store.givenTo(99L, 6));
        }
    }
}
