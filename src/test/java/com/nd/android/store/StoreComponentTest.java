package com.nd.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.activity.NewStoreGoodsListActivity;
import com.nd.android.store.view.activity.StoreCategoryActivity;
import com.nd.android.storesdk.ConfigManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * The store's goods through the store component that the app factory created at start, against
 * the stand-in store service: the goods list page opened by its URI, a goods's details, and the
 * goods of a tag.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreComponentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RewardsStandIn store = RewardsStandIn.install(server);
        store.putGoods("g1", "Tea cup", "5", "A cup for tea");
        store.putGoods("g2", "Notebook", "6", "Lined pages");
        // the component gave the store sdk the service configuration's store address at start
        assertEquals("https://shop2.service.example/v0.3/", ConfigManager.INSTANCE.getStoreConfig().getStoreUrl());
        ConfigManager.INSTANCE.setStoreConfig(() -> server.baseUrl() + RewardsStandIn.STORE_PATH);
    }

    @Test
    public void goodsListThenGoodsDetail() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.socialshop") instanceof StoreComponent);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.socialshop/goodsList");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(NewStoreGoodsListActivity.class.getName(), started.getComponent().getClassName());

        NewStoreGoodsListActivity list = Robolectric.buildActivity(NewStoreGoodsListActivity.class, started).setup().get();
        ListView listView = list.findViewById(R.id.store_goods_list);
        waitFor(() -> listView.getAdapter().getCount() == 2);
        assertEquals("Tea cup", listView.getAdapter().getItem(0));

        shadowOf(listView).performItemClick(1);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("g2", detailIntent.getStringExtra("KEY_COMMODITY_ID"));
        NewStoreGoodsDetailActivity detail = Robolectric.buildActivity(NewStoreGoodsDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.store_goods_name);
        waitFor(() -> "Notebook".contentEquals(name.getText()));
        assertEquals("Lined pages", ((TextView) detail.findViewById(R.id.store_goods_description)).getText().toString());
    }

    @Test
    public void goodsOfATagUnderItsTitle() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.socialshop/tagDetail?title=Stationery%20goods&tagId=6");
        Intent started = shadowOf(from).getNextStartedActivity();
        StoreCategoryActivity category = Robolectric.buildActivity(StoreCategoryActivity.class, started).setup().get();
        // the title arrives encoded in the page URI
        assertEquals("Stationery goods", ((TextView) category.findViewById(R.id.store_title)).getText().toString());
        ListView listView = category.findViewById(R.id.store_goods_list);
        waitFor(() -> listView.getAdapter().getCount() == 1);
        assertEquals("Notebook", listView.getAdapter().getItem(0));
        assertTrue(server.requests(RewardsStandIn.STORE_PATH + "goods/android/tag/6").size() == 1);
    }

    @Test
    public void onlyTheStoresOwnKnownPayResultsReachItsPages() throws Exception {
        List<Object> results = new ArrayList<>();
        EventReceiver<Object> receiver = (name, data) -> results.add(data);
        EventBus.registerReceiver(receiver, "social_shop_eventbus_key_payresult");
        try {
            Context context = RuntimeEnvironment.getApplication();
            // the payment component tells every listener of every payment's result
            AppFactory.instance().triggerEvent(context, "payment_event_pay_result", payResult("com.nd.hy.elearning", "PAYMENT/PAY_SUCCESS"));
            AppFactory.instance().triggerEvent(context, "payment_event_pay_result", payResult(StoreComponent.STORE_COMPONENT_ID, "PAYMENT/PAY_REFUNDED"));
            MapScriptable paid = payResult(StoreComponent.STORE_COMPONENT_ID, "PAYMENT/PAY_SUCCESS");
            AppFactory.instance().triggerEvent(context, "payment_event_pay_result", paid);
            waitFor(() -> !results.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, results.size());
            assertEquals("PAYMENT/PAY_SUCCESS", ((MapScriptable) results.get(0)).get("code"));
        } finally {
            EventBus.unregisterReceiver(receiver);
        }
    }

    private static MapScriptable payResult(String source, String code) {
        MapScriptable map = new MapScriptable();
        map.put("source_component_id", source);
        map.put("code", code);
        return map;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
