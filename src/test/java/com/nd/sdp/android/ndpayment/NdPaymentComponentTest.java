package com.nd.sdp.android.ndpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.store.StoreComponent;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.common.PaymentEnv;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfoV2;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.sdp.android.ndpayment.view.PaymentResultPage;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import standin.SdpStandIn;
import standin.StandInServer;

/**
 * Paying an order as a shop component asks for it: the checkout counter event to the payment
 * component the app factory created at start, the counter page listing the channels the wallet
 * server offers, a channel chosen and the order paid. The wallet stand-in hands out the voucher
 * for the chosen channel but never pays: the payment ends unpaid, the order stays open until the
 * test itself marks it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class NdPaymentComponentTest {

    @Test
    public void checkoutCounterChooseChannelAndPay() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addChannel("CHANNEL_ALIPAY", "Alipay");
        wallet.addChannel("CHANNEL_WECHAT", "WeChat Pay");
        wallet.addOrder("o1", "Course", "9.90", "CNY");
        PaymentEnv.getInstance().setWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(AppFactory.instance().getComponent("com.nd.sdp.component.payment"));

        // the shop asks the payment component to collect the order
        MapScriptable<String, Object> cert = new MapScriptable<>();
        cert.put("source_component_id", "com.nd.sdp.component.shop");
        cert.put("pay_params", new JSONObject().put("order_id", "o1").toString());
        AppFactory.instance().triggerEvent(app, "payment_event_pay_checkout_counter", cert);
        final AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        });
        assertEquals(PaymentCheckoutCounterActivity.class.getName(), started.get().getComponent().getClassName());

        // the counter lists the channels the wallet offers for the order
        ActivityController<PaymentCheckoutCounterActivity> controller =
                Robolectric.buildActivity(PaymentCheckoutCounterActivity.class, started.get()).setup();
        PaymentCheckoutCounterActivity counter = controller.get();
        assertEquals("o1", ((TextView) counter.findViewById(R.id.tvOrderId)).getText().toString());
        // the channel list is built once the currencies answer (asynchronously)
        waitFor(() -> counter.findViewById(R.id.pay_way_select_list) != null
                && ((ViewGroup) counter.findViewById(R.id.pay_way_select_list)).getChildCount() == 2);
        final ViewGroup channels = counter.findViewById(R.id.pay_way_select_list);
        assertEquals("WeChat Pay", ((TextView) channels.getChildAt(1).findViewById(R.id.pay_channel_tv_name)).getText().toString());

        // choose Alipay and pay
        channels.getChildAt(0).performClick();
        assertTrue(channels.getChildAt(0).isSelected());
        Button confirm = counter.findViewById(R.id.bnt_order_detail_confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor(counter::isFinishing);
        String voucherAsked = server.requests(SdpStandIn.WALLET_PATH + "/v0.1/appname/wallet/payvoucher").get(0).body;
        assertEquals("CHANNEL_ALIPAY", new JSONObject(voucherAsked).getString("payment_channel"));

        // the payment ended unpaid: the result page says so, the order is still open
        Intent resultIntent = shadowOf(counter).getNextStartedActivity();
        assertEquals(PaymentResultPage.class.getName(), resultIntent.getComponent().getClassName());
        assertFalse(resultIntent.getBooleanExtra("payment_result", true));
        assertEquals(SdpStandIn.CODE_OPEN, orderStatus("o1"));

        // only the test's own call makes the order paid
        wallet.setPaid("o1");
        assertEquals(SdpStandIn.CODE_PAID, orderStatus("o1"));
    }

    @Test
    public void aClosedCounterOpensNoResultPageForALaterResult() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addChannel("CHANNEL_ALIPAY", "Alipay");
        wallet.addChannel("CHANNEL_WECHAT", "WeChat Pay");
        wallet.addOrder("o2", "Course", "9.90", "CNY");
        PaymentEnv.getInstance().setWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();

        MapScriptable<String, Object> cert = new MapScriptable<>();
        cert.put("source_component_id", "com.nd.sdp.component.shop");
        cert.put("pay_params", new JSONObject().put("order_id", "o2").toString());
        AppFactory.instance().triggerEvent(app, "payment_event_pay_checkout_counter", cert);
        final AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        });
        ActivityController<PaymentCheckoutCounterActivity> controller =
                Robolectric.buildActivity(PaymentCheckoutCounterActivity.class, started.get()).setup();
        PaymentCheckoutCounterActivity counter = controller.get();
        waitFor(() -> counter.findViewById(R.id.pay_way_select_list) != null
                && ((ViewGroup) counter.findViewById(R.id.pay_way_select_list)).getChildCount() == 2);

        // the user leaves the counter; a result for its order comes later (paid elsewhere)
        controller.pause().stop().destroy();
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put("order_id", "o2");
        result.put("result", true);
        NdPaymentSDK.getInstance().notifyPaymentResult(result);
        shadowOf(Looper.getMainLooper()).idle();

        // the closed counter opens no result page
        assertNull(shadowOf(counter).getNextStartedActivity());
    }

    @Test
    public void aTurnedResultPageReportsTheResultOnce() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addChannel("CHANNEL_ALIPAY", "Alipay");
        wallet.addChannel("CHANNEL_WECHAT", "WeChat Pay");
        wallet.addOrder("o3", "Course", "9.90", "CNY");
        PaymentEnv.getInstance().setWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();

        // the store pays its order: Alipay at the counter, unpaid, the result page opens
        MapScriptable<String, Object> cert = new MapScriptable<>();
        cert.put("source_component_id", StoreComponent.STORE_COMPONENT_ID);
        cert.put("pay_params", new JSONObject().put("order_id", "o3").toString());
        AppFactory.instance().triggerEvent(app, "payment_event_pay_checkout_counter", cert);
        final AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        });
        PaymentCheckoutCounterActivity counter =
                Robolectric.buildActivity(PaymentCheckoutCounterActivity.class, started.get()).setup().get();
        waitFor(() -> counter.findViewById(R.id.pay_way_select_list) != null
                && ((ViewGroup) counter.findViewById(R.id.pay_way_select_list)).getChildCount() == 2);
        ((ViewGroup) counter.findViewById(R.id.pay_way_select_list)).getChildAt(0).performClick();
        counter.findViewById(R.id.bnt_order_detail_confirm).performClick();
        waitFor(counter::isFinishing);

        // the store hears the result once: turning the page reports nothing, leaving it does
        List<Object> results = new ArrayList<>();
        EventReceiver<Object> receiver = (name, data) -> results.add(data);
        EventBus.registerReceiver(receiver, "social_shop_eventbus_key_payresult");
        try {
            Intent shown = shadowOf(counter).getNextStartedActivity();
            assertEquals(PaymentResultPage.class.getName(), shown.getComponent().getClassName());
            ActivityController<PaymentResultPage> page = Robolectric.buildActivity(PaymentResultPage.class, shown).setup();
            page.recreate();
            page.get().findViewById(R.id.btnBack).performClick();
            page.pause().stop().destroy();
            waitFor(() -> !results.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, results.size());
            assertEquals("PAYMENT/PAY_FAIL", ((MapScriptable) results.get(0)).get("code"));
        } finally {
            EventBus.unregisterReceiver(receiver);
        }
    }

    @Test
    public void aCertificateWithoutPayParamsEndsInAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> results = new ArrayList<>();
        EventReceiver<Object> receiver = (name, data) -> results.add(data);
        EventBus.registerReceiver(receiver, "social_shop_eventbus_key_payresult");
        try {
            // the store registers for pay results in its afterInitByAsyn, on the app factory's executor
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AppFactory.instance().getExecutor();
            waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
            // the store pays its order by certificate with Alipay; the certificate has no pay params
            MapScriptable<String, Object> cert = new MapScriptable<>();
            cert.put("source_component_id", StoreComponent.STORE_COMPONENT_ID);
            cert.put("payment_channel", "CHANNEL_ALIPAY");
            cert.put("order_id", "o4");
            AppFactory.instance().triggerEvent(app, "payment_event_pay_certificate", cert);

            // the store hears (asynchronously) that the payment of its order failed
            waitFor(() -> !results.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, results.size());
            MapScriptable result = (MapScriptable) results.get(0);
            assertEquals(false, result.get("result"));
            assertEquals("PAYMENT/PAY_FAIL", result.get("code"));
            assertEquals("o4", result.get("order_id"));
        } finally {
            EventBus.unregisterReceiver(receiver);
        }
    }

    /** The order's status code as the counter asks for it. */
    private static String orderStatus(String orderId) throws Exception {
        final AtomicReference<String> code = new AtomicReference<>();
        PaymentRequests.queryOrderStatus(orderId, "", true, new WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2>() {
            @Override
            public void onHttpSuccess(QueryOrderStatusResultInfoV2 result) {
                code.set(result.getStatusCode());
            }

            @Override
            public void onHttpFail(Exception e) {
                code.set("failed: " + e);
            }
        });
        waitFor(() -> code.get() != null);
        return code.get();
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
