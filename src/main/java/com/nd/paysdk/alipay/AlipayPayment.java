/*
 * Runs a payment through the Alipay SDK's PayTask. doPay takes the order string from the charge
 * info, passes it to PayTask.pay, parses the returned string with AlipayResult, and reports the
 * matching PayState through InnerPay.onComplete. isSupported accepts any context and channel, and
 * the environment and lifecycle hooks do nothing.
 */
package com.nd.paysdk.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.nd.paysdk.core.IPayment;
import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.r.Res;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 支付宝支付实现
 */

public class AlipayPayment implements IPayment {
    public AlipayPayment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSupported(Context context, String channel) {
        return true;
    }

    @Override
    public void doPay(final Context context, ChargeData data) {
        String orderInfo = data.getChargeInfo().getPayParams();

        // An empty order string fails at once with code -1 and the charge data's own message, and
        // the SDK is never started.
        if (TextUtils.isEmpty(orderInfo)) {
            InnerPay.onComplete(PayState.Fail, -1, data.getMsg());
            return;
        }
        // The context must be an Activity or the cast throws. pay returns the raw result string
        // that is parsed below; doPay is reached from ChargeTask, which startPay hands to
        // ThreadUtils.runOnSubThread.
        PayTask task = new PayTask((Activity) context);
        String alipayResult = task.pay(orderInfo, true);

        try {
            AlipayResult payResultInfo = new AlipayResult(alipayResult);
            String init = payResultInfo.getResultStatus();
            // Status mapping: "9000" gives Success with code 0 and the memo, "8000" gives Paying
            // with code 0, "6001" gives Cancel with code -2, and any other status gives Fail with
            // code -1 and "status:memo", for example "4000:memo".
            if (TextUtils.equals(init, "9000")) {
                InnerPay.onComplete(PayState.Success, 0, payResultInfo.getMemo());
            } else if (TextUtils.equals(init, "8000")) {
                InnerPay.onComplete(PayState.Paying, 0, context.getString(Res.string.nd_pay_result_success));
            } else if (TextUtils.equals(init, "6001")) {
                InnerPay.onComplete(PayState.Cancel, -2, context.getString(Res.string.nd_pay_result_cancel));
            } else {
                InnerPay.onComplete(PayState.Fail, -1, init + ":" + payResultInfo.getMemo());
            }
        } catch (Throwable e) {
            // Any throwable from parsing the result or from the reporting calls becomes a Fail
            // with code -1 and the throwable's message.
            InnerPay.onComplete(PayState.Fail, -1, e.getMessage());
        }
    }

    @Override
    public void setPayEnvironment(int env) {
        // not implement
    }

    @Override
    public void onResume(Activity activity) {
        // not implement
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
