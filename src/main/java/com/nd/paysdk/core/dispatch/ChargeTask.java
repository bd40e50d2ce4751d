/*
 * Runnable that startPay queues on a worker thread. It validates the ChargeData, records the
 * data's channel and component in PaymentDispatcher, and starts the matching payment. Invalid data
 * and an unsupported payment are reported through notifyResult, which ends the payment.
 */
package com.nd.paysdk.core.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.nd.paysdk.core.IPayment;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.r.Res;
import com.nd.sdp.imapp.fix.ImAppFix;

final class ChargeTask implements Runnable {
    final ChargeData chargeData;
    final Context context;

    ChargeTask(final ChargeData data, Context ctx){
        chargeData = data;
        context = ctx;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void run() {
        do{
            // Null data fails with code -1 and the invalid-data message.
            if (chargeData == null) {
                PaymentDispatcher.notifyResult(PayState.Fail, -1, context.getString(Res.string.nd_pay_charge_data_invalid));
                return;
            }
            // A nonzero error code or missing charge info fails with code -1, preferring the
            // data's own message and falling back to the invalid-data string.
            if (chargeData.getErrorCode() != 0 || chargeData.getChargeInfo() == null) {
                String msg = chargeData.getMsg();
                if (TextUtils.isEmpty(msg)){
                    msg = context.getString(Res.string.nd_pay_charge_data_invalid);
                }
                PaymentDispatcher.notifyResult(PayState.Fail, -1, msg);
                return;
            }
            // Both fields must be set before resolveCurrent, which picks the payment by component
            // when one is present and otherwise by channel.
            PaymentDispatcher.channel = chargeData.getChargeInfo().getChannel();
            PaymentDispatcher.component = chargeData.getChargeInfo().getComponent();

            IPayment payment = PaymentDispatcher.resolveCurrent(context);

            if (payment != null) {
                if (payment.isSupported(context, PaymentDispatcher.channel)) {
                    // Charge info is published only once a supported payment is found, so results
                    // from earlier failures reach the callback with null charge info.
                    PaymentDispatcher.chargeInfo = chargeData.getChargeInfo();
                    payment.doPay(context, chargeData);
                    return;
                }
            }
            // Code -8 covers both a payment that could not be resolved and one that rejects the
            // channel.
            PaymentDispatcher.notifyResult(PayState.Fail, -8, context.getString(Res.string.nd_pay_not_support_payment));
        }while (false);
    }
}
