/*
 * Base for handlers that start a payment in the payment center and react to its outcome. A
 * subclass passes the server's CashPayParam to doCashPay, which serializes it to JSON with Jackson
 * and calls Pay.doPay with a callback handler. The callback first forwards the raw result to the
 * optional listener. It then posts the result as a Message, so that on the handler's thread the
 * pay state is turned into one of the four abstract hooks, each followed by a ClosePaymentEvent.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.paysdk.Pay;
import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.android.ndpayment.handler.PaymentHandler2;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public abstract class PaymentCenterHelper extends PaymentHandler2 {

    /**
     * Optional. When it is null, the start and raw-completion notices are skipped, but the
     * abstract hooks still run.
     */
    protected PayListener listener;

    public PaymentCenterHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the empty string both when result is null and when the payment was handed to the
     * payment center; otherwise it returns an error text. Example: error code "0" with non-empty
     * pay params starts the payment and returns "", while error code "1" returns result.getMsg().
     */
    protected String doCashPay(Context context, CashPayParam result) {
        String errorMessage = "";
        if (null == result) {
            errorMessage = "";
        } else if ("0".equals(result.getErrorCode()) && result.getData() != null &&
                result.getData().getPayParams() != null && result.getData().getPayParams().length() > 0) {
            String payInfo;
            try {
                // The whole CashPayParam object, not only its pay params, is serialized and passed
                // as the pay info.
                payInfo = new ObjectMapper().writeValueAsString(result);
            } catch (JsonProcessingException e) {
                Logger.e("PaymentCenterHelper", "前台支付失败:支付信息转换为json出错");
                errorMessage = "支付信息转换为json出错";
                return errorMessage;
            }
            if (listener != null) {
                listener.onPayStarted(true);
            }
            Logger.i("PaymentCenterHelper", "调用99支付中心doPay方法");
            // 调用99支付中心
            Pay.doPay(context, payInfo, new PayCallbackHandler(this));
        } else {
            errorMessage = result.getMsg();
        }

        return errorMessage;
    }

    protected abstract void onPaySuccess();

    protected abstract void onPayFailed(String message);

    protected abstract void onPayConfirming();

    protected abstract void onPayCancelled();

    public interface PayListener {

        void onPayStarted(boolean isStarted);

        void onPayComplete(ChargeInfo chargeInfo, PayState payState, int resultCode, String message);
    }

    /**
     * The handler is built on the thread that calls doCashPay, so that thread needs a Looper, and
     * handleMessage then runs there. The helper is held weakly, and a message that arrives after
     * the helper is collected is dropped.
     */
    private class PayCallbackHandler extends Handler implements PayCallBack {
        WeakReference<PaymentCenterHelper> helperRef;

        public PayCallbackHandler(PaymentCenterHelper helper) {
            helperRef = new WeakReference<>(helper);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onComplete(ChargeInfo ci, PayState payState, int iRet, String strMsg) {
            // Runs on whatever thread the payment center uses for the callback, before the posted
            // message is handled.
            if (listener != null) {
                listener.onPayComplete(ci, payState, iRet, strMsg);
            }

            Message msg = new Message();
            msg.obj = new PayResult(ci, payState, iRet, strMsg);
            super.sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            //处理支付结果
            PaymentCenterHelper helper = helperRef.get();
            if (msg != null && msg.obj instanceof PayResult && helper != null) {
                PayResult pay99Result = (PayResult) msg.obj;
                // Each listed PayState calls one hook and then posts ClosePaymentEvent; a state
                // not listed here does nothing.
                switch (pay99Result.getPayState()) {
                    case Success:
                        Logger.i("PaymentCenterHelper", "前台支付返回值:支付成功");
                        onPaySuccess();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    case Paying:
                        Logger.i("PaymentCenterHelper", "前台支付返回值:支付结果确认中");
                        onPayConfirming();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    case Cancel:
                        Logger.i("PaymentCenterHelper", "前台支付返回值:支付取消");
                        helper.onPayCancelled();
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                    case Fail:
                        Logger.e("PaymentCenterHelper", "前台支付返回值:支付失败。状态码：" + pay99Result.getResultCode() + ", 错误信息:" + pay99Result.getMessage());
                        helper.onPayFailed(pay99Result.getMessage());
                        EventBus.getDefault().post(new ClosePaymentEvent());
                        break;
                }
            }
        }
    }

    /**
     * Carries the four callback values from onComplete to handleMessage.
     */
    private final class PayResult {

        private ChargeInfo chargeInfo;

        private PayState payState;

        private int    resultCode;
        private String message;

        public PayResult(ChargeInfo ci, PayState payState, int iRet, String strMsg) {
            this.chargeInfo = ci;
            this.payState = payState;
            this.resultCode = iRet;
            this.message = strMsg;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public PayState getPayState() {
            return payState;
        }

        public int getResultCode() {
            return resultCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
