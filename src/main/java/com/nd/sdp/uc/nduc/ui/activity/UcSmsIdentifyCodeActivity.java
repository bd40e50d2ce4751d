/*
 * Screen where the user, whose mobile number and region arrive as intent extras and are shown
 * read-only, enters a captcha code and submits it. The submit button is enabled only while the
 * code field holds at least four characters. Each press runs a new CheckCaptchaTask, which reads
 * the TId and code from InputIdentifyCodeView on the main thread, checks them with UCManager in
 * the background behind a progress dialog, and on success returns both to the caller with
 * RESULT_OK. On failure it shows a toast and, for three error codes, refreshes the captcha.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.ui.GlobalToast;
import com.nd.sdp.uc.nduc.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.nduc.ui.view.InputMobileView;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

public class UcSmsIdentifyCodeActivity extends UcBaseActivity {
	private static final String TAG = "UcSmsIdentifyCodeActivity";
	private InputMobileView mInputMobile;
	private String mMobile;
	/**
	 * Defaults to 0 when the caller gives no regionCode extra.
	 */
	private int regionCode;
	private String regionDisplayName;
	private Button mBtnIdentifyCode;
	private TextView mTvTip;
	private CheckCaptchaTask mCheckCaptchaTask;
	private boolean mHasIdentifyCode = false;
	private View mIdentifyCodeLayout;
	private InputIdentifyCodeView mEdtIdentifyCode;
	private String mOrg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMobile = getIntent().getStringExtra("mobile");
		regionCode = getIntent().getIntExtra("regionCode", 0);
		regionDisplayName = getIntent().getStringExtra("regionDisplayName");

		initData();
		setContentView(R.layout.uc_component_activity_sms_identifycode);
		setTitle(R.string.uc_component_verification_code);
		initComponent();
		initEvent();
		UcComponentUtils.useDataAnalytics(this);
	}

	private void initData() {
		// The org is read from the "org" property only when no VORG name is set; otherwise mOrg
		// stays "".
		if (TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
			mOrg = UcComponentUtils.getProperty("org", "");
		}
	}

	private void initEvent() {
		// The int region code is turned into its display string by RegionCodeUtil before being
		// shown with the region name.
		mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), regionDisplayName);
		mBtnIdentifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new task is created per click because an AsyncTask instance can run only once.
				mCheckCaptchaTask = new CheckCaptchaTask();
				mCheckCaptchaTask.execute();
			}
		});

		mEdtIdentifyCode.setTextWatcher(mEdtIdentifyCodeWatch);
	}

	private void initComponent() {
		mTvTip = (TextView) findViewById(R.id.tv_tip);
		mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
		mInputMobile.setMobilePhone(mMobile);
		// The number comes from the caller and cannot be edited here.
		mInputMobile.setEnabled(false);

		mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
		mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
		// Loads a captcha as soon as the screen is built.
		mEdtIdentifyCode.refresh();

		mBtnIdentifyCode = (Button) findViewById(R.id.btn_sms_identifycode);
		if (mBtnIdentifyCode != null) {
			// Starts disabled, since mHasIdentifyCode is false until text arrives.
			mBtnIdentifyCode.setEnabled(mHasIdentifyCode);
		}
	}

	private TextWatcher mEdtIdentifyCodeWatch = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Four characters is the threshold: "123" keeps the button disabled, "1234" enables
			// it, and deleting back to three disables it again.
			if (s.length() >= 4) {
				mHasIdentifyCode = true;
			} else {
				mHasIdentifyCode = false;
			}

			if (mBtnIdentifyCode != null) {
				mBtnIdentifyCode.setEnabled(mHasIdentifyCode);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	@Override
	protected void onDestroy() {
		try {
			if (getCurrentFocus() != null) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
						UcSmsIdentifyCodeActivity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
			}
			mInputMobile = null;
			mBtnIdentifyCode = null;
			mTvTip = null;
			mOrg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void showDialog() {
		// Supplies the SMS-verify message for the progress dialog shown in onPreExecute.
		showDialog(getString(R.string.uc_component_sms_verify));
	}

	private class CheckCaptchaTask extends AsyncTask<Void, Void, Boolean> {
		private ResourceException mResourceException = null;
		private String mTId;
		private String mIdentifyCode;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Read in onPreExecute on the main thread, so doInBackground only uses the copied
			// fields and never touches the view.
			mTId = mEdtIdentifyCode.getTId();
			mIdentifyCode = mEdtIdentifyCode.getCode();

			// Without a TId the code is cleared, so an empty code is sent along with the empty
			// TId.
			if (TextUtils.isEmpty(mTId)) {
				mIdentifyCode = "";
			}

			showDialog();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				UCManager.getInstance().checkCaptcha(UcComponentUtils.getCaptchaAppId(), mTId, mIdentifyCode);
			} catch (ResourceException e) {
				mResourceException = e;
			}
			// The Boolean is always false; onPostExecute decides success solely by whether
			// mResourceException was set.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean checkCaptchaResponse) {
			dismissDialog();
			if (mResourceException != null) {
				ExtraErrorInfo extraErrorInfo = mResourceException.getExtraErrorInfo();
				if (extraErrorInfo != null) {
					String code = extraErrorInfo.getCode();
					// These three codes refresh the captcha so a new one is shown; for any other
					// error the current one is kept, but the invalid-code toast appears for every
					// ResourceException.
					if (TextUtils.equals("UC/INVALID_IDENTIFY_CODE", code)
							|| TextUtils.equals("UC/CAPTCHA_TIMES_ERROR", code)
							|| TextUtils.equals("UC/CAPTCHA_EXPIRE", code)) {
						mEdtIdentifyCode.refresh();
					}
				}

				GlobalToast.showToast(UcSmsIdentifyCodeActivity.this,
						R.string.uc_component_identify_code_invalid, Toast.LENGTH_SHORT);
			} else {
				// Reusing the starting intent means the result also carries the original extras
				// (mobile, regionCode, regionDisplayName) besides TId and IdentifyCode.
				Intent intent = getIntent();
				Bundle bundle = new Bundle();
				bundle.putString("TId", mTId);
				bundle.putString("IdentifyCode", mIdentifyCode);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

}
