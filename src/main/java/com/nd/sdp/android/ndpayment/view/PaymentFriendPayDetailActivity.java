package com.nd.sdp.android.ndpayment.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.util.ErrorToast;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 代付账单详情页：一位好友请你代付的订单（标题、金额），确认后在收银台为它付款。
 * 参数：order_id、src_cmp_id、PAYMENT_RECEIVE_FRIEND_PAY_UID（请求代付的好友）。
 */
public class PaymentFriendPayDetailActivity extends PaymentBaseActivity {

    private String mOrderId = "";
    private String mSourceCmpId = "";
    private TextView mSubjectView;
    private TextView mAmountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderId = getIntent().getStringExtra("order_id");
        mSourceCmpId = getIntent().getStringExtra("src_cmp_id");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSubjectView = new TextView(this);
        root.addView(mSubjectView);
        mAmountView = new TextView(this);
        root.addView(mAmountView);
        Button pay = new Button(this);
        pay.setId(R.id.bnt_order_detail_confirm);
        pay.setText(R.string.module_ndpayment_pay_confirm);
        pay.setOnClickListener(v -> pay());
        root.addView(pay);
        setContentView(root);
        loadOrder();
    }

    private void loadOrder() {
        PaymentRequests.queryOrderDetail(mOrderId, new WalletPaymentHttpCallback<PaymentOrderDetail>() {
            @Override
            public void onHttpSuccess(PaymentOrderDetail result) {
                if (result != null && result.getGeneral() != null) {
                    mSubjectView.setText(result.getGeneral().getSubject());
                    mAmountView.setText(result.getGeneral().getAmount());
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                ErrorToast.showErrorToast(getApplicationContext(), e);
            }
        });
    }

    private void pay() {
        try {
            MapScriptable<String, Object> cert = new MapScriptable<>();
            cert.put("source_component_id", mSourceCmpId);
            cert.put("pay_params", new JSONObject().put("order_id", mOrderId).toString());
            NdPaymentManager.payCheckoutCounter(this, cert);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }
}
