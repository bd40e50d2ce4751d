package com.nd.android.backpacksystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nd.android.backpacksystem.helper.OpenGiftBagTask;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * Opening a gift bag of my bag (the bag's open task), with the backpack component the app factory
 * created at start, against the stand-in backpack service: a bag the user does not hold is refused
 * and the bag stays as it was (a bag opened: BackpackBagPageTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BackpackOpenGiftBagTest {

    private String addressBefore;
    private RewardsStandIn store;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.backpack") instanceof BackpackComponent);
        addressBefore = BackpackSdkConfig.serverUrl;
        StandInServer server = StandInServer.start();
        store = RewardsStandIn.install(server);
        store.putItemType(7, "Gift bag");
        store.putItemType(8, "Rose");
        store.putItem(3, 7, 2);
        store.putGiftBagContent(3, 4, 8, 5);
        BackpackSdkConfig.setEnvironment(server.baseUrl() + RewardsStandIn.BACKPACK_PATH + "/");
        // my bag as its list loaded it
        BackpackSystemData.INSTANCE.replaceItem(BackpackManager.getInstance().getItemService().getItemList(0, false, 0, 20));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackpackSystemData.INSTANCE.clearData();
        BackpackSdkConfig.setEnvironment(addressBefore);
    }

    private boolean open(int giftBagId) throws Exception {
        final Boolean[] done = new Boolean[1];
        OpenGiftBagTask task = new OpenGiftBagTask(activity, activity, giftBagId, success -> done[0] = success);
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return done[0];
    }

    @Test
    public void aBagNotHeldIsRefused() throws Exception {
        store.putItem(3, 7, 0);
        assertFalse(open(3));
        assertEquals(2, BackpackSystemData.INSTANCE.getItem(3).getAmount());
        assertNull(BackpackSystemData.INSTANCE.getItem(4));
        assertEquals(0, store.amountOf(4));
    }
}
