/*
 * Runs an email-and-verification-code login screen on top of LoginFragmentViewModel. The
 * constructor builds an email input module and a code-sending module. Listeners on both modules
 * enable the complete button only when the account text and the code are both present. When the
 * account field loses focus with a valid email and registration is configured on, an existence
 * query runs off the main thread, and an unknown account gets a dialog offering registration or
 * re-entry. The overridden protected hooks supply the validity check, login request, login name
 * and check bundle for the inherited login flow.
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
import com.nd.sdp.uc.nduc.model.accountinput.AIMEmail;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmailCodeLoginViewModel extends LoginFragmentViewModel {

    private AIMEmail mAccountInputModule;
    private SendVerificationCodeModule mSendVerificationCodeModule;

    /**
     * Re-evaluates the complete button on every account edit: it is enabled only when the new text
     * and the current verification code are both non-empty, so clearing either field disables it.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getVerificationCode())) ;
        }
    };

    /**
     * Acts only on blur: an empty field is ignored, text that is not a valid email gets a toast,
     * and a valid email triggers a remote existence check when registration is available.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String account = mAccountInputModule.getAccount();
                if (!TextUtils.isEmpty(account)) {
                    String validEmail = mAccountInputModule.getValidEmail();
                    if (TextUtils.isEmpty(validEmail)) {
                        toast(R.string.nduc_input_correct_account);
                    } else {
                        if (canRegister()) {
                            // The query runs on an IO thread and delivers on the main thread so
                            // the dialog can be shown from onNext; completion and errors produce
                            // no UI.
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
                                            // email, so the user is offered registration instead
                                            // of a failing login.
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
     * builder; account pre-fills the email field.
     */
    public EmailCodeLoginViewModel(String account) {
        super();
        initCommonViews();
        setSubtitleText(R.string.nduc_email_code_login);

        mAccountInputModule = AIMEmail.Builder.create(getMldController())
                .withEmail(account)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();

        mSendVerificationCodeModule = SendVerificationCodeModule.newInstance(getMldController(), new SendVerificationCodeModule.OnVerifyCodeModelListener() {
            @Override
            public String getAccount() {
                return EmailCodeLoginViewModel.this.getAccount();
            }

            @Override
            public String getRegionCode() {
                return "";
            }

            @Override
            public void onUnregister(String account) {
                // The dialog appears only when registration is possible; otherwise a plain toast
                // reports the unregistered email.
                if (canRegister()) {
                    showAccountUnregisterDialog();
                } else {
                    toast(R.string.nduc_email_unregister);
                }
            }
        });

        // Marks the module as sending to an email and asks it to check that the account exists.
        mSendVerificationCodeModule.setIsEmail(true);
        mSendVerificationCodeModule.setCheckAccountExist(true);

        // Complements the text listener: when the code module's enable state changes, the button
        // follows it, but only while the account is non-empty.
        mSendVerificationCodeModule.setOnEnableChangedListener(new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteButtonEnable(!TextUtils.isEmpty(getAccount()) && enable);
            }
        });

        // A code replaces the password on this screen, so the code input is shown and the password
        // input hidden.
        setVerificationCodeInputVisibility(View.VISIBLE);
        setPasswordInputVisibility(View.GONE);
    }

    private String getVerificationCode() {
        return mSendVerificationCodeModule.getVerificationCode();
    }

    private void showAccountUnregisterDialog() {
        // Captured once as final so the registration screen receives the address shown in the
        // message, even if the field changes while the dialog is open.
        final String account = getAccount();
        String msg = String.format(getResources().getString(R.string.nduc_unregister_email_message), account);

        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(msg)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = BundleHelper.create()
                                .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL)
                                .withEmail(account)
                                .build();
                        // Opens registration by email, prefilled with that address, using request
                        // code 6.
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

    /**
     * Both the register and the email functions must be switched on in configuration; when false,
     * the blur check is skipped and onUnregister only toasts.
     */
    private boolean canRegister() {
        return ConfigPropertyHelper.openRegisterFunction() && ConfigPropertyHelper.openEmailFunction();
    }

    @Override
    protected Observable<Object> loginObservable() {
        // Sends the raw field text, not the validated email that getLoginName returns, together
        // with the entered code.
        return RemoteDataHelper.emailCodeLoginObservable(getAccount(), getVerificationCode());
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Login name type 8 is the same value getCurrentLoginMode returns.
        return BundleHelper.create()
                .withAccount(getAccount())
                .withLoginNameType(8)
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
        // Valid only when the input module yields a non-empty valid email.
        return !TextUtils.isEmpty(mAccountInputModule.getValidEmail());
    }

    @Override
    protected String getLoginName() {
        return mAccountInputModule.getValidEmail();
    }

    @Override
    protected int getCurrentLoginMode() {
        return 8;
    }

    @Override
    public SendVerificationCodeModule getSendVerificationCodeModule() {
        return mSendVerificationCodeModule;
    }
}
