package com.nd.sdp.star.wallet.sdk.common;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.star.wallet.module.activity.WalletChargeActivity;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The wallet SDK: the application context the wallet component hands it at start (which also
 * marks it as running inside the app factory), the payment SDK reached by class name, and the
 * recharge page the payment SDK opens.
 */
public class NdWalletSDK extends NdPaymentBase {

    static final String PAYMENT_SDK = "com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK";

    private static volatile NdWalletSDK sInstance;

    private Context mApplicationContext;

    public static NdWalletSDK getInstance() {
        if (sInstance == null) {
            synchronized (NdWalletSDK.class) {
                if (sInstance == null) {
                    sInstance = new NdWalletSDK();
                }
            }
        }
        return sInstance;
    }

    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /** Inside the app factory once the wallet component has started the SDK. */
    @Override
    public boolean isAppfactory() {
        return mApplicationContext != null;
    }

    /** Sends the event to the payment SDK (outside the app factory); nothing when it is not in the app. */
    public void triggerEventToPayment(Context context, String event, MapScriptable param) {
        NdPaymentBase payment = invokePaymentBase(PAYMENT_SDK);
        if (payment != null) {
            payment.receiveEvent(context, event, param);
        }
    }

    @Override
    public void openRechargePage(Context context, String channel) {
        Intent intent = new Intent(context, WalletChargeActivity.class);
        intent.putExtra("payment_channel", channel);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
