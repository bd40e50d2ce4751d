/*
 * Builds the payment result that is reported to callers and sends it out. Each on* callback first
 * posts a ClosePaymentEvent on the default EventBus. It then replaces the shared static
 * resultParams with a fresh map holding result, code, name, source_component_id, order_id and any
 * case-specific keys, and calls notifyPayResult, which reads that field. The name is either a
 * caller message or a localized text looked up by getPayStatusMessage. The non-friend callbacks
 * take the source component from the static sourceComponentId, so it has to be set before they
 * run; the friend-pay and not-supported callbacks take it from their arguments instead.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.android.pay.ack.PaySideUsedAck;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

/**
 * 支付结果回调器
 */
public class PayResultNotifier {
    /**
     * Resource ids for the localized status texts; getPayStatusMessage picks one by status key.
     */
    private static final int wechatInstallTipId = R.string.module_ndpayment_please_installed_wechat_app;
    private static final int friendPayArrivedId = R.string.module_ndpayment_friend_pay_arrived;
    private static final int friendPayFailedId = R.string.module_ndpayment_friend_pay_failed;
    private static final int friendPayPayedId = R.string.module_ndpayment_friend_pay_payed;
    private static final int paySuccessId = R.string.module_ndpayment_pay_success;
    private static final int payFailId = R.string.module_ndpayment_pay_fail;
    private static final int payCancelId = R.string.module_ndpayment_pay_cancel;
    private static final int payWaitingId = R.string.module_ndpayment_pay_waiting;
    private static final int payNotSupportId = R.string.module_ndpayment_pay_apply_not_surpport;

