package com.nd.hy.android.elearning.paycomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nd.hy.android.elearning.paycomponent.constant.Constant;
import com.nd.hy.android.elearning.paycomponent.request.ElPayServiceManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HyStandIn;
import standin.StandInServer;

/**
 * Paying for a course through the pay component the app factory created at start, against the
 * stand-in e-sales service: the order is created and reported unpaid (the payment stand-in never
 * pays); a payment result is checked against the server, so it reports paid only once the
 * order is paid there.
 */
@RunWith(RobolectricTestRunner.class)
public class ElPaycomponentComponentTest {

    @Test
    public void orderStaysUnpaidUntilTheServerHasItPaid() throws Exception {
        ComponentBase component = AppFactory.instance().getComponent(ElPaycomponentComponent.COMPONENT_ID);
        assertTrue(String.valueOf(component), component instanceof ElPaycomponentComponent);
        StandInServer server = StandInServer.start();
        HyStandIn store = HyStandIn.install(server).course("u-1", "Algebra", 9.9);
        ElPayServiceManager.setESalesHost(server.baseUrl() + HyStandIn.ESALES);
        Application app = RuntimeEnvironment.getApplication();
        ElPaycomponentComponent pay = (ElPaycomponentComponent) component;

        MapScriptable order = new MapScriptable();
        order.put(Constant.UNIT_ID, "u-1");
        order.put(Constant.CONTEXT_ID, "ctx");
        order.put(Constant.SOURCE_COMPONENT_ID, "com.nd.sdp.component.elearn-enroll");
        MapScriptable result = pay.receiveEvent(app, Constant.EL_PAYCT_EVENT_PAY_CONFIRM, order);
        String orderId = (String) result.get(ElPaycomponentComponent.KEY_ORDER_ID);
        assertEquals(Constant.ORDER_NO_PAY, result.get(ElPaycomponentComponent.KEY_STATUS));
        assertEquals(9.9, store.order(orderId).getDouble("settlement_amount"), 0.001);
        assertEquals(Constant.PAY_SOURCE, store.order(orderId).getInt("pay_source"));

        // the payment component says it is done: still unpaid on the server, so unpaid
        MapScriptable paid = new MapScriptable();
        paid.put(ElPaycomponentComponent.KEY_ORDER_ID, orderId);
        assertEquals(Constant.ORDER_NO_PAY,
                pay.receiveEvent(app, Constant.PAYMENT_EVENT_PAY_RESULT, paid).get(ElPaycomponentComponent.KEY_STATUS));

        store.markPaid(orderId);
        MapScriptable now = pay.receiveEvent(app, Constant.PAYMENT_EVENT_PAY_RESULT, paid);
        assertEquals(Constant.ORDER_PAY_SUCCESS, now.get(ElPaycomponentComponent.KEY_STATUS));
        assertEquals("com.nd.sdp.component.elearn-enroll", now.get(Constant.SOURCE_COMPONENT_ID));
    }

    @Test
    public void orderOfAUnitNotOnSaleFails() throws Exception {
        StandInServer server = StandInServer.start();
        HyStandIn.install(server);
        ElPayServiceManager.setESalesHost(server.baseUrl() + HyStandIn.ESALES);
        ElPaycomponentComponent pay = (ElPaycomponentComponent) AppFactory.instance()
                .getComponent(ElPaycomponentComponent.COMPONENT_ID);

        MapScriptable order = new MapScriptable();
        order.put(Constant.UNIT_ID, "no-such-unit");
        MapScriptable result = pay.receiveEvent(RuntimeEnvironment.getApplication(), Constant.EL_PAYCT_EVENT_PAY_CONFIRM, order);
        assertEquals(Constant.ORDER_FAILURE, result.get(ElPaycomponentComponent.KEY_STATUS));
        assertNull(result.get(ElPaycomponentComponent.KEY_ORDER_ID));
    }
}
