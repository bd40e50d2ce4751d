package com.nd.sdp.star.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.WalletComponent;
import com.nd.sdp.star.wallet.module.activity.WalletPayChannelSelectActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPaySuccessPage;
import com.nd.sdp.star.wallet.module.activity.WalletRegisterActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.sdp.star.wallet.module.activity.WalletShortcutRechargeActivity;
import com.nd.sdp.star.wallet.sdk.view.CoinDisplayView;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.security.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.SdpStandIn;
import standin.StandInServer;

/**
 * The wallet as other components use it, through the component the app factory created at start:
 * the balance view another page asks for, an order paid with e-money (the payment component's
 * "emoney_pay"), which the wallet stand-in leaves unpaid, and, once the test itself has the order
 * paid, the wallet's pay success page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletComponentTest {

    @Test
    public void balanceViewPayWithEmoneyAndResult() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addOrder("w1", "Course", "5.00", "CNY");
        wallet.setEmoney("CHANNEL_EMONEY", "Coins", "100");
        wallet.setExemptLimit(10);
        WalletEnv.getInstance().setmWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.wallet") instanceof WalletComponent);

        // the balance view, as a page asks for it
        MapScriptable<String, Object> ask = new MapScriptable<>();
        ask.put("code", Collections.singletonList("CHANNEL_EMONEY"));
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(app, "wallet_event_balance_view", ask);
        final CoinDisplayView view = (CoinDisplayView) answers[0].get("view");
        waitFor(() -> view.getChildCount() == 1);
        assertEquals("Coins: 100", ((TextView) view.getChildAt(0)).getText().toString());

        // the order paid with e-money (small enough to need no password): the payment stays unpaid
        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", "com.nd.sdp.component.shop");
        pay.put("pay_params", new JSONObject().put("order_id", "w1").toString());
        final String payPath = SdpStandIn.WALLET_PATH + "/v0.1/appname/wallet/emoney/orders/pay";
        final int before = server.requests(payPath).size();
        AppFactory.instance().triggerEvent(app, "emoney_pay", pay);
        waitFor(() -> server.requests(payPath).size() == before + 1);
        JSONObject paid = new JSONObject(server.requests(payPath).get(before).body);
        assertEquals("w1", paid.getString("order_id"));
        assertFalse(paid.getString("sign").isEmpty());
        assertFalse(wallet.isPaid("w1"));

        // only the test's own call pays it; from the order page the wallet then shows its result page
        wallet.setPaid("w1");
        pay.put("payment_from_orderpage", true);
        pay.put("payment_amount", "5.00");
        AppFactory.instance().triggerEvent(app, "emoney_pay", pay);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WalletPaySuccessPage.class.getName(), started[0].getComponent().getClassName());
        WalletPaySuccessPage page = Robolectric.buildActivity(WalletPaySuccessPage.class, started[0]).setup().get();
        assertEquals("5.00", ((TextView) page.findViewById(R.id.payment_money_num_tv)).getText().toString());
    }

    /**
     * The e-money branches: a balance short of the order sends the user to choose another channel;
     * an order above the password-free limit asks for the payment password first, and the payment
     * then sent with it stays unpaid.
     */
    @Test
    public void shortBalanceChoosesChannelAndLargeOrderAsksPassword() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addOrder("w2", "Book", "50.00", "CNY");
        wallet.setEmoney("CHANNEL_EMONEY", "Coins", "10");
        WalletEnv.getInstance().setmWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();

        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", "com.nd.sdp.component.shop");
        pay.put("pay_params", new JSONObject().put("order_id", "w2").toString());
        AppFactory.instance().triggerEvent(app, "emoney_pay", pay);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WalletPayChannelSelectActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("w2", started[0].getStringExtra("order_id"));

        wallet.setEmoney("CHANNEL_EMONEY", "Coins", "100");
        AppFactory.instance().triggerEvent(app, "emoney_pay", pay);
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WalletSetPasswordConfirmActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("consume", started[0].getStringExtra("page_type_key"));
        WalletSetPasswordConfirmActivity page = Robolectric.buildActivity(WalletSetPasswordConfirmActivity.class, started[0]).setup().get();
        ((EditText) page.findViewById(R.id.module_wallet_password_input)).setText("123456");
        page.findViewById(R.id.module_wallet_btn_confirm).performClick();
        waitFor(page::isFinishing);
        java.util.List<StandInServer.Request> pays = server.requests(SdpStandIn.WALLET_PATH + "/v0.1/appname/wallet/emoney/orders/pay");
        JSONObject sent = new JSONObject(pays.get(pays.size() - 1).body);
        assertEquals(MD5.getMD5("123456"), sent.getString("password"));
        assertFalse(wallet.isPaid("w2"));
    }

    /** A wallet with no mobile bound: paying with e-money opens the page to register a mobile first. */
    @Test
    public void aWalletWithoutMobileOpensTheRegisterPage() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addOrder("w3", "Pen", "1.00", "CNY");
        wallet.setEmoney("CHANNEL_EMONEY", "Coins", "100");
        wallet.setNoMobile();
        WalletEnv.getInstance().setmWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();

        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", "com.nd.sdp.component.shop");
        pay.put("pay_params", new JSONObject().put("order_id", "w3").toString());
        AppFactory.instance().triggerEvent(app, "emoney_pay", pay);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WalletRegisterActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("reg_first_set_password", started[0].getStringExtra("reg_page_type_key"));
        WalletRegisterActivity page = Robolectric.buildActivity(WalletRegisterActivity.class, started[0]).setup().get();
        assertFalse(page.findViewById(R.id.module_wallet_register_next_step).isEnabled());
        assertFalse(wallet.isPaid("w3"));
    }

    /**
     * An order marked for the shortcut recharge ("quick_pay") that the e-money balance does not
     * cover: the recharge page shows the balance and the packages suited to the shortfall (the
     * smallest that covers it chosen), the channels the payment component offers; confirming
     * creates a charge order for the chosen package, which the payment component pays with the
     * channel. The pay SDK's channel configuration is encrypted with keys that are not in the build,
     * so it finds no Alipay to hand the voucher to: the payment ends "not supported", the charge
     * order stays unpaid and the page stays, offering the recharge again.
     */
    @Test
    public void shortcutRechargeBuysThePackageThatCoversTheOrder() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addOrder("w4", "Lesson", "50", "CNY");
        wallet.setEmoney("CHANNEL_EMONEY", "Coins", "10");
        wallet.addChannel("CHANNEL_ALIPAY", "Alipay");
        wallet.addGoods("virtualMoney", "g30", "30 coins", 30, 3, "CNY");
        wallet.addGoods("virtualMoney", "g500", "500 coins", 500, 50, "CNY");
        wallet.addGoods("virtualMoney", "g60", "60 coins", 60, 6, "CNY");
        wallet.addGoods("virtualMoney", "g100", "100 coins", 100, 10, "CNY");
        WalletEnv.getInstance().setmWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        com.nd.sdp.android.ndpayment.common.PaymentEnv.getInstance().setWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();

        MapScriptable<String, Object> pay = new MapScriptable<>();
        pay.put("source_component_id", "com.nd.sdp.component.shop");
        pay.put("pay_params", new JSONObject().put("order_id", "w4").put("quick_pay", 1).toString());
        pay.put("order_detail", new JSONObject().put("money", 50).toString());
        AppFactory.instance().triggerEvent(app, "emoney_pay", pay);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WalletShortcutRechargeActivity.class.getName(), started[0].getComponent().getClassName());
        WalletShortcutRechargeActivity page = Robolectric.buildActivity(WalletShortcutRechargeActivity.class, started[0]).setup().get();
        final android.widget.RadioGroup channels = page.findViewById(R.id.module_wallet_rg_channel);
        waitFor(() -> channels.getChildCount() == 1);
        assertEquals("10", ((TextView) page.findViewById(R.id.module_wallet_tv_left_money)).getText().toString());
        assertEquals("Alipay", ((TextView) channels.getChildAt(0)).getText().toString());
        assertTrue(((android.widget.RadioButton) channels.getChildAt(0)).isChecked());
        // the shortfall is 40: the largest packages down to the smallest covering it, 60
        assertEquals(3, ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.module_wallet_rv)).getAdapter().getItemCount());

        page.findViewById(R.id.module_wallet_btn_confirm).performClick();
        final String chargePath = SdpStandIn.WALLET_PATH + "/v0.1/appname/wallet/charge/orders";
        waitFor(() -> !server.requests(chargePath).isEmpty());
        JSONObject charge = new JSONObject(server.requests(chargePath).get(0).body);
        assertEquals("g60", charge.getString("good_id"));
        assertEquals("CHANNEL_ALIPAY", charge.getString("channel"));
        assertFalse(charge.getString("sign").isEmpty());

        // the payment component pays the charge order with the channel, which ends unpaid
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("c1", started[0].getStringExtra("order_id"));
        Robolectric.buildActivity(com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity.class, started[0]).setup();
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && page.findViewById(R.id.module_wallet_btn_confirm).isEnabled());
        assertEquals("CHANNEL_ALIPAY", new JSONObject(server.requests(SdpStandIn.WALLET_PATH
                + "/v0.1/appname/wallet/payvoucher").get(0).body).getString("payment_channel"));
        assertEquals(page.getString(R.string.nd_pay_not_support_payment), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(wallet.isPaid("c1"));
        assertFalse(page.isFinishing());
    }

    /** An order paid with e-money away from the order page: the shop that asked hears it is paid. */
    @Test
    public void paidOrderNotFromTheOrderPageTellsTheShop() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addOrder("w5", "Course", "5.00", "CNY");
        wallet.setEmoney("CHANNEL_EMONEY", "Coins", "100");
        wallet.setExemptLimit(10);
        wallet.setPaid("w5");
        WalletEnv.getInstance().setmWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        List<Object> results = new ArrayList<>();
        EventReceiver<Object> receiver = (name, data) -> results.add(data);
        EventBus.registerReceiver(receiver, "social_shop_eventbus_key_payresult");
        try {
            MapScriptable<String, Object> pay = new MapScriptable<>();
            pay.put("source_component_id", "com.nd.social.socialshop");
            pay.put("pay_params", new JSONObject().put("order_id", "w5").toString());
            pay.put("payment_from_orderpage", false);
            AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "emoney_pay", pay);
            waitFor(() -> !results.isEmpty());
            assertEquals("PAYMENT/PAY_SUCCESS", ((MapScriptable) results.get(0)).get("code"));
        } finally {
            EventBus.unregisterReceiver(receiver);
        }
    }

    /** The wallet's home page opened by its URI from the application (not an activity) starts in a new task. */
    @Test
    public void homePageOpensFromTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().getComponent("com.nd.sdp.component.wallet").goPage(app,
                new PageUri("cmp://com.nd.sdp.component.wallet/wallet_home_page"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.nd.sdp.star.wallet.module.activity.WalletConfigAbleMainActivity.class.getName(),
                started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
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
