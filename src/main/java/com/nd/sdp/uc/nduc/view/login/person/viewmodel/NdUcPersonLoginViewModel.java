/*
 * Drives the mobile-or-email password login screen. init builds the account input, agreement and
 * third-party login models, and the login button is enabled only while the account input is usable
 * and the password is non-empty. onComplete runs the SDK login on an io thread and handles the
 * outcome on the main thread. A locked-account error is swapped for a suspension-time lookup that
 * the fragment observes. Other errors open the verification-code screen, show an
 * unregistered-mobile dialog or toast a mapped message. A successful login hands a credentials
 * bundle to LoginCheckModel.
 */
package com.nd.sdp.uc.nduc.view.login.person.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.CheckHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.model.AgreementModel;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.NdUcSmsLoginFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NdUcPersonLoginViewModel extends BaseViewModel {
    private static final String TAG = NdUcPersonLoginViewModel.class.getSimpleName();
    /**
     * The same id is stamped into the fragment's params bean and into the success bundle, and it
     * is passed to the analytics events.
     */
    public static final int ACTION_ID_LOGIN_MOBILE_OR_EMAIL =
            R.id.nd_uc_action_id_login_mobile_or_email;
    private CommonViewParams passwordVp = new CommonViewParams();
    private CommonViewParams loginButtonVp = new CommonViewParams();
    private CommonViewParams forgetPasswordVp = new CommonViewParams();
    private CommonViewParams otherLoginVp = new CommonViewParams();
    private MobileOrEmailInputModel mobileRegionModel;
    private ThirdLoginModel thirdLoginModel;
    private AgreementModel agreementModel;
    /**
     * Runs on every password edit and re-evaluates the button together with the account listener
     * set in init, so a change to either input updates the button.
     */
    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            // 设置完成按钮可点击状态
            setCompleteButtonEnable(getMobileOrEmailInputModelEnable(), getPasswordInputEnable());
        }
    };
    /**
     * Holds the latest login chain from onComplete or login so that onCleared can unsubscribe it.
     */
    private Subscription mLoginSubscription;
    /**
     * Written only by login(): true on success, false when the SDK reports a wrong password.
     */
    private MutableLiveData<Boolean> mAccountLoginState = new MutableLiveData<>();
    /**
     * Built on the first onSwitchOtherLogin call and reused afterwards, so the configured login
     * modes are read only once.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;
    /**
     * Stays null until the verification-code screen returns RESULT_OK with a code; onComplete then
     * sends it with the next SDK login.
     */
    private String identifyCode;
    private LoginCheckModel mLoginCheckModel;
    /**
     * Carries the suspension time to the fragment, which shows the lock dialog and resets the
     * value to null.
     */
    private MutableLiveData<Long> accountSuspendedTime = new MutableLiveData<>();


    public NdUcPersonLoginViewModel(NdUcPersonLoginParamsBean paramsBean) {
        init(paramsBean);
    }

    /**
     * Prefills the account and region from the params bean and wires both inputs and the agreement
     * into the button and the third-party login.
     */
    private void init(NdUcPersonLoginParamsBean paramsBean) {
        mActionId = paramsBean.getActionId();
        String account = paramsBean.getAccount();
        // The account model's own enable changes feed setCompleteButtonEnable, paired with the
        // current password state.
        mobileRegionModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInput(account)
                .withMobileRegionCode(paramsBean.getMobileRegion())
                .withInputMode(3)
                .checkUnregistered(true)
                .setOnEnableChangedListener(new OnEnableChangedListener() {
                    @Override
                    public void onEnableChanged(boolean enable) {
                        setCompleteButtonEnable(enable, getPasswordInputEnable());
                    }
                }).build();

        agreementModel = AgreementModel.newInstance(AgreementModel.AGREEMENT_ACTION_ID_LOGIN, getMldController());
        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        // Third-party login asks the agreement checkbox for consent each time, so it always sees
        // the current checked state.
        thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
            @Override
            public boolean hasAgreed() {
                return agreementModel.isModelEnable();
            }
        });

        // With no account passed in, focus goes to the account input; with a prefilled account it
        // goes straight to the password field.
        if (TextUtils.isEmpty(account)) {
            mobileRegionModel.setFocus();
        } else {
            passwordVp.getRequestFocus().set(true);
        }

        ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(forgetPasswordVp);
        ConfigPropertyHelper.setOtherLoginVisibilityByConfig(otherLoginVp);
    }

    /**
     * 设置完成按钮的可点击状态
     * @param accountInputEnable 电话号码/邮箱 控件状态
     * @param passwordInputEnable 密码控件状态
     */
    private void setCompleteButtonEnable(boolean accountInputEnable, boolean passwordInputEnable) {
        // For example, a valid account with an empty password gives false, and only true plus true
        // enables the button.
        loginButtonVp.getEnabled().set(accountInputEnable && passwordInputEnable);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Request 1 is the verification code screen; its code is kept for the next login attempt,
        // and RESULT_OK is the success result.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            // For request 5, only RESULT_OK is forwarded as this screen's own result, with no
            // data; other result codes are dropped.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        }
    }

    /**
     * 短信验证码登录选项
     * @return bean
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_sms_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener =
                new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // 跳转短信验证码登录
                        switchFragment(NdUcSmsLoginFragment.newInstance("", ""), false,
                                false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * 组织登录选项
     * @return bean
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getOrgLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_org_login);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener =
                new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // 跳转组织登录
                        NdUcOrgLoginParamsBean paramsBean = new NdUcOrgLoginParamsBean(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN);
                        NdUcOrgLoginFragment ndUcPersonLoginFragment = NdUcOrgLoginFragment.newInstance(paramsBean);
                        switchFragment(ndUcPersonLoginFragment,
                                false, false);
                    }
                };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * 显示其它登录方式列表
     */
    public void onSwitchOtherLogin() {
        // Example: if the configured modes are sms_login and org_login, the sheet lists SMS first,
        // then org; if only org_login is configured, it has one entry. An empty configuration
        // still opens the sheet with no items.
        if (mItems == null) {
            mItems = new ArrayList<>();
            // 从配置中读取可用的登录方式，取值为sms_login、org_login
            String[] loginModes = ConfigPropertyHelper.getLoginModes();
            List<String> loginModeList = CollectionUtils.arrayToList(loginModes);
            if (loginModeList.contains("sms_login")) {
                mItems.add(getSmsLoginItem());
            }
            if (loginModeList.contains("org_login")) {
                mItems.add(getOrgLoginItem());
            }
        }
        showBottomSheetDialog(mItems);
    }

    /**
     * 忘记密码
     */
    public void forgetPassword() {
        // Drops taps that ClickUtils rejects as too rapid, so repeated taps do not open several
        // reset screens.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        startActivity(NdUcResetPasswordActivity.class, null);
    }

    /**
     * 登录
     */
    public void onComplete() {
        hideKeyboard();
        // The agreement check comes before the loading dialog, so an unchecked agreement only
        // toasts and never shows the spinner.
        if (!agreementModel.isModelEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        // 显示loadingDialog
        showLoadingDialog();
        // The chain emits Long: null means the login succeeded, and a non-null value is the
        // suspension time fetched after a locked-account error.
        mLoginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // SDK登录
                    NdUc.getIAuthenticationManager().login(getAccount(), passwordVp.getTextString().get(),
                            identifyCode, OtherParamsBuilder.create().withCountryCode(getRegionCode()).build());
                    // Null is the success marker that onNext tests; onCompleted then ends the
                    // stream.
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
                // Only a locked-account error is replaced by the suspension-time request; any
                // failure of that request, and every other error, reaches onError.
                if (throwable instanceof NdUcSdkException) {
                    NdUcSdkException ndUcSdkException = (NdUcSdkException) throwable;
                    String errorCode = ndUcSdkException.getErrorCode();
                    // 账号被冻结时获取冻结时间
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        return requestAccountSuspendedTime();
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<Long>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                  // The loading dialog is closed on every error path; on success it stays up until
                  // the login check finishes.
                  dismissLoadingDialog();
                  int errorMsgId = R.string.nduc_login_fail;
                  if (e instanceof NdUcSdkException) {
                      NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
                      String errorCode = ndUcSdkException.getErrorCode();
                      // A code is required: the verification screen opens as request 1 with no
                      // toast, and the user must tap login again for the stored code to be sent.
                      if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                          EventAnalyzeUtil.graphVerifyEvent(mActionId);
                          startActivityForResult(1,
                                  NdUcIdentifyCodeActivity.class, null, getThis());
                          return;
                      } else if (ErrorCodeUtil.accountNotExist(errorCode)) {
                          // 判断账号是否为手机号的逻辑
                          String account = getAccount();
                          // A nonexistent account that validates as a mobile number gets the
                          // unregistered dialog; any other account falls through to the mapped
                          // toast.
                          if (ValidatorUtil.isValidMobile(account, mobileRegionModel.openInternationalization(), getRegionCode())) {
                              // 手机号登录时，弹出账号未注册提示
                              mobileRegionModel.showAccountUnregisterDialog();
                              return;
                          }
                      }
                      // Maps the SDK error code to a message, falling back to the generic login
                      // failure string.
                      errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                  }
                  toast(errorMsgId);
              }

              @Override
              public void onNext(Long time) {
                  if (time == null) {   // 登录成功
                      onPersonAccountLoginSuccess();
                  } else {
                      dismissLoadingDialog();
                      accountSuspendedTime.setValue(time);
                  }
              }

          });
    }

    private String getAccount() {
        return mobileRegionModel.getAccount();
    }

    private String getRegionCode() {
        return mobileRegionModel.getMobileRegionCode();
    }


    /**
     * Records the completed login, then passes account, password, region, account type and action
     * id to LoginCheckModel; the spinner is closed only in its fail or success callback.
     */
    private void onPersonAccountLoginSuccess() {
        EventAnalyzeUtil.completeLoginEvent(mActionId);
        Bundle bundle = BundleHelper.create()
                .withAccount(getAccount())
                .withPassword(passwordVp.getTextString().get())
                .withAccountType("person")
                .withMobileRegionCode(getRegionCode())
                .withActionId(ACTION_ID_LOGIN_MOBILE_OR_EMAIL)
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
     * 获取账号冻结时间
     */
    private Observable<Long> requestAccountSuspendedTime() {
        // Subscribed from onErrorResumeNext, so it runs on the thread that delivered the login
        // error, here the io thread.
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                String accountInput = getAccount();
                // A digits-only account such as 5551234 is sent as the region code followed by
                // 5551234, while an email is queried unchanged.
                if (CheckHelper.isNumberExact(accountInput)) {
                    accountInput = getRegionCode() + accountInput;
                }
                return NdUc.getIAccountManager().getAccountSuspendedTime(accountInput);
            }
        });
    }

    private void setCompleteEnabled(String account, String password) {
        // Only checks that both strings are non-empty: ("a", "") gives false and ("a", "b") gives
        // true, with no format validation.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            loginButtonVp.getEnabled().set(true);
        } else {
            loginButtonVp.getEnabled().set(false);
        }
    }

    /**
     * 获取电话号码/邮箱输入是否可用
     * @return 可用时为true，否则为false
     */
    private boolean getMobileOrEmailInputModelEnable() {
        // Delegates to the account model, whose rule depends on its input mode and unregistered
        // check.
        return mobileRegionModel.isContentEnable();
    }

    /**
     * 获取密码是否已输入
     * @return 密码不为空时为true，否则为false
     */
    private boolean getPasswordInputEnable() {
        return !TextUtils.isEmpty(passwordVp.getTextString().get());
    }

    /**
     * 执行登录
     * @param account 电话/邮箱
     * @param password 密码
     * @param countryCode 手机地区代码
     */
    public void login(String account, String password, String countryCode) {
        showLoadingDialog();
        mLoginSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // An empty or null country code sends no extra params; otherwise only the
                    // country code is built into them.
                    if (TextUtils.isEmpty(countryCode)) {
                        NdUc.getIAuthenticationManager().login(account, password, null, null);
                    } else {
                        NdUc.getIAuthenticationManager().login(account, password, null,
                                OtherParamsBuilder.create().withCountryCode(countryCode).build());
                    }
                    // Success emits no item and goes straight to onCompleted, so onNext below
                    // never runs.
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<Void>() {
              @Override
              public void onCompleted() {
                  dismissLoadingDialog();
                  mAccountLoginState.setValue(true);
                  toast(R.string.nduc_login_success);
              }

              @Override
              public void onError(Throwable e) {
                  dismissLoadingDialog();
                  int errorMsgId = R.string.nduc_login_fail;
                  if (e instanceof NdUcSdkException) {
                      NdUcSdkException ndUcSdkException = (NdUcSdkException) e;
                      String errorCode = ndUcSdkException.getErrorCode();
                      // A wrong password sets the state to false, and a code requirement opens the
                      // verification screen. Both still fall through to the mapped toast, unlike
                      // in onComplete.
                      if (TextUtils.equals(errorCode, "UC/PASSWORD_NOT_CORRECT")) {
                          mAccountLoginState.setValue(false);
                      } else if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                          startActivityForResult(1,
                                  NdUcIdentifyCodeActivity.class, null, getThis());
                      }
                      errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                  }
                  toast(errorMsgId);
              }

              @Override
              public void onNext(Void aVoid) {

              }
          });
    }

    @Override
    protected void onCleared() {
        // Stops delivery from the latest login chain once the view model is cleared, so no
        // callback updates a cleared screen.
        CommonUtils.unsubscribe(mLoginSubscription);
    }

    private LoginCheckModel getLoginCheckModel() {
        // Created on the first successful login and reused for later ones, sharing the same
        // controller as the other models.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public CommonViewParams getOtherLoginVp() {
        return otherLoginVp;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public AgreementModel getAgreementModel() {
        return agreementModel;
    }

    public MutableLiveData<Long> getAccountSuspendedTime() {
        return accountSuspendedTime;
    }

    public CommonViewParams getForgetPasswordVp() {
        return forgetPasswordVp;
    }

    public MobileOrEmailInputModel getMobileRegionModel() {
        return mobileRegionModel;
    }

    public int getActionId() {
        return mActionId;
    }
}
