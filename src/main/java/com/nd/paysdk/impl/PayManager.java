/*
 * Process-wide payment manager. init sets up Res, then queues an SdkInitRunnable through
 * ThreadUtils.runOnSubThread; that marks the SDK ready, creates the IPay back end, and reports
 * success only if creation worked. doPay requires a callback, initializes on demand, parses the
 * charge JSON and hands valid data to the back end. It wraps the caller's callback so each result
 * is also logged. The remaining forwarding methods act only when the loader flag is set and pay is
 * non-null, returning false, null or nothing otherwise.
 */
package com.nd.paysdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.paysdk.CallBack;
import com.nd.paysdk.IPay;
import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.PayLoader;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.r.Res;
import com.nd.paysdk.utils.ThreadUtils;
import com.nd.paysdk.utils.Tools;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Type;

/**
 * 充值管理类
 *
 * <p>用于提供充值服务，并向外提供初始化等事务</p>
 */

public class PayManager {
    /**
     * Shared instance; destroy sets it back to null, so the next getInstance builds a fresh
     * manager.
     */
    private static PayManager instance;

    /**
     * Back end from PayLoader.createInnerPay, set by InitCallBack after init or lazily in doPay;
     * it is null before then, after a failed creation, and after destroy.
     */
    IPay pay;

    public PayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building a manager.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Res is set up here on the caller's thread. The loading itself is queued through
     * SdkInitRunnable and ends in InitCallBack reporting to callBack.
     */
    public final void init(Context context, CallBack callBack) {
        Res.init(context);
        ThreadUtils.runOnSubThread(new SdkInitRunnable(this, context, callBack));
    }

    /**
     * 充值处理
     *
     * @param context   上下文对象
     * @param charge    充值信息{@link ChargeData}
     * @param payCallBack 充值结果
     */
    public final void doPay(Context context, String charge, PayCallBack payCallBack) {
        // Every outcome, failures included, is delivered only through this callback, so a null one
        // is rejected before any work starts.
        if (payCallBack == null) {
            throw new RuntimeException("pay callback should not be null!");
        }

        // If the flag is already set, the same arguments go to payWithInnerPay or failPay here.
        // Otherwise PayLoader.init runs first and PayInitCallBack routes them once it reports.
        if (PayLoader.isSdkInitialized()) {
            // Covers an earlier failed creation and a manager rebuilt after destroy, since the
            // static flag survives both.
            if (pay == null) {
                pay = PayLoader.createInnerPay(context);
            }

            if (pay != null) {
                payWithInnerPay(context, charge, payCallBack);
            } else {
                failPay(context, charge, payCallBack);
            }
        } else {
            //自动初始化
            PayLoader.init(context, new PayInitCallBack(this, context, charge, payCallBack));
        }
    }

    /**
     * The static flag stays true after destroy clears pay, so the flag alone would not show a
     * usable back end.
     */
    public final boolean isInitialized() {
        return PayLoader.isSdkInitialized() && pay != null;
    }


    /**
     * Full teardown: releases the back end if ready, then drops it and the shared instance.
     * PayLoader's flag stays set, so a later doPay recreates the back end without running init
     * again.
     */
    public final void destroy() {
        if (isInitialized()) {
            pay.onDestroy();
            Logger.d("onDestroy sdk 资源释放");
        }

        pay = null;
        instance = null;
    }

    /**
     * Unlike destroy, this keeps pay and the instance, so isInitialized still returns true
     * afterwards.
     */
    public final void releaseResources() {
        if (isInitialized()) {
            pay.onDestroy();
            Logger.d("onDestroy sdk 资源释放");
        }
    }




    /**
     * Returns false when not ready, so callers cannot tell an unsupported code from an
     * uninitialized SDK.
     */
    public final boolean isSupported(Context appContext, String payCode) {
        boolean result = false;
        if (isInitialized()) {
            result = pay.isSupported(appContext, payCode);
        } else {
            Logger.e("sdk init failed");
        }

        return result;
    }

    public final void setPayEnvironment(Context context, String appGuid, int payEnvironmentId) {
        if (isInitialized()) {
            pay.setPayEnvironment(context, appGuid, payEnvironmentId);
        } else {
            Logger.e("sdk init failed");
        }
    }


