/*
 * Carries a pending doPay across automatic initialization. It keeps the manager, context, charge
 * JSON and caller callback. When PayLoader reports its result, it continues with payWithInnerPay
 * on success or failPay on failure.
 */
package com.nd.paysdk.impl;

import android.content.Context;

import com.nd.paysdk.CallBack;
import com.nd.paysdk.PayCallBack;
import com.nd.sdp.imapp.fix.ImAppFix;

final class PayInitCallBack implements CallBack {
    final Context context;
    final String charge;
    final PayCallBack payCallBack;
    final PayManager owner;

    PayInitCallBack(PayManager owner, Context context, String charge, PayCallBack payCallBack) {
        this.owner = owner;
        this.context = context;
        this.charge = charge;
        this.payCallBack = payCallBack;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void callback(boolean success) {
        if (success) {
            owner.payWithInnerPay(context, charge, payCallBack);
        } else {
            owner.failPay(context, charge, payCallBack);
        }
    }
}
