/*
 * Handles third-party (cash) payments along two paths. startCashPay unpacks a ready-made
 * certificate map into a CashPayParam and hands it to doCashPay. payWithVoucher first asks the
 * server for a voucher, then pays with the CashPayParam it returns. Both paths keep doCashPay's
 * string in payResult and send a non-empty one to onPayFailed. The four result hooks report to the
 * checkout counter when it is showing the inherited orderId, and otherwise to the order detail
 * screen or PayResultNotifier.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.skin.log.Logger;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.PaymentCenterHelper;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.pay.PaymentActionListener;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.CashPayparamDetail;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.entity.PaymentGetAlipayVoucherParam;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 第三方支付处理
 */
public class CashPayHandler extends PaymentCenterHelper  {
    /**
     * Kept for the handler's whole life. It is checked for PaymentActionListener and passed to
     * every PayResultNotifier call.
     */
    protected Context context = null;

    /**
     * The last string returned by doCashPay. A non-empty value is a failure message, and the
     * success path forwards it to the counter or the order detail screen.
     */
    private String payResult;

    public CashPayHandler(Context mContext){
        this.context = mContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Copies the certificate into a CashPayParam. source_component_id and event_callback go to
     * static PayResultNotifier fields, and the nested data map supplies the eleven detail fields.
     * errorCode and msg come from the top level. A missing data map or a non-String value throws;
     * the exception is printed and then rethrown.
     */
    public void startCashPay(Map<String, Object> param) throws Exception{
        if(param == null){
            throw new IllegalArgumentException("the aliPay mothod does not surpport null parameter");
        }
        try {

            String sourceId = (String) param.get("source_component_id");
            // These are static fields, so the values outlive this call and are overwritten by the
            // next payment.
            PayResultNotifier.sourceComponentId = sourceId;
            String eventCallback = (String) param.get("event_callback");
            PayResultNotifier.eventCallback = eventCallback;
            CashPayParam resultInfo = new CashPayParam();
            CashPayparamDetail detailInfo = new CashPayparamDetail();

            Map<String, Object> detailMap = (Map<String, Object>) param.get("data");
            detailInfo.setPayParams((String) detailMap.get("PayParams"));
            detailInfo.setPublicKey((String) detailMap.get("PublicKey"));
            detailInfo.setChannel((String) detailMap.get("Channel"));
            detailInfo.setOrderNo((String) detailMap.get("OrderNo"));
            detailInfo.setAmount((String) detailMap.get("Amount"));
            detailInfo.setClientIp((String) detailMap.get("ClientIp"));
            detailInfo.setSubject((String) detailMap.get("Subject"));
            detailInfo.setBody((String) detailMap.get("Body"));
            detailInfo.setTimeExpire((String) detailMap.get("TimeExpire"));
            detailInfo.setRemark((String) detailMap.get("Remark"));
            detailInfo.setSign((String) detailMap.get("Sign"));

            resultInfo.setData(detailInfo);
            resultInfo.setErrorCode((String) param.get("errorCode"));
            resultInfo.setMsg((String) param.get("msg"));

            //支付
            payResult = doCashPay(context, resultInfo);
            // Only a non-empty result is passed on as a failure message; null or empty triggers no
            // callback here.
            if(!TextUtils.isEmpty(payResult)){
                onPayFailed(payResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 代付接口的支付
     */
    public void payWithVoucher(final String sourceId, String paymentChannel, String paramOrderId) {
        //获取支付凭证
        PaymentGetAlipayVoucherParam param = new PaymentGetAlipayVoucherParam();
        // The public key and wallet sign are sent empty.
        param.setPayment_channel(paymentChannel);
        param.setOrder_id(paramOrderId);
        param.setPublic_key("");
        param.setWallet_sign("");
        try {
            // The signature is computed only after all the other fields are set.
            param.setSign(param.calSign());
            // On success, the returned CashPayParam is paid through onCashPayResult. On failure,
            // the counter is finished if it shows the inherited orderId (not paramOrderId), and a
            // ClosePaymentEvent is posted.
            PaymentRequests.payWithAlipayVoucher(param, new WalletPaymentHttpCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onHttpSuccess(Object result) {
                    handleResult((CashPayParam) result);
                }

                public void handleResult(CashPayParam resultInfo) {

                    // The hosting context is notified only when it implements
                    // PaymentActionListener. Then the cash payment starts.
                    if (context instanceof PaymentActionListener) {
                        ((PaymentActionListener) context).onPaySuccess();
                    }
                    onCashPayResult(sourceId, resultInfo);
                }

                @Override
                public void onHttpFail(Exception e) {
                    if (context instanceof PaymentActionListener) {
                        ((PaymentActionListener) context).onPaySuccess();
                    }
                    e.printStackTrace();
                    // A toast appears only when the counter matched and was finished. It prefers
                    // the cause's message when a cause exists.
                    if (finishCounter(false, orderId, e.getMessage())) {
                        if (e.getCause()!= null) {
                            ToastUtil.show(e.getCause().getMessage());
                        } else {
                            ToastUtil.show(e.getMessage());
                        }
                    }

                    Logger.w(CashPayHandler.class, e.getMessage());

                    EventBus.getDefault().post(new ClosePaymentEvent());
                }
            });
        } catch (Exception e1) {
            if (context instanceof PaymentActionListener) {
                ((PaymentActionListener) context).onPaySuccess();
            }
            e1.printStackTrace();
            // Reached when signing or submitting the request throws. The close event is posted,
            // but no counter is finished.
            EventBus.getDefault().post(new ClosePaymentEvent());
        }
    }

    /**
     * The end of the voucher path. It records sourceId statically, pays, and reports a non-empty
     * result as a failure, as startCashPay does.
     */
    private void onCashPayResult(String sourceId, CashPayParam resultInfo) {
        PayResultNotifier.sourceComponentId = sourceId;
        //支付
        payResult = doCashPay(context, resultInfo);
        if(!TextUtils.isEmpty(payResult)){
            onPayFailed(payResult);
        }
    }

    /**
     * Exceptions from startCashPay are printed and swallowed, so a malformed certificate yields no
     * result callback from this method.
     */
    @Override
    public void handlePayCert(MapScriptable<String, Object> payCert) {
        try {
            startCashPay((Map<String, Object>) payCert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An open order detail activity receives success with payResult and is finished. Without one,
     * success goes out through PayResultNotifier.
     */
    private void closeOrderDetail() {
        PaymentOrderDetailAcvitity detailActivity = ActivityStack.getLast(PaymentOrderDetailAcvitity.class);
        if (detailActivity != null) {
            detailActivity.onPayFinished(true, orderId, payResult);
            detailActivity.finish();
        } else {
            PayResultNotifier.onPaySuccess(context, orderId);
        }
    }

    /**
     * The counter takes priority. The detail screen or the notifier is used only when no counter
     * is showing orderId.
     */
    @Override
    protected void onPaySuccess() {
        if (!finishCounter(true, orderId, payResult)) {
            closeOrderDetail();
        }
    }

    @Override
    protected void onPayConfirming() {
        // Waiting leaves a matching counter untouched and notifies only when the counter is not
        // showing this order.
        if (!isCounterForOrder(orderId)) {
            PayResultNotifier.onPayWaiting(context, orderId);
        }
    }

    @Override
    protected void onPayCancelled() {
        // Cancellation likewise never finishes the counter; it notifies only when no counter shows
        // orderId.
        if (!isCounterForOrder(orderId)) {
            PayResultNotifier.onPayCancel(context, orderId);
        }
    }

    @Override
    protected void onPayFailed(String strMsg) {
        // Failure finishes a matching counter with strMsg. Otherwise the notifier gets code
        // PAYMENT/PAY_FAIL with the message.
        if (!finishCounter(false, orderId, strMsg)) {
            PayResultNotifier.onPayFailWithDetail(context, "PAYMENT/PAY_FAIL", strMsg, orderId);
        }
    }
}
