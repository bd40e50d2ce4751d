package com.nd.sdp.android.addressmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.addressmanager.activity.AddingAddressActivity;
import com.nd.sdp.android.addressmanager.activity.MyAddressListActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.trade.sdk.address.AddressSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.AddressStandIn;
import standin.StandInServer;

/**
 * The address manager as the app factory lists it: my addresses page opened by its URI, an address
 * added (area chosen from the area tree), another set as default, and the default address asked
 * for through the component's event, against the stand-in address service. The component is
 * the one the app factory created at start from the generated component list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManageComponentTest {

    @Test
    public void myAddressesAddSetDefaultAndGetDefault() throws Exception {
        StandInServer server = StandInServer.start();
        AddressStandIn store = AddressStandIn.install(server);
        final String host = server.baseUrl() + AddressStandIn.PATH;
        AddressSdkManager.getInstance().init(() -> host);
        Application app = RuntimeEnvironment.getApplication();

        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.component.address-manage");

        // my addresses, opened by its page URI
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.social.component.address-manage/MyAddress?biz.type=shop"));
        Intent listIntent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MyAddressListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<MyAddressListActivity> list = Robolectric.buildActivity(MyAddressListActivity.class, listIntent).setup();
        final TextView empty = list.get().findViewById(R.id.addrmgr_tv_empty);
        waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);

        // add an address, the area picked level by level
        list.get().findViewById(R.id.addrmgr_btn_add).performClick();
        Intent addIntent = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        ActivityController<AddingAddressActivity> add = Robolectric.buildActivity(AddingAddressActivity.class, addIntent).setup();
        AddingAddressActivity adding = add.get();
        ((EditText) adding.findViewById(R.id.addrmgr_et_consignee)).setText("Li Lei");
        ((EditText) adding.findViewById(R.id.addrmgr_et_mobile)).setText("13800000001");
        ((EditText) adding.findViewById(R.id.addrmgr_et_detail)).setText("No. 1 Road");
        adding.findViewById(R.id.addrmgr_tv_area).performClick();
        for (int level = 0; level < 3; level++) {
            final int shown = level;
            waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(level);
            shadowOf(dialog).clickOnItem(0);
        }
        assertEquals("FujianFuzhouGulou", ((TextView) adding.findViewById(R.id.addrmgr_tv_area)).getText().toString());
        adding.findViewById(R.id.addrmgr_btn_save).performClick();
        waitFor(adding::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        assertEquals("FujianFuzhouGulouNo. 1 Road",
                shadowOf(adding).getResultIntent().getStringExtra(Constants.ADDRESS));
        assertEquals(1, store.addresses("shop").size());

        // a second address; the list shows both, the first added is the default
        AddressSdkManager.getInstance().getAddressService().addAddress(address("Han Meimei", "13800000002"),
                paramOf("shop"));
        shadowOf(list.get()).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(adding).getResultIntent());
        final ListView listView = list.get().findViewById(R.id.addrmgr_lv_address);
        waitFor(() -> listView.getAdapter().getCount() == 2);
        assertEquals("Li Lei", ((com.nd.social.trade.sdk.address.bean.Address) listView.getAdapter().getItem(0)).getConsignee());

        // set the second as default
        android.view.View row = listView.getAdapter().getView(1, null, listView);
        row.findViewById(R.id.addrmgr_tv_set_default).performClick();
        waitFor(() -> "Han Meimei".equals(((com.nd.social.trade.sdk.address.bean.Address) listView.getAdapter().getItem(0)).getConsignee()));

        // the default address through the component's event, as other components ask for it
        MapScriptable<String, Object> msg = new MapScriptable<>();
        msg.put(Constants.BIZ_TYPE, "shop");
        msg.put(Constants.COUNTRY, "CN");
        MapScriptable answer = ((AddressManageComponent) component).receiveEvent(app,
                Constants.EVENT_CHECK_CRUSH_STATUS_REQUEST_METHOD_NAME, msg);
        assertEquals("200", answer.get(Constants.ERROR_CODE));
        Map selected = (Map) answer.get(Constants.CONSIGNEE_INFO_SELECTED);
        assertNotNull(selected);
        assertEquals("Han Meimei", selected.get(Constants.CONSIGNEE));
        assertTrue(server.requests(AddressStandIn.PATH + "/v0.1/address/default").get(0).query.contains("country=CN"));
    }

    @Test
    public void provinceChosenAgainDropsTheOldCityAndCounty() throws Exception {
        StandInServer server = StandInServer.start();
        AddressStandIn store = AddressStandIn.install(server);
        final String host = server.baseUrl() + AddressStandIn.PATH;
        AddressSdkManager.getInstance().init(() -> host);
        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.component.address-manage");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.social.component.address-manage/MyAddress?biz.type=mall"));
        Intent listIntent = shadowOf(caller).getNextStartedActivity();
        ActivityController<MyAddressListActivity> list = Robolectric.buildActivity(MyAddressListActivity.class, listIntent).setup();
        final TextView empty = list.get().findViewById(R.id.addrmgr_tv_empty);
        waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);
        list.get().findViewById(R.id.addrmgr_btn_add).performClick();
        Intent addIntent = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        AddingAddressActivity adding = Robolectric.buildActivity(AddingAddressActivity.class, addIntent).setup().get();
        ((EditText) adding.findViewById(R.id.addrmgr_et_consignee)).setText("Li Lei");
        ((EditText) adding.findViewById(R.id.addrmgr_et_mobile)).setText("13800000001");

        // Fujian, Fuzhou, Gulou; then the province again: Beijing, its city left unchosen
        adding.findViewById(R.id.addrmgr_tv_area).performClick();
        for (int level = 0; level < 3; level++) {
            final int shown = level;
            waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
            shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(level)).clickOnItem(0);
        }
        adding.findViewById(R.id.addrmgr_tv_area).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > 3);
        shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(3)).clickOnItem(1);
        waitFor(() -> ShadowDialog.getShownDialogs().size() > 4);
        ShadowDialog.getShownDialogs().get(4).dismiss();

        adding.findViewById(R.id.addrmgr_btn_save).performClick();
        waitFor(adding::isFinishing);
        org.json.JSONObject saved = store.addresses("mall").get(0);
        assertEquals("2", saved.optString("area_code1"));
        assertTrue(saved.isNull("area_code2"));
        assertTrue(saved.isNull("area_code3"));
    }

    private static com.nd.social.trade.sdk.address.bean.Address address(String consignee, String mobile) {
        com.nd.social.trade.sdk.address.bean.Address a = new com.nd.social.trade.sdk.address.bean.Address();
        a.setConsignee(consignee);
        a.setMobile(mobile);
        a.setAddress("No. 2 Road");
        return a;
    }

    private static com.nd.social.trade.sdk.address.bean.ParamObj paramOf(String bizType) {
        com.nd.social.trade.sdk.address.bean.ParamObj p = new com.nd.social.trade.sdk.address.bean.ParamObj();
        p.setBizTypeVaule(bizType);
        return p;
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
