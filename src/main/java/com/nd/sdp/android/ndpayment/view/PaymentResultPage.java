/*
 * Shows the outcome of a payment passed in by the launching intent and reports it to
 * PayResultNotifier. On success it hides the back button and runs a countdown that closes the
 * page. On failure it shows the back button and runs no countdown. However the page closes,
 * onDestroy sends the success or failure notice with the order id.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 支付结果页面
 */
public class PaymentResultPage extends BaseActivity {
	private TextView resultTextView = null;
	private TextView subResultTextView = null;	// 子提示内容

	private Button backButton = null;
	private ImageView resultIconView = null;
	/**
	 * Defaults to failure, so an intent without "payment_result" shows and reports a failed
	 * payment.
	 */
	private boolean paySucceeded = false;
	private String orderId = "";	// 订单号
	private String resultMessage = "";	// 支付结果详情对应码

	private Handler handler2 = new Handler();
	/**
	 * Starting at 3, the page shows 3, 2 and 1 one second apart and finishes on the fourth run,
	 * about three seconds after the first post.
	 */
	private int countdownSeconds = 3;	// 倒计时

	private Runnable closeRunnable = new Runnable(){
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void run() {
			// Zero is checked before the decrement, so the text never shows 0.
			if(0 == countdownSeconds){
				finish();
			}else{
				// The post-decrement shows the current value and then lowers it for the next run.
				subResultTextView.setText(getString(R.string.payment_checkout_pay_result_auto_close,
						String.valueOf(countdownSeconds--)));

				// The runnable reposts itself every 1000 ms until the count reaches zero.
				handler2.postDelayed(closeRunnable,1000);
			}
		}
	};

	public PaymentResultPage() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_ndpayment_pay_result_page);

		Intent intent = getIntent(); 
		if(intent != null){
			paySucceeded = intent.getBooleanExtra("payment_result", false);
			resultMessage = intent.getStringExtra("payment_result_msg");
			orderId = intent.getStringExtra("order_id");
		}

		// bindViews must run before bindListeners, because the click listener is attached to the
		// backButton that bindViews looks up.
		bindViews();
		bindListeners();
		setTitle(null);
	}

	private void bindViews() {
		resultTextView = (TextView) findView(R.id.tvResult);
		subResultTextView = (TextView) findView(R.id.tvSubResult);
		backButton = (Button) findView(R.id.btnBack);	// 返回按钮
		resultIconView = (ImageView) findView(R.id.ivTopIcon);	// 显示支付结果图标

		// 页面标题
		setToolbarTitle(R.string.payment_checkout_counter_title);

		if(paySucceeded){
			resultIconView.setImageResource(R.drawable.payment_redenvelopel_success_icon_normal);
			resultTextView.setText(R.string.module_ndpayment_pay_success);
			backButton.setVisibility(View.GONE);

			subResultTextView.setVisibility(View.VISIBLE);
			// Posted with no delay, so the first number appears as soon as the message queue runs
			// it.
			handler2.post(closeRunnable);
		}else{
			resultIconView.setImageResource(R.drawable.payment_redenvelopel_failed_icon_normal);
			resultTextView.setText(R.string.module_ndpayment_pay_fail);
			backButton.setVisibility(View.VISIBLE);

			subResultTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		// 设置后退事件
		setupNavigation();
		// 点击返回按钮关闭页面
		backButton.setOnClickListener(new View.OnClickListener(){
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				finish();				
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
        // The result is reported when the page is destroyed rather than when it is shown. A
        // configuration change that recreates the activity does not report it.
        if (!isChangingConfigurations()) {
            if (paySucceeded) {
                PayResultNotifier.onPaySuccess(this, orderId);
            } else {
                // Failures carry the fixed code "PAYMENT/PAY_FAIL" together with the message from
                // the intent. That message is null if the extra was absent.
                PayResultNotifier.onPayFailWithDetail(this, "PAYMENT/PAY_FAIL", resultMessage, orderId);
            }
        }
		super.onDestroy();
	}
}
