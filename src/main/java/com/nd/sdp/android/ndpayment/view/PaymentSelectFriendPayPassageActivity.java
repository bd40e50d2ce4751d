/*
 * Lets the user choose how a friend pays an order: by sending an IM request through a contact
 * chooser, or by opening a QR code page. The order id and source component id come from the saved
 * state or the launching intent and are passed on along either path. Tapping cancel, tapping the
 * anchor view, pressing back, or returning from the chooser with a non-OK result reports a
 * cancellation to PayResultNotifier. Every exit goes through the overridden finish, so the exit
 * animation plays.
 */
package com.nd.sdp.android.ndpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 好友代付通道选择
 *
 */

public class PaymentSelectFriendPayPassageActivity extends Activity {
	private LinearLayout sendImLayout;
	private View anchorView;
	private Button cancelButton;
	private LinearLayout scanLayout;

	private String orderId;
	private String srcCmpId;
	
	/**
	 * One listener is shared by the four clickable views and dispatches on view id. Both the
	 * cancel button and the anchor view close the page as a cancellation.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View v) {
			if (R.id.payment_ll_send_im_to_pay == v.getId()) {
				// 发送好友代付请求
				payByFriendIm();

			} else if (R.id.payment_ll_scan_2d_code == v.getId()) {
				// 直接跳转二维码界面
				openScanPage();
			} else if (R.id.payment_btn_cancel_choose_passage == v.getId()
					|| R.id.payment_view_choose_passage_anchor == v.getId()) {
				cancelAndClose();
			}
		}
	};

	public PaymentSelectFriendPayPassageActivity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(
				R.layout.payment_select_friend_pay_passage_activity);
		// The saved state takes priority over the intent, so the values survive recreation.
		// Missing keys become empty strings.
		if (savedInstanceState != null) {
			restoreOrderInfo(savedInstanceState);
		} else {
			restoreOrderInfo(getIntent().getExtras());
		}
		bindViews();
		setClickListeners();
		setTitle(null);		
	}

	private void restoreOrderInfo(Bundle bundle) {
		if (bundle != null) {
			orderId = bundle.getString("order_id", "");
			srcCmpId = bundle.getString("src_cmp_id", "");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("order_id", orderId);
		outState.putString("src_cmp_id", srcCmpId);
	}

	private void bindViews() {
		// 好友代付通道
		sendImLayout = (LinearLayout) findViewById(R.id.payment_ll_send_im_to_pay);
		anchorView = findViewById(R.id.payment_view_choose_passage_anchor);
		// 取消按钮
		cancelButton = (Button) findViewById(R.id.payment_btn_cancel_choose_passage);
		// 2维码支付通道
		scanLayout = (LinearLayout) findViewById(R.id.payment_ll_scan_2d_code);

		// TalkBack模式兼容
		new Handler().postDelayed(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void run() {
				anchorView
						.announceForAccessibility(getString(R.string.payment_choose_friend_pay_passage));
			}
		}, 300);
	}

	private void setClickListeners() {
		sendImLayout.setOnClickListener(clickListener);
		scanLayout.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		anchorView.setOnClickListener(clickListener);
	}

	// 2维码页面跳转
	private void openScanPage() {
		Intent intent = new Intent(this, PaymentQrCodeActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("src_cmp_id", srcCmpId);
		startActivity(intent);
		// Finishing here means no cancellation is reported on the QR path; the QR page takes over
		// the order.
		finish();
	}

	// 好友代付选择
	private void payByFriendIm() {
		// 好友代付订单号保存
		SharedPreferences pre = PreferenceManager
				.getDefaultSharedPreferences(NdPaymentSDK.getInstance().getApplicationContext());
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("PAYMENT_SP_ORDER_ID", orderId);
		editor.putString("PAYMENT_SP_SRC_CMP_ID", srcCmpId);
		// commit writes synchronously, so the order and source ids are stored before the contact
		// chooser page is opened.
		editor.commit();
		AppFactory
				.instance()
				.getIApfPage()
				.goPageForResult(
						new PageUri(
								"cmp://com.nd.social.im/contact_choose?showVOrg=1&confirmEvent=event_payment_friend_pay_target"),
						new ICallBackListener() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							@Override
							public int getRequestCode() {
								// The chooser's result comes back to onActivityResult under this
								// request code, which that method does not check.
								return 36;
							}

							@Override
							public Activity getActivityContext() {
								return PaymentSelectFriendPayPassageActivity.this;
							}
						});
	}

	// 通道退出处理
	private void cancelAndClose() {
		finish();
		// finish runs first, and then the cancellation is reported with the current order id.
		PayResultNotifier.onPayCancel(this, orderId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Only the first back-key event cancels. Repeat events from a held key, and all other
		// keys, go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			cancelAndClose();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 出现动画
		overridePendingTransition(R.anim.payment_choose_passage_activity_in, 0);
	}

	@Override
	public void finish() {
		// Every finish path, including openScanPage and onActivityResult, gets the exit animation.
		super.finish();
		// 退出动画
		overridePendingTransition(0, R.anim.payment_choose_passage_activity_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 非 RESULT_OK 视为用户取消支付，支付结果通知
		if (-1 != resultCode) {
			PayResultNotifier.onPayCancel(this, orderId);
		}
		finish();
	}
}
