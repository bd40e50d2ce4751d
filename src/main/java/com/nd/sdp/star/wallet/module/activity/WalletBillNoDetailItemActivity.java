package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.api.WalletPaymentApi;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItem;
import com.nd.sdp.star.wallet.module.entity.BillNoDetailOrderItemGeneral;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;

/** One order of the wallet's bills ("trade_order_id"): what it was, its amount, channel and status. */
public class WalletBillNoDetailItemActivity extends BaseActivity {

    private TextView mDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDetail = new TextView(this);
        mDetail.setId(R.id.module_wallet_bill_detail);
        root.addView(mDetail);
        setContentView(root);
        setTitle(R.string.module_wallet_bill_detail);
        String orderId = getIntent().getStringExtra("trade_order_id");
        WalletPaymentApi.getOrderDetail(orderId, new WalletPaymentHttpCallback() {
            @Override
            public void onHttpSuccess(Object result) {
                show((BillNoDetailOrderItem) result);
            }

            @Override
            public void onHttpFail(Exception e) {
                WalletUtils.showExceptionMessage(e);
            }
        });
    }

    private void show(BillNoDetailOrderItem item) {
        BillNoDetailOrderItemGeneral general = item == null ? null : item.getGeneral();
        if (general == null) {
            mDetail.setText(R.string.module_wallet_request_fail);
            return;
        }
        mDetail.setText(getString(R.string.module_wallet_bill_detail_text, general.getTitle(), general.getAmount(),
                general.getCurrency(), general.getChannel(), general.getStatus_str(), item.getOrder_id()));
    }
}
