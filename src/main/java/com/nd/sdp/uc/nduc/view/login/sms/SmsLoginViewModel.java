/*
 * Runs an SMS login screen on top of LoginFragmentViewModel: a mobile number with a region code
 * plus a texted verification code. The constructor builds a mobile input module and a code-sending
 * module whose listeners together enable the complete button only when the number and the code are
 * both present. When the number field loses focus with a valid mobile and registration is
 * configured on, an existence query keyed by region code plus number runs off the main thread, and
 * an unknown number gets a dialog offering registration or re-entry. The overridden hooks supply
 * validation, the login request, the login name, extra parameters and the check bundle for the
 * inherited flow.
 */
package com.nd.sdp.uc.nduc.view.login.sms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMMobile;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsLoginViewModel extends LoginFragmentViewModel {

    private AIMMobile mAccountInputModule;
    private SendVerificationCodeModule mSendVerificationCodeModule;

    /**
     * Re-evaluates the complete button on every number edit: it is enabled only when the new text
     * and the current verification code are both non-empty.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getVerificationCode())) ;
        }
    };

    /**
     * Acts only on blur: an empty field is ignored, an invalid number gets a toast, and a valid
     * number triggers a remote existence check when registration is available.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String account = mAccountInputModule.getAccount();
                if (!TextUtils.isEmpty(account)) {
                    String validMobile = mAccountInputModule.getValidMobile();
                    if (TextUtils.isEmpty(validMobile)) {
                        toast(R.string.nduc_input_correct_account);
                    } else {
                        if (canRegister()) {
                            // Queries with getLoginName, so the region code is part of the
                            // looked-up name; the query runs on an IO thread and delivers on the
                            // main thread, and completion and errors produce no UI.
                            RemoteDataHelper.accountExistObservable(getLoginName())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            // A false result means no account exists for this
                                            // number, so the user is offered registration.
                                            if (!aBoolean) {
                                                showAccountUnregisterDialog();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    };

    /**
     * The listener fields are initialised before this body runs, so they can be handed to the
     * builder; account and mobileRegion pre-fill the number and its region.
     */
    public SmsLoginViewModel(String account, String mobileRegion) {
        super();
        initCommonViews();
        setSubtitleText(R.string.nduc_sms_login);

        mAccountInputModule = AIMMobile.Builder.create(getMldController())
                .withMobile(account)
                .withMobileRegionCode(mobileRegion)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();

        mSendVerificationCodeModule = SendVerificationCodeModule.newInstance(
                getMldController(), new SendVerificationCodeModule.OnVerifyCodeModelListener() {
                    @Override
                    public String getAccount() {
                        return SmsLoginViewModel.this.getAccount();
                    }

                    @Override
                    public String getRegionCode() {
                        // The code module reads the region from the input module at call time, so
                        // a region changed after construction is still used.
                        return SmsLoginViewModel.this.getMobileRegionCode();
                    }

                    @Override
                    public void onUnregister(String account) {
                        // The dialog appears only when registration is possible; otherwise a toast
                        // reports the unregistered number.
                        if (canRegister()) {
                            showAccountUnregisterDialog();
                        } else {
                            toast(R.string.nduc_mobile_unregister);
                        }
                    }
                });

        // Complements the text listener: the button follows the code module's enable state, but
        // only while the number is non-empty.
        mSendVerificationCodeModule.setOnEnableChangedListener(new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteButtonEnable(!TextUtils.isEmpty(getAccount()) && enable);
            }
        });
        // Unlike the email screen, setIsEmail is not called; only the account-existence check is
        // switched on.
        mSendVerificationCodeModule.setCheckAccountExist(true);

        setVerificationCodeInputVisibility(View.VISIBLE);
        setPasswordInputVisibility(View.GONE);
        // With no pre-filled number the account field gets focus; otherwise focus goes to the
        // inherited requestPasswordItemFocus target.
        if (TextUtils.isEmpty(account)) {
            mAccountInputModule.requestAccountItemFocus();
        } else {
            requestPasswordItemFocus();
        }
    }

    private String getVerificationCode() {
        return mSendVerificationCodeModule.getVerificationCode();
    }

    private void showAccountUnregisterDialog() {
        // Captured once as final so the registration screen receives the number shown in the
        // message, even if the field changes while the dialog is open.
        final String account = getAccount();
        String msg = String.format(getResources().getString(R.string.nduc_unregister_mobile_message), account);

        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(msg)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The region code is read when the button is pressed, not when the dialog
                        // opens, and is passed along with the number.
                        Bundle bundle = BundleHelper.create()
                                .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE)
                                .withMobile(account)
                                .withMobileRegionCode(getMobileRegionCode())
                                .build();
                        // Opens registration by mobile using request code 6.
                        startActivityForResult(6, NdUcRegisterActivity.class, bundle, getThis());
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAccountInputModule.requestAccountItemFocus();
                    }
                });
        showDialog(builder.build());
    }

    private String getMobileRegionCode() {
        return mAccountInputModule.getMobileRegionCode();
    }

    /**
     * Only the register function is checked here; the email screen also requires the email
     * function.
     */
    private boolean canRegister() {
        return ConfigPropertyHelper.openRegisterFunction();
    }

    @Override
    protected Observable<Object> loginObservable() {
        // Sends the raw field text, the entered code and the region code as separate values rather
        // than the combined login name.
        return RemoteDataHelper.smsLoginObservable(getAccount(), getVerificationCode(), getMobileRegionCode());
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Login name type 1 is the same value getCurrentLoginMode returns.
        return BundleHelper.create()
                .withAccount(getAccount())
                .withMobileRegionCode(getMobileRegionCode())
                .withLoginNameType(1)
                .build();
    }

    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    @Override
    protected boolean checkParams() {
        // Valid only when the input module yields a non-empty valid mobile.
        return !TextUtils.isEmpty(mAccountInputModule.getValidMobile());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // Extra login parameters name the type as "mobile" and carry the region as the country
        // code.
        return OtherParamsBuilder.create().withLoginNameType("mobile")
                .withCountryCode(getMobileRegionCode())
                .build();
    }

    @Override
    protected String getLoginName() {
        // Joins region code and number with no separator: region "+1" and mobile "5551234" give
        // "+15551234".
        String validMobile = mAccountInputModule.getValidMobile();
        return getMobileRegionCode() + validMobile;
    }

    @Override
    protected int getCurrentLoginMode() {
        return 1;
    }

    @Override
    public SendVerificationCodeModule getSendVerificationCodeModule() {
        return mSendVerificationCodeModule;
    }
}
