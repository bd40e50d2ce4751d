/*
 * Binds the current user to an organization account. The user enters a login name and a password,
 * plus an image identify code once the server has asked for one. doBinding validates the input and
 * splits the login name into user and organization codes. It then calls the SDK's
 * boundByOrgAccount on an IO thread under the base class's progress dialog. Success finishes with
 * RESULT_OK. Failure shows a message and, for identify-code errors, reveals and refreshes the code
 * input for the next attempt. The show-password toggle appears only when the login page config
 * enables it.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.ui.GlobalToast;
import com.nd.sdp.uc.nduc.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcBoundByOrgAccountActivity extends UcBaseActivity {

    private EditText mEtLoginName;
    private EditText mEtPassword;
    private InputIdentifyCodeView mIicvIdentifyCode;
    private View mLine;
    private Button mBtnBind;
    private ImageView mIvDeleteLoginName;
    private ImageView mIvDeletePassword;
    private ImageView mIvShowPassword;
    /**
     * Organization used when the login name has no "@" part.
     */
    private String mOrgCode;
    private boolean mShowPasswordSwitch;
    /**
     * Current show-password state, flipped by each tap on the eye icon.
     */
    private boolean mIsClearTextPassword;
    private InputMethodManager mInputMethodManager;
    /**
     * Pending bind request, cancelled in onDestroy.
     */
    private Subscription mBoundSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_bound_by_org_account);
        // Must run before initViews, which uses mShowPasswordSwitch to decide whether the eye icon
        // is shown and wired.
        readConfig();
        initViews();
    }

    private void readConfig() {
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
        mOrgCode = UcComponentUtils.getPropertyOrgName();
    }

    private void initViews() {
        setTitle(R.string.uc_component_binding_an_existing_account);
        mEtLoginName = (EditText) findViewById(R.id.et_login_name);
        findViewById(R.id.iv_delete_login_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtLoginName.setText("");
            }
        });
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.iv_delete_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPassword.setText("");
            }
        });
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        if (mShowPasswordSwitch) {
            mIvShowPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsClearTextPassword = !mIsClearTextPassword;
                    setShowPassword(mIsClearTextPassword);
                }
            });
        }
        mIicvIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.iicv_identify_code);
        mLine = findViewById(R.id.view4);
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBinding();
            }
        });
    }

    private void doBinding() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the keyboard only when the window's soft-input state is unspecified, leaving
        // explicitly configured modes alone.
        if ((getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            if (getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }

        // The login name is used untrimmed, while the password below is trimmed before the empty
        // check and the request.
        String loginName = mEtLoginName.getText().toString();
        if (TextUtils.isEmpty(loginName)) {
            GlobalToast.showToast(this, getString(R.string.uc_component_login_empty_name), Toast.LENGTH_SHORT);
            return;
        }

        final String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            GlobalToast.showToast(this, getString(R.string.uc_component_login_empty_psw), Toast.LENGTH_SHORT);
            return;
        }

        String identifyCode = "";

        // The identify code is required only while its view is visible; otherwise an empty code is
        // sent.
        if (mIicvIdentifyCode.getVisibility() == View.VISIBLE) {
            identifyCode = mIicvIdentifyCode.getCode();
            if (TextUtils.isEmpty(identifyCode)) {
                GlobalToast.showToast(this, getString(R.string.uc_component_input_identify_code), Toast.LENGTH_SHORT);
                return;
            }
        }

        String orgUserCode;
        String orgCode;
        // For example "u1@org1" gives user "u1" and org "org1". Both "a@b@c" (3 parts) and "u1@"
        // (split drops the trailing empty part, leaving 1) are rejected. "@org1" gives an empty
        // user code.
        if (loginName.contains("@")) {
            String[] split = loginName.split("@");
            if (split.length != 2) {
                GlobalToast.showToast(this, getString(R.string.uc_component_invalid_login_name), Toast.LENGTH_SHORT);
                return;
            }
            orgUserCode = split[0];
            orgCode = split[1];
        } else {
            orgUserCode = loginName;
            orgCode = mOrgCode;
        }

        final String finalIdentifyCode = identifyCode;
        showDialog();
        final String finalOrgUserCode = orgUserCode;
        final String finalOrgCode = orgCode;
        // The SDK call is blocking, so it runs on an IO thread; results come back on the main
        // thread to touch views.
        mBoundSubscribe = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().
                            boundByOrgAccount(finalOrgUserCode, finalOrgCode, password, finalIdentifyCode);
                    // The single onNext is what triggers the success action; onCompleted alone
                    // would not.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        dismissDialog();
                        GlobalToast.showToast(UcBoundByOrgAccountActivity.this, R.string.uc_component_mobile_phone_success, Toast.LENGTH_SHORT);
                        // RESULT_OK tells the calling screen that the binding succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();

                        // Generic bind failure, used for non-SDK errors and when the error code
                        // has no mapped message.
                        int message = R.string.uc_component_bind_fail;
                        if (throwable instanceof NdUcSdkException) {
                            NdUcSdkException ndUcSdkException = (NdUcSdkException) throwable;

                            String errorCode = ndUcSdkException.getErrorCode();
                            message = UcErrorCodeUtil.getMessageId(errorCode, message);

                            // Either error means the server wants an identify code, so the input
                            // and its divider line become visible for the next attempt.
                            if (TextUtils.equals(errorCode, "UC/IDENTIFY_CODE_REQUIRED")
                                    || TextUtils.equals(errorCode, "INVALID_IDENTIFY_CODE")) {
                                mIicvIdentifyCode.setVisibility(View.VISIBLE);
                                mLine.setVisibility(View.VISIBLE);
                            }

                            // A visible code is refreshed after any SDK error, so a used or wrong
                            // code is never retried.
                            if (mIicvIdentifyCode.getVisibility() == View.VISIBLE) {
                                mIicvIdentifyCode.refresh();
                            }
                        }

                        GlobalToast.showToast(UcBoundByOrgAccountActivity.this, message, Toast.LENGTH_SHORT);
                    }
                });
    }

    private void setShowPassword(boolean isClearTextPassword) {
        mIvShowPassword.setSelected(isClearTextPassword);
        // Changing the transformation method resets the cursor, so the selection is saved here and
        // restored after.
        int start = mEtPassword.getSelectionStart();
        int end = mEtPassword.getSelectionEnd();
        mEtPassword.setTransformationMethod(isClearTextPassword ? null : new PasswordTransformationMethod());
        mEtPassword.setSelection(start, end);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late result from dismissing dialogs, showing toasts or finishing a
        // destroyed activity.
        if (mBoundSubscribe != null) {
            mBoundSubscribe.unsubscribe();
        }
    }
}
