package com.nd.sdp.walletpaycommon.sdk;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.bean.RbacResult;

import java.util.HashMap;

/**
 * What the payment and wallet SDKs offer each other. One SDK reaches the other by class name
 * ({@link #invokePaymentBase}), so neither needs the other in its build. An SDK overrides what it
 * offers; the rest answers "not supported".
 */
public abstract class NdPaymentBase {

    /**
     * Result of an asynchronous call.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFailed(Exception exception);
    }

    /**
     * The SDK of the class name (its static getInstance()), or null when it is not in the app.
     */
    public NdPaymentBase invokePaymentBase(String className) {
        try {
            Object sdk = Class.forName(className).getMethod("getInstance").invoke(null);
            return sdk instanceof NdPaymentBase ? (NdPaymentBase) sdk : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the SDK runs inside the app factory (events go through the factory).
     */
    public boolean isAppfactory() {
        return true;
    }

    /**
     * Handles an event sent to the SDK.
     */
    public void receiveEvent(Context context, String event, MapScriptable param) {
    }

    /**
     * The pay channels an order may be paid with.
     */
    public void getSupportChannels(String currencyType, String paymentChannel, String componentId, String orderId,
                                   String appProductServiceId, RbacResult rbacResult, Callback<HashMap> callback) {
        callback.onFailed(new UnsupportedOperationException("getSupportChannels"));
    }

    /**
     * The user's balance of the channel's currency.
     */
    public void getBalance(String channel, Callback<BalanceInfo> callback) {
        callback.onFailed(new UnsupportedOperationException("getBalance"));
    }

    /**
     * Opens the page that recharges the channel's currency: the wallet SDK's, when it is in the app.
     */
    public void openRechargePage(Context context, String channel) {
        NdPaymentBase wallet = invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
        if (wallet != null && wallet != this) {
            wallet.openRechargePage(context, channel);
        }
    }

    /**
     * The protocol (terms) of the code, as its configured fields; empty when there is none.
     */
    public HashMap<String, Object> getProtocolInfoByCode(Context context, String code) {
        return new HashMap<>();
    }
}
