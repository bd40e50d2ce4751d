/*
 * Wraps the caller's PayCallBack for one payment. Each result is forwarded first, then uploaded as
 * a code "52" log with the raw charge JSON, a result flag and a remark.
 */
package com.nd.paysdk.impl;

import android.content.Context;

import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.utils.Tools;
import com.nd.sdp.imapp.fix.ImAppFix;

final class PayResultCallBack implements PayCallBack {
    final PayManager owner;
    final PayCallBack payCallBack;
    final Context context;
    final String charge;

    PayResultCallBack(PayManager owner, PayCallBack payCallBack, Context context, String charge) {
        this.owner = owner;
        this.payCallBack = payCallBack;
        this.context = context;
        this.charge = charge;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void onComplete(ChargeInfo chargeInfo, PayState payState, int responseCode,
                                 String responseText) {
        // Forwarding comes before logging, so the caller already has the result even if the upload
        // throws.
        payCallBack.onComplete(chargeInfo, payState, responseCode, responseText);

        String success = "0";
        //结果码：成功为1，其他为0；备注：成功、取消或失败
        String semark = "失败";
        // Only Success yields "1". Cancel keeps "0" with the cancel remark, and any other state,
        // including null, keeps the failure defaults.
        if (payState == PayState.Success) {
            success = "1";
            semark = "成功";
        } else if (payState == PayState.Cancel) {
            success = "0";
            semark = "取消";
        }

        // A null chargeInfo is logged with a placeholder in both the order-number and channel
        // fields.
        if (chargeInfo == null) {
            final String chgInfoEmpty = "empty charge info";
            Tools.uploadLog(context.getApplicationContext(), "52", chgInfoEmpty, chgInfoEmpty, charge, success, responseText, semark);
        } else {
            Tools.uploadLog(context.getApplicationContext(), "52", chargeInfo.getOrderNo(), chargeInfo.getChannel(), charge, success, responseText, semark);
        }
    }
}
