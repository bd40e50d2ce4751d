package com.nd.android.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nd.android.store.view.activity.AddressListActivity;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.addressmanager.activity.MyAddressListActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import standin.AddressStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The store's delivery addresses are the address manager's: for a signed-in user, the store's
 * address page opened by its URI shows the user's shop addresses, and an address picked there
 * comes back to the store's caller as its receipt address, against the stand-in address service.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAddressTest {

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void storeAddressesAreTheAddressManagersAndOneIsPicked() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000051", "Pass5678");
        RemoteDataHelper.loginObservable("13700000051", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        AddressStandIn addresses = AddressStandIn.install(server);
        final String host = server.baseUrl() + AddressStandIn.PATH;
        AddressSdkManager.getInstance().init(() -> host);
        ParamObj shop = new ParamObj();
        shop.setBizTypeVaule("shop");
        AddressSdkManager.getInstance().getAddressService().addAddress(address("Li Lei", "13800000001"), shop);
        AddressSdkManager.getInstance().getAddressService().addAddress(address("Han Meimei", "13800000002"), shop);

        // the store's address page is the address manager's list of shop addresses
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.socialshop/addressList");
        Intent listIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyAddressListActivity.class.getName(), listIntent.getComponent().getClassName());
        MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.addrmgr_lv_address);
        waitFor(() -> rows.getAdapter().getCount() == 2);

        // picking an address for an order
        AddressListActivity.startForResult(from, 7, addresses.addresses("shop").get(0).getString("id"));
        Intent pickIntent = shadowOf(from).getNextStartedActivityForResult().intent;
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, pickIntent).setup().get();
        ShadowActivity.IntentForResult managerPage = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(MyAddressListActivity.class.getName(), managerPage.intent.getComponent().getClassName());
        ActivityController<MyAddressListActivity> chooserPage = Robolectric.buildActivity(MyAddressListActivity.class, managerPage.intent);
        shadowOf(chooserPage.get()).setCallingActivity(new ComponentName(pick, AddressListActivity.class));
        MyAddressListActivity chooser = chooserPage.setup().get();
        ListView choices = chooser.findViewById(R.id.addrmgr_lv_address);
        waitFor(() -> choices.getAdapter().getCount() == 2);
        shadowOf(choices).performItemClick(1);
        shadowOf(pick).receiveResult(managerPage.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        ReceiptAddressInfo picked = (ReceiptAddressInfo) shadowOf(pick).getResultIntent().getSerializableExtra("KEY_ADDRESS_INFO");
        assertEquals("Han Meimei", picked.getConsignee());
        assertEquals("13800000002", picked.getMobile());
        assertEquals(addresses.addresses("shop").get(1).getString("id"), picked.getId());
    }

    private static Address address(String consignee, String mobile) {
        Address a = new Address();
        a.setConsignee(consignee);
        a.setMobile(mobile);
        a.setAddress("No. 2 Road");
        return a;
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
