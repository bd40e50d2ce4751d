/*
 * Starts a friend-pay flow for one order by first asking the server for the order's current status
 * and then routing the answer. One status code, when it comes with extra info, reports the paying
 * user through PayResultNotifier. Two other codes report expired or closed failures. Any other
 * answer opens PaymentSelectFriendPayPassageActivity for the order, and HTTP failures only show an
 * error toast.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.util.ErrorToast;
import com.nd.sdp.android.ndpayment.view.PaymentSelectFriendPayPassageActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class PaymentFriendPay extends BasePaymentMerchant {

    private static final String TAG = "PaymentFriendPay";

    public PaymentFriendPay(MapScriptable<String, Object> payCert, Context context) {
        super(payCert, context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void pay() {
        // The query runs asynchronously, so pay() returns at once and every outcome is handled in
        // the callback below.
        PaymentRequests.queryOrderStatus(getOrderId(), "", false, new WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onHttpSuccess(QueryOrderStatusResultInfoV2 result) {
                // Runs before the status check, so the certificate update happens even when the
                // order turns out expired or closed; the status data passed here may be null.
                replacePayCert(result.getStatusData());

                // The paid branch needs both status data and extra info; if either is missing
                // while the code matches, the other codes cannot match, so control falls to the
                // final else and the selection screen opens instead.
                if ("80010000".equals(result.getStatusCode()) &&
                        result.getStatusData() != null &&
                        result.getStatusData().getExtraInfo() != null) {
                    PayResultNotifier.onFriendPayPayed(mContext, getOrderId(), getSrcCmpId(), result.getStatusData().getExtraInfo().getPayedUid());
                }
                else if ("80010002".equals(result.getStatusCode())) {
                    PayResultNotifier.onPayFailWithDetail(mContext, "PAYMENT/PAY_FRIEND_EXPIRED", mContext.getString(R.string.module_ndpayment_order_expired), getOrderId());
                }
                else if ("80010001".equals(result.getStatusCode())) {
                    PayResultNotifier.onPayFailWithDetail(mContext, "PAYMENT/PAY_FRIEND_CLOSED", mContext.getString(R.string.module_ndpayment_order_closed), getOrderId());
                }
                else {
                    beginFriendPayFloat();
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                // Only a toast is shown; nothing is sent to PayResultNotifier on this path.
                ErrorToast.showErrorToast(mContext.getApplicationContext(), e);
            }
        });
    }

    /**
     * Opens the friend-pay passage selection screen for the current order, launching from an
     * Activity when one can be unwrapped from mContext.
     */
    private void beginFriendPayFloat() {
        Activity activity = null;
        try {
            activity = StyleUtils.contextWrapperToActivity(mContext);
        }
        catch (IllegalArgumentException e) {
            // An unwrap failure is only logged and then treated the same as having no Activity.
            Logger.i(TAG, "IllegalArgumentException occured");
        }
        final Context context = activity == null ? mContext : activity;
        Intent intent = new Intent(context, PaymentSelectFriendPayPassageActivity.class);
        intent.putExtra("order_id", getOrderId());
        // Read from the pay certificate map, so the value under source_component_id must be a
        // String or absent, otherwise the cast throws.
        intent.putExtra("src_cmp_id", (String) payCert.get("source_component_id"));
        if (activity == null) {
            Logger.i(TAG, "!(context instanceof Activity)");
            // Android requires a new task when an activity is started from a non-Activity context;
            // without this flag startActivity fails.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