    /**
     * Null when the SDK is not ready.
     */
    public final ChargeInfo getChargeInfo() {
        ChargeInfo info = null;
        if (isInitialized()) {
            info = pay.getChargeInfo();
        } else {
            Logger.e("sdk init failed");
        }

        return info;
    }


    public final void onResume(Activity activity) {
        if (isInitialized()) {
            pay.onResume(activity);
        } else {
            Logger.e("sdk init failed");
        }
    }

    public final void onActivityResult(Activity activity, int requestCode, int resultCode,
                                       Intent data) {
        if (isInitialized()) {
            pay.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            Logger.e("sdk init failed");
        }
    }

    /**
     * Same readiness test as isInitialized, written inline; returns false and logs when not ready.
     */
    public final boolean checkSign(String payParams, String payText, boolean isPlainText) {
        boolean result = false;
        if (PayLoader.isSdkInitialized() && pay != null) {
            result = pay.checkSign(payParams, payText, isPlainText);
        } else {
            Logger.e("sdk init failed");
        }

        return result;
    }

    /**
     * Short-circuits to false without logging when not ready, so the back end is consulted only
     * once it exists.
     */
    public final boolean handleWxResponseIntent(Activity activity) {
        return PayLoader.isSdkInitialized() && pay != null && pay.handleWxResponseIntent(activity);
    }

    /**
     * Any parse exception, such as malformed JSON, counts as invalid data. Valid data per
     * ChargeData.valid is logged with code "51" and passed to the back end. The back end gets a
     * PayResultCallBack that forwards and logs the final result.
     */
    final void payWithInnerPay(Context context, String charge, PayCallBack payCallBack) {
        Gson gson = new Gson();
        Type type = new ChargeDataType(this).getType();

        ChargeData chargeData;
        try {
            chargeData = gson.<ChargeData>fromJson(charge, type);
        } catch (Exception e) {
            chargeData = null;
        }


        if (chargeData != null && chargeData.valid()) {
            Tools.uploadLog(context.getApplicationContext(), "51", chargeData.getChargeInfo().getOrderNo(), chargeData.getChargeInfo().getChannel(), charge, "1", "", "成功");
            pay.doPay(context, chargeData, new PayResultCallBack(this, payCallBack, context, charge));
        } else {
            final String msg;
            // A non-empty msg carried by parsed but invalid data is preferred; otherwise the
            // localized invalid-data string is used.
            if (chargeData != null && !TextUtils.isEmpty(chargeData.getMsg())) {
                msg = chargeData.getMsg();
            } else {
                msg = context.getString(Res.string.nd_pay_charge_data_invalid);
            }

            final String chgInfoEmpty = "empty charge info";
            // Code -1 is used for invalid charge data, distinct from -9 in failPay; the caller is
            // told before the log upload.
            payCallBack.onComplete(null, PayState.Fail, -1,
                    msg);

            Tools.uploadLog(context.getApplicationContext(), "52", chgInfoEmpty, chgInfoEmpty, charge, "0", msg, "失败");
        }
    }

    /**
     * Reports an init failure with the localized error text. It still parses the charge so the log
     * can carry its order number and channel. For malformed JSON, Gson throws, chargeData stays
     * null, and both fields stay empty strings.
     */
    final void failPay(Context context, String charge, PayCallBack payCallBack) {
        String errorMessage = context.getString(Res.string.nd_error_sdk_init_failed);
        Logger.e(errorMessage);

        Gson gson = new Gson();
        Type type = new FailChargeDataType(this).getType();

        ChargeData chargeData;
        try {
            chargeData = gson.<ChargeData>fromJson(charge, type);
        } catch (Exception e) {
            chargeData = null;
        }

        ChargeInfo chargeInfo = (chargeData == null) ? null : chargeData.getChargeInfo();

        String orderNo = "";
        String channel = "";
        if (chargeInfo != null) {
            orderNo = chargeInfo.getOrderNo();
            channel = chargeInfo.getChannel();
        }

        // Here the log is uploaded before the callback, the reverse of the invalid-data path.
        Tools.uploadLog(context.getApplicationContext(), "52", orderNo, channel, charge, "0", errorMessage, "失败");

        payCallBack.onComplete(null, PayState.Fail, -9,
                errorMessage);
    }
}