    /**
     * Shared across all callers; onPaySuccess, onPayFail, onPayCancel and onPayWaiting copy
     * whatever value is stored here at the time they run.
     */
    public static String sourceComponentId = null; // 订单请求支付的来源组件id
    public static String pendingOrderId = null;
    public static String eventCallback = null; // 支付结果回调的事件名（由调用方指定）
    /**
     * Holds the most recent result. Each notifier starts a new map, so keys set by one callback
     * (detail, payed_uid, dest_uid, request_msg) do not carry into later results.
     */
    public static MapScriptable<String, Object> resultParams = new MapScriptable<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 好友支付已支付给好友
     */
    public static void onFriendPayPayed(Context mContext, String strOrderId, String strSourceCmpId, String strPayedId) {
        // Reports a successful result with code PAYMENT/PAY_FRIEND_PAYED and records the id of the
        // friend who paid under payed_uid.
        Logger.i("PayResultNotification", "onPayFriendSuccess sourceComponent:" + strSourceCmpId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        resultParams.put("result", true);
        resultParams.put("code", "PAYMENT/PAY_FRIEND_PAYED");
        resultParams.put("name", getPayStatusMessage(mContext, "PAY_FRIEND_PAYED"));
        resultParams.put("payed_uid", strPayedId);
        resultParams.put("source_component_id", strSourceCmpId);
        resultParams.put("order_id", strOrderId);
        notifyPayResult(mContext, strOrderId);
    }

    /**
     * 好友支付告知好友成功
     */
    public static void onFriendPaySuccess(Context mContext, String strOrderId,
                                          String strSourceCmpId, String strTargetId) {
        Logger.i("PayResultNotification", "onPayFriendSuccess sourceComponent:" + strSourceCmpId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        resultParams.put("result", true);
        resultParams.put("code", "PAYMENT/PAY_FRIEND_SUCCESS");
        resultParams.put("name", getPayStatusMessage(mContext, "PAY_FRIEND_SUCCESS"));
        // dest_uid carries the friend who was told about the order; the payed case uses payed_uid
        // instead.
        resultParams.put("dest_uid", strTargetId);
        resultParams.put("source_component_id", strSourceCmpId);
        resultParams.put("order_id", strOrderId);
        notifyPayResult(mContext, strOrderId);
    }

    /**
     * 好友支付，没法通知好友
     */
    public static void onFriendPayFailed(Context mContext, String strOrderId,
                                         String strSourceCmpId, String strTargetId,
                                         String strFriendPayMsg, String strErrMsg) {
        // The failure result keeps the caller's error text as name, with no localized fallback,
        // and also returns the friend-pay request text under request_msg.
        Logger.i("PayResultNotification", "onPayFriendFailed sourceComponent:" + strSourceCmpId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        resultParams.put("result", false);
        resultParams.put("code", "PAYMENT/PAY_FRIEND_FAILED");
        resultParams.put("name", strErrMsg);
        resultParams.put("request_msg", strFriendPayMsg);
        resultParams.put("dest_uid", strTargetId);
        resultParams.put("source_component_id", strSourceCmpId);
        resultParams.put("order_id", strOrderId);
        notifyPayResult(mContext, strOrderId);
    }

    /**
     * 购买成功
     */
    public static void onPaySuccess(Context mContext, String strOrderId) {
        // The source component comes from the static field, not a parameter, so this reports
        // whatever value was last stored there.
        Logger.i("PayResultNotification", "onPaySuccess sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        resultParams.put("result", true);
        resultParams.put("code", "PAYMENT/PAY_SUCCESS");
        resultParams.put("name", getPayStatusMessage(mContext, "PAY_SUCCESS"));
        resultParams.put("source_component_id", sourceComponentId);
        resultParams.put("order_id", strOrderId);
        notifyPayResult(mContext, strOrderId);
    }

    /**
     * 支付失败时调用，strCodeSec 不为空时附带详细错误信息
     */
    public static void onPayFail(Context mContext, String strCode, String strCodeSec, String strErrMsg, String strOrderId) {
        Logger.i("PayResultNotification", "onPayFail sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        resultParams.put("result", false);
        // The code is the caller's value as given, unlike the fixed PAYMENT/... codes of the other
        // callbacks.
        resultParams.put("code", strCode);
        // An empty or null message falls back to the localized PAY_FAIL text, and the same text is
        // reused as desc in detail. Example: strCodeSec "E1" and strErrMsg "" give name = the
        // localized failure text and detail {code: "E1", desc: that same text}.
        String strErrMessage = TextUtils.isEmpty(strErrMsg) ? getPayStatusMessage(mContext, "PAY_FAIL") : strErrMsg;
        resultParams.put("name", strErrMessage);
        resultParams.put("source_component_id", sourceComponentId);
        resultParams.put("order_id", strOrderId);
        // detail is added only when a secondary code exists; otherwise the result has no detail.
        if (!TextUtils.isEmpty(strCodeSec)) {
            MapScriptable<String, String > detailMap = new MapScriptable<>();
            detailMap.put("code", strCodeSec);
            detailMap.put("desc", strErrMessage);
            resultParams.put("detail", detailMap);
        }
        notifyPayResult(mContext, strOrderId);
    }
    public static void onPayFailWithDetail(Context mContext, String strCode, String strErrMsg, String strOrderId) {
        // Passes a null secondary code, so a result sent through this method never carries a
        // detail map.
        onPayFail(mContext, strCode, null, strErrMsg, strOrderId);
    }

    /**
     * 非好友支付取消
     */
    public static void onPayCancel(Context mContext, String strOrderId) {
        Logger.i("PayResultNotification", "onPayCancel sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        resultParams.put("result", false);
        resultParams.put("code", "PAYMENT/PAY_CANCEL");
        resultParams.put("name", getPayStatusMessage(mContext, "PAY_CANCEL"));
        resultParams.put("source_component_id", sourceComponentId);
        resultParams.put("order_id", strOrderId);
        notifyPayResult(mContext, strOrderId);
    }

    /**
     * 非好友支付确认中
     */
    public static void onPayWaiting(Context mContext, String strOrderId) {
        Logger.i("PayResultNotification", "onPayWaitting sourceComponent:" + sourceComponentId);
        EventBus.getDefault().post(new ClosePaymentEvent());
        resultParams = new MapScriptable<>();
        // Waiting is reported with result false; the code PAYMENT/PAY_WAITING is what tells it
        // apart from a failure or a cancel.
        resultParams.put("result", false);
        resultParams.put("code", "PAYMENT/PAY_WAITING");
        resultParams.put("name", getPayStatusMessage(mContext, "PAY_WAITING"));
        resultParams.put("source_component_id", sourceComponentId);
        resultParams.put("order_id", strOrderId);
        notifyPayResult(mContext, strOrderId);
    }

    /**
     * 支付渠道不支持
     */
    public static void onPayChannelNotSupport(Context mContext, MapScriptable param, String strOrderId) {
        // The try block also covers a null param. Reading source_component_id then throws, the
        // exception is logged and no result is sent. The ClosePaymentEvent has already been posted
        // by then.
        try {
            Logger.i("PayResultNotification", "applyPayChannelNotSurpport sourceComponent:" + sourceComponentId);
            EventBus.getDefault().post(new ClosePaymentEvent());
            resultParams = new MapScriptable<>();
            resultParams.put("result", false);
            resultParams.put("code", "PAYMENT/PAY_NOT_SUPPORT");
            resultParams.put("name", getPayStatusMessage(mContext, "PAY_NOT_SUPPORT"));
            resultParams.put("source_component_id", param.get("source_component_id"));
            resultParams.put("order_id", strOrderId);
            notifyPayResult(mContext, strOrderId);
        } catch (Exception e) {
            Logger.e("PayResultNotification", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Outside app-factory mode the result goes straight to NdPaymentSDK. Inside it, an ack
     * registered for the order id receives the result; without one, the result is broadcast as the
     * payment_event_pay_result event. The map sent is the static resultParams, so callers must
     * fill it first.
     */
    private static void notifyPayResult(Context mContext, String strOrderId) {
        if (!NdPaymentSDK.getInstance().isAppfactory()) {
            NdPaymentSDK.getInstance().notifyPaymentResult(resultParams);
        } else {
            PaySideUsedAck payAck = PayAckManager.getInstance().getPaySideAck(strOrderId);
            if (payAck != null) {
                payAck.doPayResultWithoutAck("payment_event_pay_result", resultParams);
            } else {
                AppFactory.instance().triggerEvent(mContext, "payment_event_pay_result", resultParams);
            }
        }
    }

    @NonNull
    private static String getPayStatusMessage(Context mContext, String errMsg) {
        // Known status keys map to localized strings; any other key is returned unchanged and
        // becomes the name as given. The switch throws on a null key; every caller here passes a
        // literal.
        switch (errMsg) {
            case "PLEASE_INSTALLED_WECHAT_APP":
                errMsg = mContext.getString(wechatInstallTipId);
                break;
            case "PAY_FRIEND_SUCCESS":
                errMsg = mContext.getString(friendPayArrivedId);
                break;
            case "PAY_FRIEND_FAILED":
                errMsg = mContext.getString(friendPayFailedId);
                break;
            case "PAY_FRIEND_PAYED":
                errMsg = mContext.getString(friendPayPayedId);
                break;
            case "PAY_SUCCESS":
                errMsg = mContext.getString(paySuccessId);
                break;
            case "PAY_FAIL":
                errMsg = mContext.getString(payFailId);
                break;
            case "PAY_CANCEL":
                errMsg = mContext.getString(payCancelId);
                break;
            case "PAY_WAITING":
                errMsg = mContext.getString(payWaitingId);
                break;
            case "PAY_NOT_SUPPORT":
                errMsg = mContext.getString(payNotSupportId);
                break;
        }
        return errMsg;
    }

}
