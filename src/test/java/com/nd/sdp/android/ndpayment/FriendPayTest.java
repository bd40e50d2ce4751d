package com.nd.sdp.android.ndpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.common.PaymentEnv;
import com.nd.sdp.android.ndpayment.view.PaymentQrCodeActivity;
import com.nd.sdp.android.ndpayment.view.PaymentSelectFriendPayPassageActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.SdpStandIn;
import standin.StandInServer;

/**
 * An order a shop hands to the payment component with the friend-pay channel: the component asks
 * the wallet stand-in for the order (open, so not already paid by a friend), offers the ways to ask
 * a friend, and the QR code way shows the order's subject and price for the friend to scan.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPayTest {

    @Test
    public void friendPayOffersItsWaysAndTheQrCodeShowsTheOrder() throws Exception {
        StandInServer server = StandInServer.start();
        SdpStandIn wallet = SdpStandIn.install(server);
        wallet.addOrder("f1", "Course", "9.90", "CNY");
        PaymentEnv.getInstance().setWalletHost(server.baseUrl() + SdpStandIn.WALLET_PATH);
        Application app = RuntimeEnvironment.getApplication();

        MapScriptable<String, Object> cert = new MapScriptable<>();
        cert.put("source_component_id", "com.nd.sdp.component.shop");
        cert.put("payment_channel", "CHANNEL_FRIEND_PAY");
        cert.put("pay_params", new JSONObject().put("order_id", "f1").toString());
        AppFactory.instance().triggerEvent(app, "payment_event_pay_certificate", cert);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaymentSelectFriendPayPassageActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("f1", started[0].getStringExtra("order_id"));

        // the QR code way
        PaymentSelectFriendPayPassageActivity ways =
                Robolectric.buildActivity(PaymentSelectFriendPayPassageActivity.class, started[0]).setup().get();
        ways.findViewById(R.id.payment_ll_scan_2d_code).performClick();
        assertTrue(ways.isFinishing());
        Intent qr = shadowOf(ways).getNextStartedActivity();
        assertEquals(PaymentQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        PaymentQrCodeActivity page = Robolectric.buildActivity(PaymentQrCodeActivity.class, qr).setup().get();
        TextView price = page.findViewById(R.id.payment_qr_code_price);
        waitFor(() -> "9.90 CNY".contentEquals(price.getText()));
        assertEquals("Course", ((TextView) page.findViewById(R.id.payment_qr_code_commodity_name)).getText().toString());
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
