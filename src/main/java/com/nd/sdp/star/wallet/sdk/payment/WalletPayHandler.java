/*
 * Starts a wallet payment from a parameter map. It parses the pay_params JSON, asks the server for
 * the order's status, merges the reply into that JSON, and routes by status code. Depending on the
 * status it opens a channel-selection or quick-recharge screen, opens the register or
 * password-setup screen, pays directly without a password, or opens the consume page. Results go
 * back as a result map, either through AppFactory events (or a pay ack when the order uses one) or
 * through a payment base loaded by class name. The fields hold one payment's state: startPay must
 * run first to fill payParamsJson, and routeOrderStatus then sets paramMap, statusCode and exempt,
 * which the later steps read. onPaymentResult runs the other way, turning an incoming result map
 * for this wallet's component into EventBus events.
 */
package com.nd.sdp.star.wallet.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.base.AccountApi;
import com.nd.sdp.star.wallet.module.activity.WalletPayChannelSelectActivity;
import com.nd.sdp.star.wallet.module.activity.WalletPaySuccessPage;
import com.nd.sdp.star.wallet.module.activity.WalletRegisterActivity;
import com.nd.sdp.star.wallet.module.activity.WalletSetPasswordConfirmActivity;
import com.nd.sdp.star.wallet.module.activity.WalletShortcutRechargeActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.ModuleWalletGetDynamicKeyResultInfo;
import com.nd.sdp.star.wallet.module.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.star.wallet.module.event.WalletAliPayEvent;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderParam;
import com.nd.sdp.star.wallet.sdk.entity.PayOrderResultInfo;
import com.nd.sdp.star.wallet.utils.FastJsonUtil;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPayHandler {

    /**
     * Overwritten on every getInstance call; nothing in the handler reads it back.
     */
    private static WalletPayHandler instance = null;
    private String sourceComponentId = "";
    /**
     * Preferred over sourceComponentId when notifyPayFailure addresses its result; an empty value
     * means no separate target.
     */
    private String notifyComponentId = "";
    private boolean exempt = false;
    /**
     * Taken from the merged JSON in routeOrderStatus; dispatchStatus and dispatchRemainingStatus
     * compare it against fixed codes, so it is null until routing runs.
     */
    private String statusCode = null;
    /**
     * Parsed in startPay and extended by putOrderResult; every result map reads order_id from
     * here.
     */
    private JSONObject payParamsJson = null;
    /**
     * The caller's map, kept by routeOrderStatus so openConsumePage and notifyPaySuccess can read
     * payment_amount and payment_from_orderpage later.
     */
    private Map<String, Object> paramMap = null;

    private WalletPayHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call builds a fresh handler, so the caller must keep using the returned object for the
     * whole payment, because all payment state lives on that object.
     */
    public static WalletPayHandler getInstance() {
        instance = new WalletPayHandler();
        return instance;
    }

    /**
     * Returns silently when param is null or has no pay_params, and also when order_id is empty,
     * so no result is posted in those cases; otherwise routing happens later, in the asynchronous
     * query callback.
     */
    public void startPay(final Context context, final Map<String, Object> param) {
        if (param == null || !param.containsKey("pay_params")) {
            return;
        }
        // Missing ids become empty strings; the values are cast to String, so a non-String value
        // would throw ClassCastException.
        sourceComponentId = (param.get("source_component_id") != null) ? (String) param.get("source_component_id") : "";
        notifyComponentId = (param.get("notify_component_id") != null) ? (String) param.get("notify_component_id") : "";

        String strOrderId;
        try {
            // Malformed JSON shows the error and returns without posting any result event.
            payParamsJson = new JSONObject((String) param.get("pay_params"));
            strOrderId = payParamsJson.optString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
            WalletUtils.showExceptionMessage(e);
            return;
        }
        if (!TextUtils.isEmpty(strOrderId)) {
            WalletPaymentApi.queryOrderStatus(strOrderId, new WalletPaymentHttpCallback<QueryOrderStatusResultInfo>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onHttpSuccess(QueryOrderStatusResultInfo queryOrderStatusResultInfo) {
                    handleOrderStatus(queryOrderStatusResultInfo);
                }

                @Override
                public void onHttpFail(Exception e) {
                    e.printStackTrace();
                    WalletUtils.showExceptionMessage(e);
                    // A failed status query is reported to the caller as PAYMENT/PAY_FAIL.
                    notifyPayFailure(context);
                }

                // The order matters: putOrderResult must write status_code and exempt into the
                // JSON before routeOrderStatus reads them.
                public void handleOrderStatus(QueryOrderStatusResultInfo queryOrderStatusResultInfo) {
                    //put order params
                    putOrderResult(queryOrderStatusResultInfo);
                    //route status
                    routeOrderStatus(context, param);
                }

            });
        }
    }

    /**
     * Copies the server reply into payParamsJson, overwriting keys such as order_id with server
     * values. With a null reply nothing changes, so status_code and exempt come from pay_params if
     * present. For example, if neither is present, statusCode becomes "" and exempt false, which
     * falls through every check to openConsumePage. If a put throws, the keys written before it
     * stay.
     */
    private void putOrderResult(QueryOrderStatusResultInfo queryOrderStatusResultInfo) {
        if (queryOrderStatusResultInfo != null) {
            try {
                payParamsJson.put("status_code", queryOrderStatusResultInfo.getStatus_code());
                payParamsJson.put("msg", queryOrderStatusResultInfo.getMsg());
                payParamsJson.put("success", queryOrderStatusResultInfo.isSuccess());
                payParamsJson.put("order_id", queryOrderStatusResultInfo.getOrder_id());
                payParamsJson.put("order_no", queryOrderStatusResultInfo.getOrder_no());
                payParamsJson.put("payment_channel", queryOrderStatusResultInfo.getPayment_channel());
                payParamsJson.put("exempt", queryOrderStatusResultInfo.isExempt());
                payParamsJson.put("public_key", queryOrderStatusResultInfo.getPublic_key());
                payParamsJson.put("wallet_sign", queryOrderStatusResultInfo.getWallet_sign());
            } catch (Exception e) {
                e.printStackTrace();
                WalletUtils.showExceptionMessage(e);
            }
        }
    }

    /**
     * Unlike startPay, this reads source_component_id without a default, so it can become null
     * here. Status 20010001 opens a payment screen. With quick_pay equal to 1 it opens the
     * shortcut-recharge screen, which also gets the whole param map serialized to JSON; otherwise
     * it opens channel selection. Every other status goes to dispatchStatus.
     */
    private void routeOrderStatus(final Context context, final Map<String, Object> param) {
        String strNotifyCmpId = (String) param.get("notify_component_id");
        paramMap = param;
        sourceComponentId = (String) param.get("source_component_id");
        statusCode = payParamsJson.optString("status_code");
        exempt = payParamsJson.optBoolean("exempt");

        if (statusCode.equals("20010001")) {
            Intent it = null;
            if (payParamsJson.optInt("quick_pay") == 1) {
                it = new Intent(context.getApplicationContext(), WalletShortcutRechargeActivity.class);
                it.putExtra("param", FastJsonUtil.obj2json(param));
            } else {
                it = new Intent(context.getApplicationContext(), WalletPayChannelSelectActivity.class);
            }
            it.putExtra("source_component_id", sourceComponentId);
            it.putExtra("order_id", payParamsJson.optString("order_id"));
            it.putExtra("payment_channel", payParamsJson.optString("payment_channel"));
            if (!TextUtils.isEmpty(strNotifyCmpId)) {
                it.putExtra("notify_component_id", strNotifyCmpId);
            }
            // Starting an activity from the application context, which is not an Activity,
            // requires FLAG_ACTIVITY_NEW_TASK on Android.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(it);
        } else {
            if (!TextUtils.isEmpty(strNotifyCmpId)) {
                // From here on, results on this path are addressed to the notify component when
                // one was given.
                sourceComponentId = strNotifyCmpId;
            }
            dispatchStatus(context);
        }
    }

    /**
     * Status 30070002 means the register page opens; any other status is handled by
     * dispatchRemainingStatus.
     */
    private void dispatchStatus(Context context) {
        if (statusCode.equals("30070002")) {
            openRegisterPage(context);
        } else {
            dispatchRemainingStatus(context);
        }
    }

    /**
     * Status 30070001 first posts a PWD_MISSING failure to the caller and then opens password
     * setup in first_set_password mode. For other statuses, an exempt order is paid directly with
     * no password, and a non-exempt order goes to the consume page for password entry.
     */
    private void dispatchRemainingStatus(Context context) {
        if (statusCode.equals("30070001")) {
            MapScriptable<String, String> payResult = new MapScriptable<>();
            payResult.put("result", false);
            payResult.put("code", "PAYMENT/PWD_MISSING");
            payResult.put("name", context.getApplicationContext().getResources().getString(R.string.module_wallet_pay_fail));
            payResult.put("source_component_id", sourceComponentId);
            payResult.put("order_id", payParamsJson.optString("order_id"));
            postPayResult(context, payResult);
            Intent it = new Intent(context.getApplicationContext(), WalletSetPasswordConfirmActivity.class);
            it.putExtra("page_type_key", "first_set_password");
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(it);
        } else if (exempt) {
            submitPayOrder(context);
        } else {
            openConsumePage(context);
        }
    }

    /**
     * Chains two requests: fetch a dynamic key, then call payOrder with the uid and order_id,
     * signed using getMd5str with that key. A failure of either request, or a false result from
     * payOrder, posts PAY_FAIL; a true result goes to notifyPaySuccess.
     */
    private void submitPayOrder(final Context context) {
        final PayOrderParam payOrderParam = new PayOrderParam();
        payOrderParam.setUid(String.valueOf(AccountApi.getCurrentUserId()));
        payOrderParam.setOrder_id(payParamsJson.optString("order_id"));
        WalletPaymentApi.getDynamicKey(new WalletPaymentHttpCallback<ModuleWalletGetDynamicKeyResultInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onHttpSuccess(ModuleWalletGetDynamicKeyResultInfo moduleWalletGetDynamicKeyResultInfo) {
                handleDynamicKey(moduleWalletGetDynamicKeyResultInfo);
            }

            @Override
            public void onHttpFail(Exception e) {
                e.printStackTrace();
                WalletUtils.showExceptionMessage(e);
                notifyPayFailure(context);
            }

            public void handleDynamicKey(ModuleWalletGetDynamicKeyResultInfo moduleWalletGetDynamicKeyResultInfo) {
                String dynamicKey = moduleWalletGetDynamicKeyResultInfo.getKey();
                // The sign must be set before payOrder, because the request sends payOrderParam as
                // it is at call time.
                String sign = payOrderParam.getMd5str(dynamicKey);
                payOrderParam.setSign(sign);
                WalletPaymentApi.payOrder(payOrderParam, new WalletPaymentHttpCallback<PayOrderResultInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onHttpSuccess(PayOrderResultInfo payOrderResultInfo) {
                        handlePayResult(payOrderResultInfo);
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        e.printStackTrace();
                        WalletUtils.showExceptionMessage(e);
                        notifyPayFailure(context);
                    }

                    public void handlePayResult(PayOrderResultInfo retPayOrderResult) {
                        if (retPayOrderResult.isResult()) {
                            notifyPaySuccess(context);
                        } else {
                            notifyPayFailure(context);
                        }
                    }
                });
            }

        });
    }

    /**
     * Opens the password page in consume mode. payment_amount is taken from paramMap through
     * toString, so numbers work too, and a missing amount becomes "". order_to_open defaults to
     * false when to_open is missing.
     */
    private void openConsumePage(Context context) {
        Intent it = new Intent(context.getApplicationContext(), WalletSetPasswordConfirmActivity.class);
        it.putExtra("order_id", payParamsJson.optString("order_id"));
        it.putExtra("order_to_open", payParamsJson.optBoolean("to_open"));
        it.putExtra("order_source_component_id", sourceComponentId);
        it.putExtra("page_type_key", "consume");
        Object payAmount = paramMap.get("payment_amount");
        String amount = "";
        if (payAmount != null && paramMap.get("payment_amount") != null) {
            amount = paramMap.get("payment_amount").toString();
        }
        it.putExtra("payment_amount", amount);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(it);
    }

    /**
     * Posts MOBILE_MISSING before opening the register page. The page starts in the current task
     * when the context unwraps to an Activity, and otherwise as a new task from the application
     * context.
     */
    private void openRegisterPage(Context context) {
        MapScriptable<String, String> payResult = new MapScriptable<>();
        payResult.put("result", false);
        payResult.put("code", "PAYMENT/MOBILE_MISSING");
        payResult.put("name", context.getApplicationContext().getResources().getString(R.string.module_wallet_pay_fail));
        payResult.put("source_component_id", sourceComponentId);
        payResult.put("order_id", payParamsJson.optString("order_id"));
        postPayResult(context, payResult);
        Intent it = new Intent(context, WalletRegisterActivity.class);
        it.putExtra("reg_page_type_key", "reg_first_set_password");
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity != null) {
            activity.startActivity(it);
        } else {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(it);
        }

    }

    /**
     * The result goes to notifyComponentId when it is non-empty, otherwise to sourceComponentId.
     * For example, with notify "" and source "A", the map carries "A".
     */
    private void notifyPayFailure(Context context) {
        MapScriptable<String, String> payResult = new MapScriptable<>();
        payResult.put("result", false);
        payResult.put("code", "PAYMENT/PAY_FAIL");
        payResult.put("name", context.getApplicationContext().getResources().getString(R.string.module_wallet_pay_fail));
        payResult.put("source_component_id", TextUtils.isEmpty(notifyComponentId) ? sourceComponentId : notifyComponentId);
        payResult.put("order_id", payParamsJson.optString("order_id"));
        postPayResult(context, payResult);
    }

    private void notifyPaySuccess(final Context context) {
        // When payment_from_orderpage is Boolean true, no result event is posted here and the
        // success page opens instead. Any other value, absent, false or non-Boolean, posts
        // PAY_SUCCESS.
        Object isFromOrderPage = paramMap.get("payment_from_orderpage");
        if (isFromOrderPage instanceof Boolean && (Boolean) isFromOrderPage) {
            if ((Boolean) isFromOrderPage) {
                // Unlike openConsumePage, this casts the amount to String, so a non-String
                // payment_amount would throw ClassCastException here.
                String amount = (String) paramMap.get("payment_amount");
                Intent it = new Intent(context.getApplicationContext(), WalletPaySuccessPage.class);
                it.putExtra("payment_amount", amount);
                it.putExtra("source_component_id", sourceComponentId);
                it.putExtra("order_id", payParamsJson.optString("order_id"));
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                if (activity != null) {
                    activity.startActivity(it);
                } else {
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(it);
                }
            }
        } else {
            MapScriptable<String, String> payResult = new MapScriptable<>();
            payResult.put("result", true);
            payResult.put("code", "PAYMENT/PAY_SUCCESS");
            payResult.put("source_component_id", sourceComponentId);
            payResult.put("name", context.getApplicationContext().getResources().getString(R.string.module_wallet_pay_success));
            payResult.put("order_id", payParamsJson.optString("order_id"));
            postPayResult(context, payResult);
        }
    }

    /**
     * In AppFactory mode, the result goes through the order's pay-side ack when PayAckManager says
     * the order uses one, and through a direct triggerEvent otherwise. In both cases a
     * close-order-page event with the same map follows. Outside AppFactory, the payment base is
     * loaded by class name and receives onPaymentResult and then onClosePaymentOrder; if it is
     * null, nothing is delivered.
     */
    private void postPayResult(Context context, MapScriptable<String, String> payResult) {
        if(NdWalletSDK.getInstance().isAppfactory()){
            if(PayAckManager.getInstance().isOrderUseAck(payParamsJson.optString("order_id"))){
                PayAckManager.getInstance().getPaySideAck(payParamsJson.optString("order_id")).doPayResultWithoutAck("payment_event_pay_result", payResult);
            }else{
                AppFactory.instance().triggerEvent(context.getApplicationContext(), "payment_event_pay_result", payResult);
            }
            AppFactory.instance().triggerEvent(context.getApplicationContext(), "event_payment_close_paymentorder_page_from_emoney", payResult);
        }else {
            NdPaymentBase npb = NdWalletSDK.getInstance().invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
            if(npb!=null) {
                npb.receiveEvent(context.getApplicationContext(), "onPaymentResult", payResult);
                npb.receiveEvent(context.getApplicationContext(), "onClosePaymentOrder", payResult);
            }
        }

    }

    /**
     * Acts only on maps whose source_component_id equals this wallet's component id; any other map
     * is ignored. A true result posts event 0. A false result is matched by code: PAY_WAITING
     * posts 1, PAY_CANCEL posts 2 and PAY_FAIL posts 3, the last two also toasting the name. Any
     * other code, such as PWD_MISSING, posts nothing.
     */
    public void onPaymentResult(MapScriptable<String, Object> orderParam) {
        String comid = (String)orderParam.get("source_component_id");
        if(!TextUtils.isEmpty(comid) && comid.equals(WalletEnv.getInstance().getmComponentId())) {
            // The value is unboxed, so result must be present as a Boolean; a missing value throws
            // NullPointerException, and code must be non-null whenever result is false.
            boolean result = (Boolean)orderParam.get("result");
            String code = (String)orderParam.get("code");
            String name = (String)orderParam.get("name");
            if(result) {
                EventBus.getDefault().post(new WalletAliPayEvent(0));
            }else if(code.equals("PAYMENT/PAY_WAITING")) {
                EventBus.getDefault().post(new WalletAliPayEvent(1));
            }else if(code.equals("PAYMENT/PAY_CANCEL")) {
                EventBus.getDefault().post(new WalletAliPayEvent(2));
                ToastUtil.show(name);
            }else if(code.equals("PAYMENT/PAY_FAIL")) {
                EventBus.getDefault().post(new WalletAliPayEvent(3));
                ToastUtil.show(name);
            }
        }
    }

}
