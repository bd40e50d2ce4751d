/*
 * Drives user-name login. Two text watchers enable the login button only while both fields are
 * non-empty, and when the account field loses focus a background lookup checks whether the account
 * exists. complete runs the SDK login on an IO thread: a locked-account error becomes a fetch of
 * the remaining lock time, published through accountSuspendedTime; a captcha error opens the
 * identify-code screen, whose result is stored and sent with the next attempt; a success starts
 * the login check process. A choose-other-login request goes to the fragment through
 * chooseOtherLogin, and the fragment calls onMenuItemClick to switch screens.
 */
package com.nd.sdp.uc.nduc.view.login.username.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NdUcUserNameLoginViewModel extends BaseViewModel {

    private static final String TAG = NdUcUserNameLoginViewModel.class.getSimpleName();
    /**
     * Used as this screen's action id in the login bundle.
     */
    public static final int ACTION_ID_LOGIN_USER_NAME = R.id.nd_uc_action_id_login_user_name;

    /**
     * Stays null until the identify-code screen returns a result under request code 1, and is then
     * sent with every later login attempt.
     */
    private String identifyCode;// 验证码

    private CommonViewParams userNameVp = new CommonViewParams();
    private CommonViewParams passwordVp = new CommonViewParams();
    private CommonViewParams loginButtonVp = new CommonViewParams();
    private MutableLiveData<Boolean> chooseOtherLogin = new MutableLiveData<>();
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<>();
    private CommonViewParams forgetPasswordVp = new CommonViewParams();

    private ThirdLoginModel thirdLoginModel;

    private Subscription loginSubscription;

    private Subscription accountRegisterSubscription;

    private LoginCheckModel mLoginCheckModel;

    /**
     * Each watcher pairs the new text of its own field with the stored text of the other field, so
     * the button state reflects both inputs.
     */
    private TextWatcherAdapter userNameTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            setCompleteEnabled(text, passwordVp.getTextString().get());
        }
    };

    /**
     * 帐号输入框焦点改变监听器
     */
    private View.OnFocusChangeListener userNameOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The lookup runs only when focus leaves the field with a non-empty account, not on
            // each keystroke.
            if (!hasFocus) {
                String accountInput = userNameVp.getTextString().get();
                if (!TextUtils.isEmpty(accountInput)) { // 是否已输入帐号
                    getAccountRegisterState(accountInput);
                }
            }
        }
    };

    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            setCompleteEnabled(userNameVp.getTextString().get(), text);
        }
    };

    public NdUcUserNameLoginViewModel(NdUcUserNameLoginParamsBean paramsBean) {
        mActionId = paramsBean.getActionId();
        userNameVp.getTextString().set(paramsBean.getAccount());
        userNameVp.getRequestFocus().set(true);
        // Created with the same controller the base class provides, so it reports through this
        // view model's screen.
        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        // 根据配置项设置`忘记密码`按钮是否可见
        ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(forgetPasswordVp);
    }

    /**
     * 设置登录按钮是否可点击
     *
     * @param account  帐号
     * @param password 密码
     */
    private void setCompleteEnabled(String account, String password) {
        // For example, account "amy" with an empty password disables the button; both non-empty
        // enables it. TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginButtonVp.getEnabled().set(false);
        } else {
            loginButtonVp.getEnabled().set(true);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request code 1 matches the identify-code launch in complete; the code is saved but no
        // login is started, so the user taps login again.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            // An OK result for request code 5 is passed on as this screen's own OK result with no
            // data.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    public void switchOtherLogin() {
        chooseOtherLogin.setValue(true);
    }

    /**
     * 忘记密码
     */
    public void forgetPassword() {
        // ClickUtils rejects rapid repeat taps, so one burst of taps opens the reset-password
        // screen once.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        startActivity(NdUcResetPasswordActivity.class, null);
    }

    public void onMenuItemClick(MenuItem menuItem) {
        int i = menuItem.getItemId();
        // Each branch logs the target screen's action id for analytics and then replaces this
        // fragment; unknown item ids do nothing.
        if (i == R.id.mobile_or_email_login) {
            // 移动手机/邮箱登录
            EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
            switchFragment(NdUcPersonLoginFragment.newInstance("", ""));
        } else if (i == R.id.org_login) {
            // 团队登录
            EventAnalyzeUtil.loginEvent(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN);
            NdUcOrgLoginParamsBean paramsBean = new NdUcOrgLoginParamsBean(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN);
            NdUcOrgLoginFragment ndUcPersonLoginFragment = NdUcOrgLoginFragment.newInstance(paramsBean);
            switchFragment(ndUcPersonLoginFragment);
        } else if (i == R.id.sms_login) {
            // 短信快速登录
            EventAnalyzeUtil.loginEvent(NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS);
            switchFragment(NdUcSmsLoginFragment.newInstance("", ""));
        }
    }

    public void complete() {
        // The loading dialog stays up until one of the paths below dismisses it, which for success
        // happens in the login check listener.
        showLoadingDialog();

        // Cancels any earlier login still in flight, so only the latest attempt delivers a result.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }

        loginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Blocking SDK call; subscribeOn(Schedulers.io()) below keeps it off the main
                    // thread.
                    NdUc.getIAuthenticationManager().login(
                            userNameVp.getTextString().get(),
                            passwordVp.getTextString().get(),
                            identifyCode,
                            OtherParamsBuilder.create().withAccountType("person").withLoginNameType("user_name").build());
                    // A null item marks plain success; a non-null Long only comes from the
                    // locked-account branch below.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                // A locked-account error is replaced by the lock-time request, so the subscriber
                // gets the remaining time through onNext instead of an error.
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        return requestAccountSuspendedTime();
                    }
                }
                // Any other error goes on unchanged to onError.
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // A captcha demand shows no toast: the identify-code screen opens with
                            // request code 1 and onResult stores its answer.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) { // 需要弹出验证码窗口
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            }
                            // Maps the SDK error code to a message, falling back to the generic
                            // login failure text.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Long time) {
                        // Null means success. The loading dialog stays up while the check process
                        // runs, and for a lock time it is closed before the fragment shows its
                        // dialog.
                        if (time == null) {
                            onUserNameAccountLoginSuccess();
                        } else {
                            dismissLoadingDialog();
                            accountSuspendedTime.setValue(time);
                        }

                    }
                });
    }

    /**
     * 获取帐号注册状态
     */
    public void getAccountRegisterState(String account) {
        // Cancelling the previous lookup means that only the most recently left account can
        // trigger the not-exist toast.
        if (accountRegisterSubscription != null) {// 取消之前的订阅
            accountRegisterSubscription.unsubscribe();
        }

        accountRegisterSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    boolean accountExist = RemoteDataHelper.isAccountExist(account);
                    subscriber.onNext(accountExist);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Lookup failures are dropped without any message to the user.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean accountRegisterState) {
                        // Only a confirmed missing account produces a toast; an existing account
                        // changes nothing.
                        if (!accountRegisterState) { // 此帐号不存在
                            NdUcUserNameLoginViewModel.this.toast(R.string.nduc_user_name_not_exist);
                        }
                    }
                });
    }

    /**
     * 用户名方式登录成功
     */
    private void onUserNameAccountLoginSuccess() {
        // Logs completion under mActionId, which comes from the params bean and not from the
        // constant.
        EventAnalyzeUtil.completeLoginEvent(mActionId);
        // The bundle carries the entered credentials, the account type and the action id into the
        // check process.
        Bundle bundle = BundleHelper.create()
                .withAccount(userNameVp.getTextString().get())
                .withPassword(passwordVp.getTextString().get())
                .withAccountType("person")
                .withActionId(ACTION_ID_LOGIN_USER_NAME)
                .build();
        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
            @Override
            public void onFail() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_fail);
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                toast(R.string.nduc_login_success);
            }
        });
    }

    /**
     * 请求帐号锁定（冻结）剩余时间
     */
    private Observable<Long> requestAccountSuspendedTime() {
        // This observable is subscribed from the login stream's error path, so it runs on that
        // stream's background thread and reads the account field as it is at that moment.
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                String accountInput = userNameVp.getTextString().get();
                return NdUc.getIAccountManager().getAccountSuspendedTime(accountInput);
            }
        });
    }

    @Override
    protected void onCleared() {
        // Releases both pending subscriptions when the view model is discarded, so no callback
        // reaches a screen that is gone.
        CommonUtils.unsubscribe(loginSubscription, accountRegisterSubscription);
    }

    private LoginCheckModel getLoginCheckModel() {
        // Created on the first successful login and reused for later attempts.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public CommonViewParams getUserNameVp() {
        return userNameVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public TextWatcherAdapter getUserNameTextWatcher() {
        return userNameTextWatcher;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }
    
    public View.OnFocusChangeListener getUserNameOnFocusChangeListener() {
        return userNameOnFocusChangeListener;
    }

    /**
     * The fragment observes this value and resets it to null after showing the sheet.
     */
    public MutableLiveData<Boolean> getChooseOtherLogin() {
        return chooseOtherLogin;
    }

    /**
     * Set only to a fetched lock time; the fragment shows it when positive and then clears it.
     */
    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public CommonViewParams getForgetPasswordVp() {
        return forgetPasswordVp;
    }

}
