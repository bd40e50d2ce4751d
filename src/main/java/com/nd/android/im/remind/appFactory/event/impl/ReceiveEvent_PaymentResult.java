/*
 * Receives payment results from the event host and passes them to PaymentHandler as a
 * PaymentResult built from the code, name and result entries. It registers as asynchronous and
 * uses one string as both its event name and method name.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.im.remind.sdk.payment.PaymentHandler;
import com.nd.android.im.remind.sdk.payment.PaymentResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 支付的回调，事件的接收实现类
 *
 */
@Keep
public class ReceiveEvent_PaymentResult extends ReceiveEvent_Base {

    private static final String PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";
    private String mId;

    public ReceiveEvent_PaymentResult() {
        super(PAYMENT_EVENT_PAY_RESULT, PAYMENT_EVENT_PAY_RESULT, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        if (par == null) {
            return null;
        }
        Object publisher = par.get("source_component_id");
        String publisherComponent = "com.nd.social.remindcomponent";
        // Only results whose source_component_id equals the remind component id are handled;
        // anything else, such as a result from another component, is returned unchanged.
        if (!publisherComponent.equals(publisher)) {
            return par;
        }
        PaymentResult result = new PaymentResult();
        Object code = par.get("code");
        // Missing entries are skipped, so the PaymentResult keeps its own default for that field.
        if (code != null) {
            result.setCode(code.toString());
        }

        Object name = par.get("name");
        if (name != null) {
            result.setMessage(name.toString());
        }

        Object isSuccess = par.get("result");
        if (isSuccess != null) {
            // Boolean.parseBoolean is true only for "true" in any letter case; "1" or "yes" give
            // false.
            result.setResult(Boolean.parseBoolean(isSuccess.toString()));
        }

        PaymentHandler.onPaymentResult(result);
        return null;
    }
}
