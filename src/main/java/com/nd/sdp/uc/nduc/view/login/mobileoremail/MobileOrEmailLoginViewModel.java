/*
 * Drives the login screen where one field accepts either a mobile number or an email address, plus
 * a password. The constructor builds the mixed account input module and wires two listeners into
 * it. Text changes enable the complete button only when the account and the password are both
 * non-empty. Losing focus validates the account and, when registration is enabled, asks the server
 * whether the account exists, offering a register dialog if it does not. The overridden hooks feed
 * the base login flow: checkParams requires a valid mobile or email, and the bundle, other params
 * and login name branch on whether the account is a mobile or contains "@".
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMMixedMobileOrEmail;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileOrEmailLoginViewModel extends LoginFragmentViewModel {
    private AIMMixedMobileOrEmail mAccountInputModule;

    /**
     * Mirrors onPasswordInputTextChanged: each listener tests the field that changed plus the
     * other field, so whichever changes last decides whether the button is enabled.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // 仅当失去焦点时检查账号
            if (hasFocus) {
                return;
            }
            // An empty account returns silently; only non-empty input that is neither a valid
            // mobile nor a valid email leads to the toast below.
            String account = mAccountInputModule.getAccount();
            if (TextUtils.isEmpty(account)) {
                return;
            }

            // A valid mobile takes precedence and the email branch is then never tried. The
            // checked value is the region code directly followed by the number with no separator,
            // so region code R and number N give RN.
            String validMobileNumber = mAccountInputModule.getValidMobile();
            boolean isAccountMobile = true;
            String accountToBeChecked = null;
            if (!TextUtils.isEmpty(validMobileNumber)) {
                accountToBeChecked = getMobileRegionCode() + validMobileNumber;
            } else {
                isAccountMobile = false;
                String validEmail = mAccountInputModule.getValidEmail();
                if (!TextUtils.isEmpty(validEmail)) {
                    accountToBeChecked = validEmail;
                }
            }
            if (TextUtils.isEmpty(accountToBeChecked)) {
                MobileOrEmailLoginViewModel.this.toast(R.string.nduc_input_correct_account);
                return;
            }
            // With registration turned off there is no register flow to offer, so the remote
            // existence check is skipped entirely.
            if (!ConfigPropertyHelper.openRegisterFunction()) {
                return;
            }
            // A mobile account is checked whenever registration is open, while an email account
            // also needs the email feature enabled. The request runs on the io scheduler and the
            // result arrives on the main thread, where the dialog can be shown.
            if (isAccountMobile || ConfigPropertyHelper.openEmailFunction()) {
                // 检查账号是否存在
                RemoteDataHelper.accountExistObservable(accountToBeChecked)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean exist) {
                                // Only a false result opens the dialog; onError and onCompleted do
                                // nothing, so no dialog appears unless a result arrives.
                                if (!exist) {
                                    showAccountUnregisterDialog();
                                }
                            }
                        });
            }
        }
    };

    public MobileOrEmailLoginViewModel(String account, String mobileRegionCode) {
        super();
        // init runs before the module is built so the common views exist; the module then receives
        // both listeners defined above.
        init();
        mAccountInputModule = AIMMixedMobileOrEmail.Builder.create(getMldController())
                .withAccount(account)
                .withMobileRegionCode(mobileRegionCode)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        setPasswordInputVisibility(View.VISIBLE);
        // Focus goes to the account field when no account was passed in, otherwise straight to the
        // password because the account is already filled.
        if (TextUtils.isEmpty(account)) {
            mAccountInputModule.requestAccountItemFocus();
        }else {
            requestPasswordItemFocus();
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Initiation.
     */
    private void init() {
        initCommonViews();
        setSubtitleText(R.string.nduc_mobile_or_email_login);
    }

    /**
     * 显示账号未注册对话框.
     */
    private void showAccountUnregisterDialog() {
        String account = getAccount();
        // The message and register flow are chosen from the raw field text: all digits counts as a
        // mobile, anything else is treated as an email.
        final boolean isMobile = ValidatorUtil.isNumbers(account);
        int msgResId = isMobile ? R.string.nduc_unregister_mobile_message : R.string.nduc_unregister_email_message;
        String msg = String.format(getResources().getString(msgResId), account);
        final DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();

        builder.withMsg(msg).withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle;
                if (isMobile){
                    bundle = BundleHelper.create()
                            // 区分去注册页不同情况，直接进入手机或者邮箱注册流程
                            .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE)
                            .withMobile(account)
                            .withMobileRegionCode(getMobileRegionCode())
                            .build();
                }else{
                    bundle = BundleHelper.create()
                            .withActionId(NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL)
                            .withEmail(account)
                            .build();
                }

                // Opens the register screen with request code 6, preset to the mobile or email
                // flow with the entered account, plus the region code for a mobile.
                startActivityForResult(6, NdUcRegisterActivity.class, bundle, getThis());
            }
        }).withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing re-input returns focus to the account field so the user can correct it.
                mAccountInputModule.requestAccountItemFocus();
            }
        });
        showDialog(builder.build());
    }

    private String getMobileRegionCode() {
        return mAccountInputModule.getMobileRegionCode();
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        return BundleHelper.create()
                .withAccount(getAccount())
                .withPassword(getPasswordInput())
                .withMobileRegionCode(mAccountInputModule.getMobileRegionCode())
                .withLoginNameType(getAccount().contains("@") ? 5 : 2)
                .build();
    }



    @Override
    protected int getCurrentLoginMode() {
        return 2;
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
        // Login may proceed only when the module yields a valid mobile or a valid email; a
        // non-empty but invalid entry fails here.
        return !TextUtils.isEmpty(mAccountInputModule.getValidMobile())
                || !TextUtils.isEmpty(mAccountInputModule.getValidEmail());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // Uses the same "@" test as getLoginCheckBundle to label the account as email or mobile;
        // the region code is included for both kinds.
        return OtherParamsBuilder.create()
                .withLoginNameType(getAccount().contains("@") ? "email" : "mobile")
                .withCountryCode(getMobileRegionCode())
                .build();
    }

    @Override
    protected String getLoginName(){
        // Builds the same value as the focus check: the region code plus the mobile when the
        // mobile is valid, otherwise the valid email, and an empty string rather than null when
        // neither is valid.
        String loginName;
        String mobile = mAccountInputModule.getValidMobile();
        if(!TextUtils.isEmpty(mobile)){
            loginName = getMobileRegionCode() + mobile;
        }else{
            loginName = mAccountInputModule.getValidEmail();
            loginName = TextUtils.isEmpty(loginName) ? "" : loginName;
        }
        return loginName;
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s)
                && !TextUtils.isEmpty(getAccount()));
    }

}
