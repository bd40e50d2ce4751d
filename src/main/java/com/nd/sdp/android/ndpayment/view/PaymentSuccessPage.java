/*
 * Shows the paid amount from the launching intent and reports success to PayResultNotifier with
 * the order id when the page is destroyed, whichever way it closes.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 支付成功页面
 */
public class PaymentSuccessPage extends BaseActivity {
	private TextView amountView = null; // 支付价格
	private Button payCompleteButton = null; // 支付完成按钮
	private String orderId = ""; // 订单号

	public PaymentSuccessPage() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.module_ndpayment_pay_success_page);

		// The views are bound first, because the amount is written into amountView right after.
		bindViews();

		Intent intent = getIntent();
        if(intent != null){
        	String amount = intent.getStringExtra("payment_order_amount");
        	// getStringExtra returns null when the extra is absent, which replaces the "" default,
        	// so the success notice can then carry a null order id.
        	orderId = intent.getStringExtra("order_id");
        	amountView.setText(amount);
        }

		bindListeners();
		setTitle(null);
	}

	private void bindViews() {
		amountView = (TextView) findView(R.id.payment_money_num_tv);
		payCompleteButton = (Button) findView(R.id.payment_pay_complete_btn);

		setToolbarTitle(R.string.module_ndpayment_payment_state);
		setupNavigation();
	}

	private void bindListeners() {
		payCompleteButton.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Closing here leads to onDestroy, which sends the success notice.
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 支付成功通知
		PayResultNotifier.onPaySuccess(this, orderId);
		super.onDestroy();
	}
}
