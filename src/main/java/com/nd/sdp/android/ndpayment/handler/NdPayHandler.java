/*
 * Hands a wallet payment to another component. The certificate is copied into a new MapScriptable.
 * Inside an app factory, the copy is sent as the emoney_pay event through AppFactory. Otherwise it
 * is passed as payOrderByPayment to the wallet SDK, which is looked up by class name.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 钱包支付
 */

public class NdPayHandler extends PaymentHandler2 {

    private Context context = null;

    public NdPayHandler(Context mContext){
        this.context = mContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void handlePayCert(MapScriptable<String,Object> param) {
        // Null is rejected before anything is copied or sent.
        if (param == null) {
            throw new IllegalArgumentException("the ndPay method does not surpport null param");
        }

        // A copy is sent, so the receiver gets its own map rather than the caller's certificate.
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.putAll(param);

        if(NdPaymentSDK.getInstance().isAppfactory()){
            AppFactory.instance().getIApfEvent().triggerEvent(context, "emoney_pay", data);
        } else {
            NdPaymentBase simplePayment = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
            // If the wallet SDK is not found, nothing is sent and no result is reported.
            if (simplePayment != null) {
                simplePayment.receiveEvent(context, "payOrderByPayment", data);
            }
        }
    }
}
