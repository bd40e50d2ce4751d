package com.nd.paysdk.webpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.paysdk.core.IPayment;
import com.nd.paysdk.core.InnerPay;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.PayState;

/**
 * Pays on the channel's web page: the charge's pay parameters are the page's address, which opens
 * in the browser. The payment is then under way; whether it was paid is known from the order's
 * status on the payment server.
 */
public class WebPayment implements IPayment {

    @Override
    public boolean isSupported(Context context, String channel) {
        return true;
    }

    @Override
    public void doPay(Context context, ChargeData data) {
        String url = data.getChargeInfo().getPayParams();
        if (TextUtils.isEmpty(url)) {
            InnerPay.onComplete(PayState.Fail, -1, data.getMsg());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            InnerPay.onComplete(PayState.Paying, 0, url);
        } catch (ActivityNotFoundException e) {
            InnerPay.onComplete(PayState.Fail, -1, e.getMessage());
        }
    }

    @Override
    public void setPayEnvironment(int env) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }
}
