package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * How the payment of an order ended: paid, or the order is still unpaid; the order's details are
 * a tap away.
 */
public class PayResultActivity extends NewStoreBaseActivity {

    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_PAID = "paid";

    public static void startWhenSuc(Activity activity, String orderId) {
        start(activity, orderId, true);
    }

    public static void startWhenFail(Activity activity, String orderId) {
        start(activity, orderId, false);
    }

    private static void start(Activity activity, String orderId, boolean paid) {
        activity.startActivity(new Intent(activity, PayResultActivity.class)
                .putExtra(KEY_ORDER_ID, orderId).putExtra(KEY_PAID, paid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_pay_result);
        final String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        boolean paid = getIntent().getBooleanExtra(KEY_PAID, false);
        ((TextView) findViewById(R.id.tv_pay_result)).setText(paid ? R.string.store_pay_success : R.string.store_order_unpaid);
        ((TextView) findViewById(R.id.tv_pay_result_order)).setText(getString(R.string.store_order_id, orderId));
        findViewById(R.id.tv_pay_result_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(PayResultActivity.this, orderId);
                finish();
            }
        });
    }
}
