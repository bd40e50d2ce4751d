/*
 * Runnable that notifyResult posts to the UI thread. It hands the state, code, message and current
 * charge info to the stored callback, then resets the dispatcher.
 */
package com.nd.paysdk.core.dispatch;

import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.imapp.fix.ImAppFix;

final class ResultTask implements Runnable {
    final PayState state; // 支付结果
    final int code; // 错误码
    final String message; // 消息

    ResultTask(final PayState state, final int code, final String message) {
        this.state = state;
        this.code = code;
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void run() {
        if (PaymentDispatcher.callback != null) {
            Logger.d("支付结果回调");
            PaymentDispatcher.callback.onComplete(PaymentDispatcher.chargeInfo, state, code, message);
        }
        // Reset runs even when no callback is set, so every result ends the payment and destroys
        // the cached payments.
        PaymentDispatcher.reset();
    }
}
