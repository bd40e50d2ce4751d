/*
 * Shows the signed-in user's mobile number and lets them start changing it. Every onResume reloads
 * user info on the network executor, stores the User in mUser and shows the number, a
 * string-resource prompt when the number is empty, or a network-error toast on AccountException.
 * The Next button hides the keyboard and asks for confirmation. On OK it either opens
 * UcUnbindMobileActivity with the current number when UcComponentUtils.isSdpMigrated is true, or
 * opens the update_mobile component page.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.ui.GlobalToast;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

public class UcSettingUpdateMobileActivity extends UcBaseActivity {
	private static final String TAG = "UcSettingUpdateMobileActivity";
	private InputMethodManager mInputMethodManager;
	/**更换手机*/
	private final static int REQUEST_CODE_UPDATE_MOBILE = 1;

	/**
	 * Written on the background thread in refreshMobile and read on the main thread when the user
	 * confirms; it stays null until a load succeeds, and then the unbind screen is started without
	 * the mobile extra.
	 */
	private User mUser;
	private Button mBtnNext;
	private TextView mTvMobilePhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.uc_component_activity_setting_update_mobile);
		setTitle(R.string.uc_component_mobile_phone);

		initComponent();
		initEvent();
		UcComponentUtils.useDataAnalytics(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume lets the shown number update after returning from the
		// change-number flow.
		refreshMobile();
	}

	private void initComponent() {
		mInputMethodManager = (InputMethodManager) getSystemService(UcSettingUpdateMobileActivity.INPUT_METHOD_SERVICE);
		mBtnNext = (Button) findViewById(R.id.btn_next);
		mTvMobilePhone = (TextView) findViewById(R.id.tv_mobile_phone);
	}

	protected void initEvent() {
		mBtnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The keyboard is hidden only when a view has focus, because the window token is
				// taken from the focused view.
				if (mInputMethodManager != null
						&& UcSettingUpdateMobileActivity.this.getCurrentFocus() != null) {
					mInputMethodManager.hideSoftInputFromWindow(
							UcSettingUpdateMobileActivity.this.getCurrentFocus()
									.getWindowToken(), 0);
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						UcSettingUpdateMobileActivity.this);
				builder.setMessage(R.string.uc_component_mobile_change_mobile_phone_tip);
				builder.setTitle(R.string.uc_component_mobile_change_mobile_phone);
				builder.setPositiveButton(
						R.string.uc_component_mobile_change_mobile_phone_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
                                // The two flows differ: the migrated case passes the known number
                                // to a local activity, the other opens a component page by URI
                                // with no extras.
                                if (UcComponentUtils.isSdpMigrated()) {
                                    Intent intent = new Intent(UcSettingUpdateMobileActivity.this, UcUnbindMobileActivity.class);
									if (mUser != null) {
										intent.putExtra("mobile", mUser.getMobile());
									}
									startActivity(intent);
                                } else {
                                    AppFactory.instance().goPage(UcSettingUpdateMobileActivity.this, "cmp://com.nd.sdp.component.nduccomponent/update_mobile");
                                }

								dialog.dismiss();
							}
						});
				builder.setNegativeButton(R.string.uc_component_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	private void refreshMobile() {
		// The result type carries the outcome: a String mobile number, the caught
		// AccountException, or null when there is no current user or no user info; null leaves the
		// screen unchanged.
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				Object object = null;
				try {
					if (UCManager.getInstance().getCurrentUser() != null) {
						User _user = UCManager.getInstance().getCurrentUser().getUserInfo(true);
						if (_user != null) {
							mUser = _user;
							object = _user.getMobile();
						}
					}
				} catch (AccountException e) {
					object = e;
				}
				return object;
			}

			@Override
			protected void onPostExecute(Object o) {
				if (o != null) {
					if (o instanceof String) {
						String mobile = (String) o;
						// An empty number is replaced by a prompt string so the field is never
						// shown blank after a successful load.
						if (TextUtils.isEmpty(mobile)) {
							mobile = UcSettingUpdateMobileActivity.this.getResources()
									.getString(R.string.uc_component_mobile_add_phone_number);
						}
						mTvMobilePhone.setText(mobile);
					} else if (o instanceof AccountException) {
						GlobalToast.showToast(UcSettingUpdateMobileActivity.this,
								R.string.uc_component_network_error, Toast.LENGTH_SHORT);
					}
				}
				super.onPostExecute(o);
			}
		}.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
	}

	@Override
	protected void onDestroy() {
		// Exceptions while hiding the keyboard or clearing fields are only printed, so
		// super.onDestroy still runs.
		try {
			if (mInputMethodManager != null
					&& UcSettingUpdateMobileActivity.this.getCurrentFocus() != null) {
				mInputMethodManager.hideSoftInputFromWindow(
						UcSettingUpdateMobileActivity.this.getCurrentFocus()
								.getWindowToken(), 0);
			}
			mBtnNext = null;
			mInputMethodManager = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
