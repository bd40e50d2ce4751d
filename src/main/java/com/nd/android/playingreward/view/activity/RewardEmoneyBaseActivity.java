/*
 * Base screen for tipping a receiver by paying an amount through PayPresenter, with concrete
 * subclasses supplying the title, unit, limit, input watcher, channel and order data. onCreate
 * reads the RewardInfo extra and finishes at once without it; otherwise it binds views, runs
 * initView (presenter, toolbar, subclass hooks) and registers on EventBus. A click on the reward
 * button hides the keyboard and has the presenter create an order, whose outcome returns through
 * the IShowUiCallback methods. A successful order fires a pay event carrying the charge
 * certificate, and a PayResultEvent later hands its pay info to the presenter for verification.
 * Every exit goes through the overridden finish(), which returns mStatus as the result code and
 * mAmount under "count".
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.playingreward.R;
import com.nd.android.playingreward.utils.AppInstallUtil;
import com.nd.android.playingreward.utils.RewardErrorReporter;
import com.nd.android.playingreward.view.bean.PayResultEvent;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.activity.presenter.PayPresenter;
import com.nd.android.playingreward.view.widget.TopWarningBar;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardsPostResultInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import utils.SocialErrorMsgHelper;

/**
 * 一卡通打赏界面
 */
