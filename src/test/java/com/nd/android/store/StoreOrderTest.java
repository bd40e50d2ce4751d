package com.nd.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.android.store.view.activity.PayResultActivity;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.storesdk.ConfigManager;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.common.PaymentEnv;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.AddressStandIn;
import standin.RewardsStandIn;
import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * Buying from the store, opened by the goods detail page's URI: the goods's option panel (count),
 * the order confirm page with the default delivery address, the order submitted to the stand-in
 * store (made unpaid and opened with the wallet), the payment component's checkout counter; the
 * payment stand-in leaves it unpaid: the result page says the order is not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderTest {

    private StandInServer server;
    private RewardsStandIn store;
    private SdpStandIn wallet;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000061", "Pass5678");
        RemoteDataHelper.loginObservable("13700000061", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        AddressStandIn.install(server);
        final String addresses = server.baseUrl() + AddressStandIn.PATH;
        AddressSdkManager.getInstance().init(() -> addresses);
        store = RewardsStandIn.install(server);
        store.putGoods("g1", "Tea cup", "5", "A cup for tea");
        store.putSku("g1", 11, 12.5, "CHANNEL_CASH", 5);
        ConfigManager.INSTANCE.setStoreConfig(() -> server.baseUrl() + RewardsStandIn.STORE_PATH);
        wallet = SdpStandIn.install(server);
        wallet.setEmoney("CHANNEL_GOLD", "Gold", "100");
        store.payWith(wallet);
        PaymentEnv.getInstance().setWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        WalletEnv.getInstance().setmWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void buyFromTheGoodsDetailSubmitAndTheOrderStaysUnpaid() throws Exception {
        addAddress("Li Lei", "13800000001");
        NewStoreOrderConfirmActivity confirm = confirmPageFor(2);
        TextView receiver = confirm.findViewById(R.id.tv_order_receiver_name);
        waitFor(() -> "Li Lei".contentEquals(receiver.getText()));

        // submit: the channel of the order's prices, then the store makes the order
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        PopupWindow channel = latestPopup();
        channel.getContentView().findViewById(R.id.tv_pay_channel_confirm).performClick();
        waitFor(() -> store.orders().size() == 1);
        JSONObject order = store.orders().get(0);
        assertEquals(0, order.getInt("status"));
        assertEquals(25.0, order.getDouble("total_price"), 0.001);
        assertEquals(2, order.getJSONArray("goods").getJSONObject(0).getInt("quantity"));

        // the payment component's checkout counter collects it
        Intent[] counter = new Intent[1];
        waitFor(() -> (counter[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (counter[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(PaymentCheckoutCounterActivity.class.getName(), counter[0].getComponent().getClassName());
        assertEquals(order.getString("order_id"),
                ((QueryOrderStatusResultInfo) counter[0].getSerializableExtra("pay_params")).getOrder_id());

        // the payment ends (the component tells the store); the stand-in left the order unpaid
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put("source_component_id", StoreComponent.STORE_COMPONENT_ID);
        result.put("code", "PAYMENT/PAY_SUCCESS");
        result.put("order_id", order.getString("order_id"));
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "payment_event_pay_result", result);
        waitFor(confirm::isFinishing);
        Intent resultIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, resultIntent).setup().get();
        assertEquals(page.getString(R.string.store_order_unpaid),
                ((TextView) page.findViewById(R.id.tv_pay_result)).getText().toString());
    }

    @Test
    public void anOrderSentByExpressNeedsADeliveryAddress() throws Exception {
        NewStoreOrderConfirmActivity confirm = confirmPageFor(1);
        waitFor(() -> confirm.findViewById(R.id.tv_order_receiver_hint).getVisibility() == View.VISIBLE);

        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(confirm.getString(R.string.store_receive_address_empty_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(store.orders().isEmpty());
    }

    @Test
    public void theCountStopsAtTheSingleOrderLimit() throws Exception {
        store.setSingleLimit("g1", 2);
        addAddress("Li Lei", "13800000001");
        // more than one order may have: the panel keeps the count at the limit and says why
        NewStoreOrderConfirmActivity confirm = confirmPageFor(4);
        assertEquals(confirm.getString(R.string.store_limit_num), ShadowToast.getTextOfLatestToast());
        assertEquals("x2", ((TextView) confirm.findViewById(R.id.store_order_goods_num)).getText().toString());
        TextView receiver = confirm.findViewById(R.id.tv_order_receiver_name);
        waitFor(() -> "Li Lei".contentEquals(receiver.getText()));
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_pay_channel_confirm).performClick();
        waitFor(() -> store.orders().size() == 1);
        assertEquals(2, store.orders().get(0).getJSONArray("goods").getJSONObject(0).getInt("quantity"));
    }

    /**
     * Two goods taken only at pickup points, the cup at 1 and 2, the teapot at 3: they share none,
     * so they are two groups, each keeping its points; the cup's offers point 1, where the user
     * took goods last.
     */
    @Test
    public void selfTakeGoodsSharingNoPointKeepTheirOwnPoints() throws Exception {
        store.putSelfTake("1", "North Gate");
        store.putSelfTake("2", "South Gate");
        store.putSelfTake("3", "East Gate");
        store.setSelfTakes("g1", "1", "2");
        store.putGoods("g2", "Teapot", "5", "A pot for tea");
        store.putSku("g2", 21, 30, "CHANNEL_CASH", 5);
        store.setSelfTakes("g2", "3");
        store.tookAt("1", "Li Lei", "13800000001");

        // both goods to the order confirm page, as the cart sends them
        GoodsDetailInfo cup = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail("g1");
        GoodsDetailInfo pot = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail("g2");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewStoreOrderConfirmActivity.start(from, Arrays.asList(new GoodForOrderInfo(cup, cup.getSku().get(0), 1),
                new GoodForOrderInfo(pot, pot.getSku().get(0), 1)), "CHANNEL_CASH",
                NewStoreOrderConfirmActivity.STORE_ORDER_FROM_SHOPCART);
        NewStoreOrderConfirmActivity confirm = Robolectric.buildActivity(NewStoreOrderConfirmActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        ViewGroup groups = confirm.findViewById(R.id.ll_order_goods);
        assertEquals(2, groups.getChildCount());
        TextView cupWay = groups.getChildAt(0).findViewById(R.id.store_pickup);
        TextView potWay = groups.getChildAt(1).findViewById(R.id.store_pickup);
        String selfTake = confirm.getString(R.string.store_ship_way_self);
        waitFor(() -> !cupWay.getText().toString().equals(selfTake));
        assertEquals(selfTake + "(North Gate)", cupWay.getText().toString());
        assertEquals(selfTake, potWay.getText().toString());
    }

    /** Holding plus repeats the step; a quick second press does not start a second repeat. */
    @Test
    public void aQuickSecondPressOfPlusStepsAtTheSameSpeed() throws Exception {
        detailPage().findViewById(R.id.store_goods_buy).performClick();
        View panel = latestPopup().getContentView();
        EditText count = panel.findViewById(R.id.et_stepper_content);
        assertEquals("1", count.getText().toString());
        View plus = panel.findViewById(R.id.iv_stepper_add);
        // pressed, let go and pressed again before the first repeat came, then held
        touch(plus, MotionEvent.ACTION_DOWN);
        touch(plus, MotionEvent.ACTION_UP);
        touch(plus, MotionEvent.ACTION_DOWN);
        // the first repeat after 150 ms, the next 200 ms later: two steps in 400 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("3", count.getText().toString());
        touch(plus, MotionEvent.ACTION_UP);
    }

    /** The goods detail page opened by its URI, with the goods shown. */
    private NewStoreGoodsDetailActivity detailPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPage(from, "cmp://com.nd.social.socialshop/goodsDetail?goodsId=g1");
        Intent detailIntent = shadowOf(from).getNextStartedActivity();
        NewStoreGoodsDetailActivity detail = Robolectric.buildActivity(NewStoreGoodsDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.store_goods_name);
        waitFor(() -> "Tea cup".contentEquals(name.getText()));
        return detail;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The goods detail page by its URI, the option panel's count, buy: the order confirm page. */
    private NewStoreOrderConfirmActivity confirmPageFor(int count) throws Exception {
        NewStoreGoodsDetailActivity detail = detailPage();
        detail.findViewById(R.id.store_goods_buy).performClick();
        View panel = latestPopup().getContentView();
        ((EditText) panel.findViewById(R.id.et_stepper_content)).setText(String.valueOf(count));
        panel.findViewById(R.id.tv_arg_confirm_buy).performClick();
        Intent confirmIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewStoreOrderConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        NewStoreOrderConfirmActivity confirm = Robolectric.buildActivity(NewStoreOrderConfirmActivity.class, confirmIntent).setup().get();
        waitFor(() -> confirm.findViewById(R.id.ll_bottom_buy_info_layout).getVisibility() == View.VISIBLE);
        return confirm;
    }

    private void addAddress(String consignee, String mobile) throws Exception {
        ParamObj shop = new ParamObj();
        shop.setBizTypeVaule("shop");
        Address a = new Address();
        a.setConsignee(consignee);
        a.setMobile(mobile);
        a.setAddress("No. 2 Road");
        AddressSdkManager.getInstance().getAddressService().addAddress(a, shop);
    }

    private static PopupWindow latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
