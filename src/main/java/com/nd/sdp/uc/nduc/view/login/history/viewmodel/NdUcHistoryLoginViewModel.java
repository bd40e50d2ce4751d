/*
 * Drives the sign-in screen for an account that has signed in on this device before, using a saved
 * record from the recent-login list. The constructor copies that record into fields and masks the
 * account for display. The saved login-name type then decides three things: whether the form asks
 * for a password or a verification code, which authentication call complete() makes, and which
 * post-login check it starts afterwards. complete() runs the SDK call on an IO thread and turns an
 * account-locked error into a suspension-time lookup. It handles the result on the main thread. A
 * success hands a Bundle to LoginCheckModel, and the check's listener reports the final result to
 * the host.
 */
package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.login.LoginFragment;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.EmailLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 曾登录过的账号登录
 */

public class NdUcHistoryLoginViewModel extends BaseViewModel implements SendVerificationCodeModule
        .OnVerifyCodeModelListener {
    private static final String TAG = NdUcHistoryLoginViewModel.class.getSimpleName();

    /**
     * Holds the masked form of the account built by markAccount, so the full account is not
     * displayed.
     */
    private CommonViewParams accountInputVp = new CommonViewParams();
    //显示至UI上的机构名称
    private CommonViewParams orgNameVp = new CommonViewParams();
    /**
     * Its visibility and focus are set in initInputView. Its text is read as the password for the
     * password-based logins and put into the success Bundles.
     */
    private CommonViewParams passwordVp = new CommonViewParams();
    /**
     * Enabled only while there is usable input: a non-empty password from passwordTextWatcher, or
     * whatever the verification-code module reports through its enable listener.
     */
    private CommonViewParams loginButtonVp = new CommonViewParams();
    /**
     * uid and accountType are filled once in init() from the saved record and exposed through
     * getters for binding.
     */
    private ObservableLong uid = new ObservableLong();
    private ObservableField<String> accountType = new ObservableField<>();
    //agreement
    private AMLogin agreementModule;
    //用户输入图形验证码之后返回的
    private String identifyCode;
    /**
     * The raw, unmasked account. It is what complete() sends to the SDK and what every success
     * Bundle carries.
     */
    private String account;
    private String orgCode;
    /**
     * Used only when building the Bundle after an org-account login (type 3).
     */
    private long orgId;
    /**
     * Country prefix of the saved mobile number. It is used by SMS and mobile logins, by
     * markAccount to pick the mask, and as a prefix when the suspension time is looked up.
     */
    private final String mobileRegionCode;
    private long userId;
    private String account_type;
    /**
     * Selects the input mode, login call, fallback fragment and success handler. Only 1, 2, 3, 4,
     * 5 and 8 are handled. Any other value makes switchAccount throw and complete() fail.
     */
    private long loginNameType;
    /**
     * Always set by initInputView. For code-based types it is a live module; otherwise it comes
     * from createGoneThirdLoginModel.
     */
    private SendVerificationCodeModule verifyCodeModel;
    /**
     * Kept so that a second complete() call can cancel an attempt still running and onCleared can
     * release it.
     */
    private Subscription loginSubscription;
    private LoginCheckModel mLoginCheckModel;

    /**
     * The field assignments come before markAccount on purpose, because masking reads
     * loginNameType and mobileRegionCode. init() runs last so the input setup sees the final type.
     */
    public NdUcHistoryLoginViewModel(RecentlyLoginInfo loginInfo) {
        this.account = loginInfo.getAccount();
        this.account_type = loginInfo.getAccountType();
        this.orgId = loginInfo.getOrgId();
        this.orgCode = loginInfo.getOrgCode();
        this.orgNameVp.getTextString().set(loginInfo.getOrgName());
        this.mobileRegionCode = loginInfo.getMobileRegion();
        this.loginNameType = loginInfo.getLoginNameType();
        this.userId = loginInfo.getUserId();
        this.accountInputVp.getTextString().set(markAccount(account));
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Publishes the id and type to the observables, sets up the agreement module, then configures
     * the input fields and the org-name row from loginNameType.
     */
    private void init() {
        this.uid.set(userId);
        this.accountType.set(account_type);
        // The agreement state created here is checked at the start of every complete() call.
        agreementModule = new AMLogin(getMldController());
        agreementModule.initAgreement();

        initInputView();
        initOrgNameView();
    }

    /**
     * The organisation name is shown only for types 3 and 4, the types whose login is tied to an
     * organisation or account code. All other types hide it.
     */
    private void initOrgNameView() {
        if (this.loginNameType == 3 || this.loginNameType == 4) {
            orgNameVp.getVisibility().set(View.VISIBLE);
        } else {
            orgNameVp.getVisibility().set(View.GONE);
        }
    }

    /**
     * Types 1 and 8 log in with a one-time code, so they hide the password and use a code module
     * whose enable callback drives the login button. Every other type shows the password field and
     * focuses it instead.
     */
    private void initInputView() {
        if (this.loginNameType == 1 || this.loginNameType == 8) {
            verifyCodeModel = SendVerificationCodeModule.newInstance(getMldController(), this);
            verifyCodeModel.setOnEnableChangedListener(new OnEnableChangedListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onEnableChanged(boolean enable) {
                    setCompleteButtonEnable(enable);
                }
            });
            // Type 8 requests the code by email; type 1 leaves the module in its non-email mode,
            // matching the smsLogin call in complete().
            verifyCodeModel.setIsEmail(this.loginNameType == 8);
            verifyCodeModel.setFocus();
            passwordVp.getVisibility().set(View.GONE);
        } else {
            // A module is still created for password types, so the code that reads verifyCodeModel
            // never sees null.
            verifyCodeModel = SendVerificationCodeModule.createGoneThirdLoginModel();
            passwordVp.getVisibility().set(View.VISIBLE);
            passwordVp.getRequestFocus().set(true);
        }
    }

    /**
     * Enables the login button as soon as the password is non-empty and disables it again when the
     * field is cleared.
     */
    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s));
        }
    };

    private void setCompleteButtonEnable(boolean enable) {
        loginButtonVp.getEnabled().set(enable);
    }

    /**
     * Drops the remembered account and replaces this screen with the plain login form for the same
     * type. Type 2 opens mobile login and type 5 opens email login, both with empty prefilled
     * values. Types 1, 3, 4 and 8 go to LoginFragment with the type passed through.
     */
    public void switchAccount() {
        if (this.loginNameType == 1) {
            //非机构账号
            switchFragmentByReplacing(LoginFragment.newInstance(1));
        } else if (this.loginNameType == 2) {
            //手机号登录切换
            switchFragmentByReplacing(ContainerFragment.newInstance(MobileLoginViewModel.class,
                    MobileLoginViewModel.createStartBundle("", "")));
        } else if (this.loginNameType == 5) {
            //邮箱登录
            switchFragmentByReplacing(ContainerFragment.newInstance(EmailLoginViewModel.class,
                    EmailLoginViewModel.createStartBundle("")));
        } else if (this.loginNameType == 3) {
            //机构登录
            switchFragmentByReplacing(LoginFragment.newInstance(3));
        } else if (this.loginNameType == 4) {
            //兼容101用户登录
            switchFragmentByReplacing(LoginFragment.newInstance(4));
        } else if (this.loginNameType == 8) {
            //邮箱登录
            switchFragmentByReplacing(LoginFragment.newInstance(8));
        } else {
            // Reached for any loginNameType outside the handled set; the exception is not caught
            // here.
            throw new IllegalArgumentException("登录名类型错误！");
        }
    }

    /**
     * Entry point of the login button. It hides the keyboard, refuses to proceed while the
     * agreement is unchecked, cancels any earlier attempt, shows a loading dialog, and then
     * subscribes to the login pipeline.
     */
    public void complete() {
        hideKeyboard();
        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        // Without this, two overlapping attempts could each dismiss the dialog or start a
        // post-login check.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        // On success the loading dialog stays up until LoginCheckModel reports back. Only the
        // error and account-locked paths dismiss it here.
        showLoadingDialog();
        // The SDK calls block, so they run inside this source on Schedulers.io(). A successful
        // login emits a single null, and the null value is how onNext tells a plain success apart
        // from a suspension time.
        loginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Code-based types (1, 8) send the code from verifyCodeModel. Password types
                    // send passwordVp's text plus identifyCode, which stays null until the captcha
                    // screen has returned one. Type 3 also sends orgCode with an org account type.
                    if (loginNameType == 1) {
                        //非机构账号登录
                        NdUc.getIAuthenticationManager().smsLogin(account, verifyCodeModel
                                        .getVerificationCode(),
                                OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    } else if (loginNameType == 8) {
                        //非机构邮箱登录
                        NdUc.getIAuthenticationManager().emailCodeLogin(account, verifyCodeModel
                                        .getVerificationCode(),
                                null);
                    } else if (loginNameType == 3) {
                        //机构账号登录
                        NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString
                                        ().get(),
                                identifyCode, OtherParamsBuilder.create().withAccountType
                                        ("org").withOrgCode(orgCode)
                                        .withLoginNameType("org_user_code")
                                        .build());
                    } else if (loginNameType == 2) {
                        //手机号登录
                        NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString
                                        ().get(),
                                identifyCode, OtherParamsBuilder.create().withCountryCode
                                        (mobileRegionCode).build());
                    } else if (loginNameType == 5) {
                        //邮箱登录
                        NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString
                                        ().get(),
                                identifyCode, null);
                    } else if (loginNameType == 4) {
                        NdUc.getIAuthenticationManager().login(account, passwordVp.getTextString
                                        ().get(),
                                identifyCode, null);
                    } else {
                        // An unknown type is reported through onError, which in the end only shows
                        // the generic failure toast.
                        Logger.w(TAG, "登录类型错误！");
                        subscriber.onError(new IllegalArgumentException("登录类型错误！"));
                        return;
                    }
                    // onCompleted follows straight after the null, and the subscriber ignores it.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    // Only SDK exceptions are caught here. They go to onErrorResumeNext so that a
                    // locked account can be turned into a normal emission.
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Replaces an account-locked SDK error with the remote lookup of the suspension time,
            // so onNext receives a non-null time. Every other error, including the unknown-type
            // error, passes on unchanged to onError.
            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        //账户已锁定
                        String accountInput = account;
                        // The lookup key must match how the account was registered. For example,
                        // type 3 with account "t01" and orgCode "abc" becomes "t01@abc", and type
                        // 2 with "+86" and "13800000000" becomes "+8613800000000".
                        if (loginNameType == 3) {
                            accountInput = account + "@" + orgCode;
                        } else if (loginNameType == 2 || loginNameType ==
                                1) {
                            // Types 5, 4 and 8 fall through and look up the bare account.
                            accountInput = mobileRegionCode + accountInput;
                        }
                        return RemoteDataHelper.accountSuspendedTimeObservable(accountInput);
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                    Subscriber<Long>() {
                                                                                                        {
                                                                                                            if (Boolean.FALSE) {
                                                                                                                System.out.println(ImAppFix.class);
                                                                                                            }
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void
                                                                                                        onCompleted
                                                                                                                () {

                                                                                                        }

                                                                                                        @Override
                                                                                                        public void
                                                                                                        onError(Throwable e) {
                                                                                                            // Every error closes the dialog first, even when the
                                                                                                            // error leads on to the captcha screen or the
                                                                                                            // over-limit dialog.
                                                                                                            dismissLoadingDialog();
                                                                                                            int errorMsgId = R.string
                                                                                                                    .nduc_login_fail;
                                                                                                            // Only SDK errors carry a code. Anything else shows
                                                                                                            // the generic nduc_login_fail message.
                                                                                                            if (e
                                                                                                                    instanceof
                                                                                                                    NdUcSdkException) {
                                                                                                                String errorCode = ((NdUcSdkException) e).getErrorCode();
                                                                                                                if
                                                                                                                (ErrorCodeUtil
                                                                                                                        .needIdentifyCode
                                                                                                                                (errorCode)) {
                                                                                                                    // The server wants a picture captcha. The result
                                                                                                                    // comes back through onResult with request code 1,
                                                                                                                    // which stores identifyCode; the user then has to
                                                                                                                    // press login again to retry with it.
                                                                                                                    startActivityForResult
                                                                                                                            (1,
                                                                                                                                    NdUcIdentifyCodeActivity.class,
                                                                                                                                    null,
                                                                                                                                    getThis());
                                                                                                                    return;
                                                                                                                } else if
                                                                                                                (ErrorCodeUtil
                                                                                                                        .smsCodeErrorOverSum
                                                                                                                                (errorCode)) {
                                                                                                                    // Too many wrong codes: a dialog is shown, and
                                                                                                                    // confirming it clears the code input. No toast is
                                                                                                                    // shown in this case.
                                                                                                                    showSmsCodeOverSumDialog();
                                                                                                                    return;
                                                                                                                }
                                                                                                                // Maps the server code to a message, keeping
                                                                                                                // nduc_login_fail when the code has no mapping.
                                                                                                                errorMsgId =
                                                                                                                        UcErrorCodeUtil
                                                                                                                                .getMessageId
                                                                                                                                        (errorCode,
                                                                                                                                                errorMsgId);
                                                                                                            }
                                                                                                            toast
                                                                                                                    (errorMsgId);
                                                                                                        }

                                                                                                        @Override
                                                                                                        public void
                                                                                                        onNext(Long
                                                                                                                       time) {
                                                                                                            // A null value means the SDK login itself succeeded,
                                                                                                            // and the matching handler starts the post-login
                                                                                                            // check for this type. A non-null value is a
                                                                                                            // suspension time from the locked-account lookup.
                                                                                                            if (time ==
                                                                                                                    null) {
                                                                                                                if
                                                                                                                (loginNameType
                                                                                                                        ==
                                                                                                                        3) {
                                                                                                                    onOrgAccountLoginSuccess();
                                                                                                                } else if (loginNameType ==
                                                                                                                        2) {
                                                                                                                    onMobileLoginSuccess();
                                                                                                                } else if (loginNameType ==
                                                                                                                        5) {
                                                                                                                    onEmailLoginSuccess();
                                                                                                                } else if (loginNameType == 1) {
                                                                                                                    onSmsAccountLoginSuccess();
                                                                                                                } else if (loginNameType == 4) {
                                                                                                                    onAccount101LoginSuccess();
                                                                                                                } else if (loginNameType == 8) {
                                                                                                                    onEmailCodeLoginSuccess();
                                                                                                                }
                                                                                                            } else {
                                                                                                                // The login cannot go on, so the dialog is closed
                                                                                                                // here and the lock dialog is shown with the
                                                                                                                // suspension time.
                                                                                                                dismissLoadingDialog();
                                                                                                                showDialog(DialogMldHandler.Builder.create().withAccountSuspendedTime
                                                                                                                        (time).withTitle(R
                                                                                                                                .string
                                                                                                                                .nduc_lock_account)
                                                                                                                        .withPositiveButton
                                                                                                                        (R
                                                                                                                                .string
                                                                                                                                .nduc_got_it, null)
                                                                                                                        .build());
                                                                                                            }

                                                                                                        }
                                                                                                    });
    }

    /**
     * Each on*LoginSuccess method packs the credentials used for its type, with the type number,
     * into a Bundle and starts the same check process. The result arrives at
     * getOnLoginCheckListener.
     */
    private void onAccount101LoginSuccess() {
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withPassword(passwordVp.getTextString().get())
                .withLoginNameType(4)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    private void onEmailLoginSuccess() {
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withPassword(passwordVp.getTextString().get())
                .withLoginNameType(5)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Code-based email login has no password, so only the account and type go into the Bundle.
     */
    private void onEmailCodeLoginSuccess() {
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withLoginNameType(8)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Cancelable dialog. Only its positive button clears the code input; dismissing it by other
     * means leaves the code as it was.
     */
    private void showSmsCodeOverSumDialog() {
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create().withTitle(R.string.nduc_error_over_sum).withMsg(R.string
                .nduc_verification_code_error_over_sum).setCancelable(true).withPositiveButton(R
                .string.nduc_confirm, new DialogInterface.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearInput();
            }
        });
        showDialog(builder.build());
    }

    /**
     * Delegates to the verification-code module. For password types that is the placeholder module
     * created in initInputView.
     */
    private void clearInput() {
        verifyCodeModel.clearInput();
    }

    /**
     * Request code 1 is the captcha screen started from onError; its code is kept for the next
     * complete() call. Request code 5 only passes an OK result through to this screen's own
     * result. Other request codes and non-OK results are ignored.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Stays null if the activity returned no data, so the next attempt goes out
                    // without a captcha again.
                    identifyCode = data.getString("identify_code");
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    /**
     * Builds the display form of the account. Empty input gives "". Otherwise the rule depends on
     * whether the account contains "@", then on the org types 3 and 4, then on whether the region
     * is "+86".
     */
    private String markAccount(String account) {
        String markAccount;
        if (TextUtils.isEmpty(account)) {
            markAccount = "";
        } else if (account.contains("@")) {
            String items[] = account.split("@");
            int length = items[0].length();
            String string;
            if (length == 1) {
                string = items[0];
            } else if (length == 2) {
                string = items[0].charAt(0) + "*";
            } else if (length == 3) {
                string = items[0].charAt(0) + "**";
            } else {
                // For a name of four or more characters the last three are replaced: indices
                // length-3 to length-1 become '*', so "abcd" gives "a***".
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    if (i >= length - 3) {
                        chars[i] = '*';
                    } else {
                        chars[i] = items[0].charAt(i);
                    }
                }
                string = new String(chars);
            }
            markAccount = string + "@" + items[1];
        } else if (this.loginNameType == 3 || this.loginNameType == 4) {
            //# 机构 ：长度为 len
            // len= 3 : c=abc > c**
            // len= 2 : c=ab > c*
            // len= 1: c=a > a
            // len> 3时：从后向前，后面三位用*代替
            int length = account.length();
            // Org accounts follow the same length rule as the email name: "abc" becomes "a**", and
            // "abcdef" becomes "abc***".
            if (length == 3) {
                markAccount = account.charAt(0) + "**";
            } else if (length == 2) {
                markAccount = account.charAt(0) + "*";
            } else if (length == 1) {
                markAccount = account;
            } else {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    if (i >= length - 3) {
                        chars[i] = '*';
                    } else {
                        chars[i] = account.charAt(i);
                    }
                }
                markAccount = new String(chars);
            }
        } else {
            //#非机构 ：
            //	1.	其它国家手机号，登录名：
            //	len <4: c=abc > c**
            //	len>= 4: 中间三位用*代替
            //	2.	中国手机号：前3后4中间4位“*”号
            if (TextUtils.equals(mobileRegionCode, "+86")) {
                // An 11-digit run becomes the first three digits, four stars and the last four, so
                // "13812345678" becomes "138****5678". replaceAll masks every run of eleven or
                // more digits it finds and leaves any other text unchanged.
                String regexp = "(\\d{3})\\d{4}(\\d{4})";
                markAccount = account.replaceAll(regexp, "$1****$2");
            } else {
                int length = account.length();
                if (length < 4) {
                    // Short accounts always show their first character followed by two stars, for
                    // example "ab" becomes "a**".
                    markAccount = account.charAt(0) + "**";
                } else {
                    // Masks the three characters that end at the middle index. For "12345678": mid
                    // is 4, indices 2, 3 and 4 are masked, giving "12***678". For length 4: mid is
                    // 2, indices 0 to 2, giving "***4".
                    int mid = length / 2;
                    char[] chars = account.toCharArray();

                    chars[mid] = '*';
                    chars[mid - 1] = '*';
                    chars[mid - 2] = '*';
                    markAccount = new String(chars);
                }
            }
        }
        return markAccount;
    }

    /**
     * The org login also passes the displayed org name, the org id and the org code, so the check
     * process has the full organisation context.
     */
    private void onOrgAccountLoginSuccess() {
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withPassword(passwordVp.getTextString().get())
                .withOrgName(orgNameVp.getTextString().get())
                .withOrgId(orgId)
                .withOrgCode(orgCode)
                .withLoginNameType(3)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Mobile password login adds the region code to the account and password.
     */
    private void onMobileLoginSuccess() {
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withPassword(passwordVp.getTextString().get())
                .withMobileRegionCode(mobileRegionCode)
                .withLoginNameType(2)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }


    /**
     * Builds the same shape of Bundle as the mobile login, but with type 1. The password is taken
     * from passwordVp, the field hidden for this type.
     */
    private void onSmsAccountLoginSuccess() {
        Bundle bundle = BundleHelper.create()
                .withAccount(account)
                .withPassword(passwordVp.getTextString().get())
                .withMobileRegionCode(mobileRegionCode)
                .withLoginNameType(1)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * A new listener is made for each check. Both outcomes close the loading dialog left open by
     * onNext, and only success shows the toast and sets an OK result for the host.
     */
    private LoginCheckModel.OnLoginCheckListener getOnLoginCheckListener() {
        return new LoginCheckModel.OnLoginCheckListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_success);
                setResult(Activity.RESULT_OK, null);
            }
        };
    }

    /**
     * Created once on first use and then reused for later login attempts in the same view model.
     */
    private LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    /**
     * Cancels a login still in flight when the view model is cleared, so no callbacks reach a
     * screen that has gone.
     */
    @Override
    protected void onCleared() {
        CommonUtils.unsubscribe(loginSubscription);
    }

    public CommonViewParams getAccountInputVp() {
        return accountInputVp;
    }

    public CommonViewParams getOrgNameVp() {
        return orgNameVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    public ObservableLong getUid() {
        return uid;
    }

    public ObservableField<String> getAccountType() {
        return accountType;
    }

    /**
     * Supplies the raw account to the verification-code module when it sends a code.
     */
    @Override
    public String getAccount() {
        return account;
    }

    /**
     * Supplies the saved region prefix to the verification-code module, paired with getAccount.
     */
    @Override
    public String getRegionCode() {
        return mobileRegionCode;
    }

    @Override
    public void onUnregister(String account) {

    }

    /**
     * Exposed for binding. For password types it returns the placeholder module.
     */
    public SendVerificationCodeModule getVerifyCodeModel() {
        return verifyCodeModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }
}