public abstract class RewardEmoneyBaseActivity extends SocialBaseCompatActivity
		implements View.OnClickListener, PayPresenter.IShowUiCallback {
	public static final String TAG = RewardEmoneyBaseActivity.class
			.getSimpleName();

	/**
	 * Filled in onCreate from the "REWARD_INFO" extra; findView and the subclass hooks read it, so
	 * they only run after the null check there passes.
	 */
	protected RewardInfo mRewardInfo;

	// 打赏钱款相关View
	protected TextView mTxtLabel;
	protected TextView mTxtUnit;
	protected EditText mEdtRewardMoney;
	protected Button mBtnReward;
	protected TextView mTxtRewardMoney;

	protected ProgressDialog mLoadingDlg;
	// 打赏后的状态码
	protected int mStatus = 0;
	protected PayPresenter mPresenter;
	protected TopWarningBar mWarningBar;
	protected Toolbar mToolbar;
	// 打赏金额(单位：分)
	protected int mMaxAmount;
	/**
	 * Only read in this class: it is returned to the caller as "count" on finish.
	 */
	protected int mAmount;

	protected ViewStub mVsUserInfoContainer;
	protected ImageView mIvAvatar;
	protected TextView mTvNickName;

	protected TextView mTvRewardUnit;

	/**
	 * Result code used when order creation fails, distinct from RESULT_OK (-1) and RESULT_CANCELED
	 * (0).
	 */
	protected static int ERROR = 30;
	/**
	 * Non-null only while the payment-query dialog is up; onDestroyDialog resets it to null.
	 */
	protected ProgressDialog mWaitDlg = null;

	public RewardEmoneyBaseActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reward_diam_activity);

		// Same key that RewardRmbActivity.startActivityForResult writes the RewardInfo under.
		mRewardInfo = (RewardInfo) this.getIntent().getSerializableExtra(
				"REWARD_INFO");
		// Finishing here still sets a result: mStatus 0 (RESULT_CANCELED) and mAmount 0.
		if (mRewardInfo == null) {
			Logger.e(TAG, "REWARD_INFO is null");
			finish();
			return;
		}
		findView();
		initView();
		// Registered after views and presenter exist, so a PayResultEvent never reaches a
		// half-built screen; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void findView() {
		mBtnReward = (Button) findViewById(R.id.btn_reward);
		mTxtRewardMoney = (TextView) findViewById(R.id.txt_reward_money);
		mEdtRewardMoney = (EditText) findViewById(R.id.edt_reward_money);
		mTxtLabel = (TextView) findViewById(R.id.txt_money_table);
		mTxtUnit = (TextView) findViewById(R.id.txt_money_unit);
		mWarningBar = (TopWarningBar) findViewById(R.id.warning_bar);
		mToolbar =(Toolbar) findViewById(R.id.toolbar);
		mTvRewardUnit = (TextView) findViewById(R.id.tvRewardUnit);
		// The stub is inflated only on request, so mIvAvatar and mTvNickName stay null otherwise
		// and loadAvatarAndNickName must not run.
		if (mRewardInfo.getShowUserInfo()) {
			mVsUserInfoContainer = (ViewStub) findViewById(R.id.vsUserInfoContainer);
			mVsUserInfoContainer.inflate();
			mIvAvatar = (ImageView) findViewById(R.id.ivAvatar);
			mTvNickName = (TextView) findViewById(R.id.tvNickName);
			loadAvatarAndNickName();
		}	
	}

	private void loadAvatarAndNickName() {
		// Falls back to the receiver's id string when the name is empty, giving the label
		// something to show before the user lookup fills it.
		String recvUserName = TextUtils.isEmpty(mRewardInfo.getRecvUserName()) ? mRewardInfo
				.getRecvUserId() : mRewardInfo.getRecvUserName();
				long recvUserId = AppInstallUtil.parseLong(mRewardInfo.getRecvUserId());
		UserAdapterHelper.displayUser(recvUserId, mTvNickName,
				recvUserName, null);
		NDAvatarLoader.with(this).uid(recvUserId)
				.into(mIvAvatar);
	}
	
	protected void initView() {
		// The presenter is created before anything else so it exists before the button listener
		// below can trigger doRewardOp.
		initPresenter();
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(getTypeTitle());
		mBtnReward.setOnClickListener(this);
		mTxtUnit.setText(getTypeUnit());
		// 默认打赏额度
		mTxtRewardMoney.setText(String.valueOf(0));
		mTvRewardUnit.setText(getTypeUnit());
		// 动态获取最大打赏金额
		mMaxAmount = getMaxAmount();
		// Added after mMaxAmount is set, so a watcher checking the limit sees its final value.
		mEdtRewardMoney.addTextChangedListener(getTextChangedListener());
	}

	/**
	 * The subclass builds the order data and picks the channel; the result arrives in
	 * onCreateOrderSuccess or onCreateOrderFailed.
	 */
	protected void doRewardOp() {
		mPresenter.createAwardAndPlay(createAwardInfo(),
				getPlayType());
	}

	protected void initPresenter() {
		mPresenter = new PayPresenter(this, this);
	}

	protected abstract AwardInfo createAwardInfo();
	
	protected abstract String getPlayType();

	protected abstract int getMaxAmount();

	protected abstract TextWatcher getTextChangedListener();

	protected abstract String getTypeTitle();

	protected abstract String getTypeUnit();

	/**
	 * Stores the code first because the overridden finish() reads mStatus when it builds the
	 * result.
	 */
	public void finish(int status) {
		this.mStatus = status;
		finish();
	}

	@Override
	public void finish() {
		// For example, onPaySuccess ends with result RESULT_OK and extras {"count": mAmount}.
		Intent data = new Intent();
		data.putExtra("count", mAmount);
		setResult(mStatus, data);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		finish(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up navigation counts as a cancel, like the back key.
		this.mStatus = Activity.RESULT_CANCELED;
		finish();
		return super.onSupportNavigateUp();
	}

	protected void showWarningBar(String warningText) {
		// The text is replaced on every call, while a show is requested only when the bar is not
		// already shown.
		mWarningBar.setText(warningText);

		if (!mWarningBar.isShown()) {
			mWarningBar.requestShow();
		}
	}

	protected void hideWarningBar() {
		if (mWarningBar.getVisibility() != View.GONE) {
			mWarningBar.requestHide();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onDestroyDialog();
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyDialog() {
		// Nulling after dismiss makes a second call a no-op and lets showWaitDlg create a fresh
		// dialog.
		if (mWaitDlg != null && mWaitDlg.isShowing()) {
			mWaitDlg.dismiss();
			mWaitDlg = null;
		}
		dismissLoadingDlg();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnReward) {
			// 添加打赏按钮触发打赏
			hideSoftInputMethod();
			doRewardOp();
		}
	}

	protected void setHighTextColor(int color) {
		mTxtLabel.setTextColor(color);
		mTxtUnit.setTextColor(color);
		mEdtRewardMoney.setTextColor(color);
	}

	protected void hideSoftInputMethod() {
		// peekDecorView can be null before the window has a decor view; then there is no keyboard
		// to hide.
		View rootView = this.getWindow().peekDecorView();
		if (rootView != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(),
					0);
		}

	}

	@Override
	public void dismissLoadingDlg() {
		if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
			mLoadingDlg.dismiss();
			mLoadingDlg = null;
		}
	}

	@Override
	public void showLoadingDlg() {
		dismissLoadingDlg();
		// Empty texts, indeterminate and not cancelable; any earlier dialog is dismissed first so
		// only one is held.
		mLoadingDlg = ProgressDialog.show(this, "", "", true, false);
	}

	/**
	 * 显示等待支付提示框
	 */
	@Override
	public void showWaitDlg() {
		mWaitDlg = ProgressDialog.show(RewardEmoneyBaseActivity.this,
				"",
				this.getString(R.string.reward_querying_pay_result), true,
				true);
		// Cancelable by the back key only; the listener handles that cancel.
		mWaitDlg.setCanceledOnTouchOutside(false);
		mWaitDlg.setOnCancelListener(new WaitDialogCancelListener(this));
	}
	
	protected void payRequestSuccess(final AwardsPostResultInfo payResult, String payChannel) {

		// A missing result or an empty charge is handled like a failed order.
		if (payResult == null || TextUtils.isEmpty(payResult.getCharge())) {
			// 生成订单失败
			payRequestFailed(new Exception(getString(R.string.reward_create_order_error)));
		} else {
			// 获取到支付订单和支付证书，请求支付
			if(payResult.getAward() != null) {
				mPresenter.setmOrderId(payResult.getAward().getOrderId());
			}
			// Emoney sends the pay-certificate event, cash sends the consume-pay-certificate
			// event; any other channel sends nothing.
			if(RewardRmbActivity.PAY_PLAY_CHANNEL_EMONEY.equals(payChannel)){
				AppInstallUtil.triggerPayEvent(this, payResult.getCharge(),
						"payment_event_pay_certificate");
			}else if(RewardRmbActivity.PAY_PLAY_CHANNEL_CASH.equals(payChannel)){
				AppInstallUtil.triggerPayEvent(this, payResult.getCharge(),
						"payment_event_consume_pay_certificate");
			}

		}
	}
	
	/**
	 * 支付请求失败
	 */
	protected void payRequestFailed(Exception exception) {
		String errorMsg = this.getString(R.string.reward_pay_failed);
		Logger.e(TAG, errorMsg);
		dismissLoadingDlg();

		// DAO errors get their own toast text, with the generic pay-failed message as fallback.
		if(exception instanceof DaoException){
            SocialErrorMsgHelper.toastDaoErrorMsg(this,(DaoException)exception, errorMsg);
        }else{
            RewardErrorReporter.showError(exception, R.string.reward_pay_failed);
        }
	}

	/**
	 * Whatever thread calls this, verification is posted to the UI thread; the return value is
	 * always null.
	 */
	public MapScriptable handlePayResult(MapScriptable payInfo) {

		class PayResultRunnable implements Runnable {

			public PayResultRunnable(Context context, MapScriptable mPayInfo) {
				this.mPayInfo = mPayInfo;
			}

			@Override
			public void run() {
				mPresenter.beginVerifyPayStatus(mPayInfo);
			}

			MapScriptable mPayInfo;
		}
		runOnUiThread(new PayResultRunnable(this, payInfo));

		return null;
	}

	@Override
	public void onCreateOrderSuccess(AwardsPostResultInfo data, String playway) {
		dismissLoadingDlg();
		payRequestSuccess(data, playway);
	}
	@Override
	public void onCreateOrderFailed(Exception e) {
		payRequestFailed(e);
		// ERROR (30) tells the caller that the order could not be created.
		finish(ERROR);
	}
	
	@Override
	public void onPaySuccess() {
        finish(Activity.RESULT_OK);
	}
	@Override
	public void onPayFail() {
		RewardErrorReporter.showToast(R.string.reward_pay_failed);
		// Payment failure is reported as a cancel, so the caller does not treat it as paid.
		finish(Activity.RESULT_CANCELED);
	}
	
	@Override
	public void onPayWaiting() {
		// A pending payment is still returned as RESULT_OK; the dialogs are dismissed after
		// finish() because finish only schedules destruction.
		RewardErrorReporter.showToast(R.string.reward_charge_search_pay_success);
		finish(Activity.RESULT_OK);
		onDestroyDialog();
	}
	
	/**
	 * EventBus calls this on the main thread for each PayResultEvent posted while the activity is
	 * registered.
	 */
	public void onEventMainThread(PayResultEvent event) {
		Logger.d(TAG, "onEventMainThread");
		if (event != null) {
			handlePayResult(event.getPayInfo());
		}
	}
}
