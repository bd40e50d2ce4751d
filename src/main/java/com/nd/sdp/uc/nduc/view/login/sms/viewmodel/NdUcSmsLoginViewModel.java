/*
 * Holds the state and actions of the SMS login screen. The mobile-input model and the
 * verification-code model each report their own enable flag, and the two flags are combined into
 * the login button's enabled state. complete() checks the agreement, runs the blocking smsLogin
 * call on the io scheduler and handles the result on the main thread. Success hands a bundle to
 * LoginCheckModel, and failure either shows the unregistered-account dialog or a mapped error
 * toast. onSwitchOtherLogin builds the bottom-sheet items for other login modes once, from
 * configuration.
 */
package com.nd.sdp.uc.nduc.view.login.sms.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.model.AgreementModel;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.MobileOrEmailInputModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.org.NdUcOrgLoginFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.person.NdUcPersonLoginFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NdUcSmsLoginViewModel extends BaseViewModel implements SendVerificationCodeModule.OnVerifyCodeModelListener {
    private static final String TAG = NdUcSmsLoginViewModel.class.getSimpleName();

    /**
     * Resource id used as the action id: the fragment puts it in the params bean, and complete()
     * puts it in the login-check bundle.
     */
    public static final int ACTION_ID_LOGIN_SMS = R.id.nd_uc_action_id_login_sms;

    /**
     * Enabled only while both the mobile input and the code input report enabled, via
     * setCompleteButtonEnable.
     */
    private CommonViewParams loginButtonVp = new CommonViewParams();//登录按钮

    private CommonViewParams mVpOtherLoginMode = new CommonViewParams();//其他登录方式

    private ThirdLoginModel thirdLoginModel;//第三方登录方式控制器

    private MobileOrEmailInputModel mobileRegionModel;//手机号归属地切换

    private SendVerificationCodeModule verifyCodeModel;//验证码发送及校验

    private AgreementModel agreementModel;//协议勾选

    /**
     * Null until the first onSwitchOtherLogin call, then reused for every later call.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;//切换登录的底部弹窗Item

    private LoginCheckModel mLoginCheckModel;//登录后检查model

    /**
     * Kept so that a repeated complete() cancels the earlier request, and onCleared cancels one
     * still pending.
     */
    private Subscription mSmsLoginSubscription;

    public NdUcSmsLoginViewModel(NdUcSmsLoginParamsBean paramsBean) {
        init(paramsBean);
    }

    private void init(NdUcSmsLoginParamsBean paramsBean) {
        // mActionId is passed to completeLoginEvent when a login succeeds.
        mActionId = paramsBean.getActionId();

        String mobile = paramsBean.getMobile();
        // checkUnregistered(true) makes the input model check whether the typed account exists.
        mobileRegionModel = MobileOrEmailInputModel.Builder.create(getMldController())
                .withInput(mobile)
                .withMobileRegionCode(paramsBean.getMobileRegion())
                .withInputMode(1)
                .checkUnregistered(true)
                .setOnEnableChangedListener(new OnEnableChangedListener() {
                    @Override
                    public void onEnableChanged(boolean enable) {
                        // Each listener reports only its own flag and reads the other model's
                        // current state, so the button reflects both inputs whichever one changed.
                        setCompleteButtonEnable(enable, verifyCodeModel.isContentEnable());
                    }
                })
                .build();

        verifyCodeModel = SendVerificationCodeModule.newInstance(getMldController(), this);
        // With account checking on, the code module can report an unknown number through
        // onUnregister.
        verifyCodeModel.setCheckAccountExist(true);
        verifyCodeModel.setOnEnableChangedListener(new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteButtonEnable(mobileRegionModel.isContentEnable(), enable);
            }
        });

        // With no prefilled number the mobile field gets focus. Otherwise the number is already
        // there, and focus goes to the code field.
        if (TextUtils.isEmpty(mobile)) {
            mobileRegionModel.setFocus();
        } else {
            verifyCodeModel.setFocus();
        }

        agreementModel = AgreementModel.newInstance(AgreementModel.AGREEMENT_ACTION_ID_LOGIN, getMldController());
        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        // Third-party login reads the agreement checkbox at click time through this callback, not
        // a copy taken here.
        thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
            @Override
            public boolean hasAgreed() {
                return agreementModel.isModelEnable();
            }
        });
        // Visibility of the other-login-mode entry comes from configuration.
        ConfigPropertyHelper.setOtherLoginVisibilityByConfig(mVpOtherLoginMode);
    }

    /**
     * For example, a valid mobile (true) with an empty code (false) gives false, so the button
     * stays disabled.
     */
    private void setCompleteButtonEnable(boolean mobileInputEnable, boolean smsCodeInputEnable) {
        loginButtonVp.getEnabled().set(mobileInputEnable && smsCodeInputEnable);
    }

    public String getVerifyCode() {
        return verifyCodeModel.getVerificationCode();
    }

    public String getMobile() {
        return mobileRegionModel.getAccount();
    }

    @Override
    public String getAccount() {
        return getMobile();
    }

    @Override
    public String getRegionCode() {
        return mobileRegionModel.getMobileRegionCode();
    }

    public boolean openInternationalization() {
        return mobileRegionModel.openInternationalization();
    }

    /**
     * Callback from the verification-code module. The account check is handled by the same dialog
     * the login error path uses.
     */
    @Override
    public void onUnregister(String account) {
        showMobileUnregisterDialog(account);
    }

    public void showMobileUnregisterDialog(String account) {
        mobileRegionModel.showAccountUnregisterDialog();
    }

    /**
     * Login flow: agreement check, cancel any earlier request, show loading, then run the SDK call
     * off the main thread.
     */
    public void complete() {
        hideKeyboard();

        // Returns before any network work, so no loading dialog appears when the agreement is
        // unchecked.
        if (!agreementModel.isModelEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }

        // Unsubscribing drops the earlier request's callbacks, so two results cannot both reach
        // the UI.
        if (mSmsLoginSubscription != null) {
            mSmsLoginSubscription.unsubscribe();
        }
        showLoadingDialog();
        mSmsLoginSubscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Mobile, code and region are read when the subscription runs on the io
                    // thread, not when complete() was called.
                    NdUc.getIAuthenticationManager().smsLogin(getMobile(),
                            getVerifyCode(),
                            OtherParamsBuilder.create().withCountryCode(getRegionCode()).build());
                    // No item is emitted; only onCompleted or onError reaches the subscriber.
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Success path. The loading dialog stays up until the login check reports
                        // back.
                        EventAnalyzeUtil.completeLoginEvent(mActionId);

                        // The account type is fixed to "person" and the action id to the SMS
                        // action for the post-login check.
                        Bundle bundle = BundleHelper.create()
                                .withAccount(getMobile())
                                .withAccountType("person")
                                .withMobileRegionCode(getRegionCode())
                                .withActionId(ACTION_ID_LOGIN_SMS)
                                .build();

                        // Both callbacks dismiss the loading dialog, so it closes whichever way
                        // the check ends.
                        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                            @Override
                            public void onSuccess() {
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_success);
                            }

                            @Override
                            public void onFail() {
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_fail);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are not NdUcSdkException keep the generic login-failed
                        // message.
                        dismissLoadingDialog();

                        int id = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // An account-not-found error on a number that passes mobile validation
                            // shows the unregistered dialog instead of a toast. An invalid number
                            // falls through to the mapped message.
                            if (ErrorCodeUtil.accountNotExist(errorCode)) {
                                String account = getMobile();
                                if (ValidatorUtil.isValidMobile(account, mobileRegionModel.openInternationalization(), getRegionCode())) {
                                    showMobileUnregisterDialog(account);
                                    return;
                                }
                            }

                            // Maps the SDK error code to a message id, with the generic failure id
                            // as the fallback.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }

                        toast(id);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    /**
     * 用户名密码登录
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getPersonLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_mobile_or_email_login);

        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                EventAnalyzeUtil.loginEvent(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL);
                // Opens the account login screen with empty mobile and region arguments, so
                // nothing is prefilled from this screen.
                switchFragment(NdUcPersonLoginFragment.newInstance("", ""), false, false);
            }
        };

        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    /**
     * 单位账号登录
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getOrgLoginItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_org_login);

        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                EventAnalyzeUtil.loginEvent(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN);
                NdUcOrgLoginParamsBean paramsBean = new NdUcOrgLoginParamsBean(NdUcOrgLoginViewModel.ACTION_ID_ORG_LOGIN);
                NdUcOrgLoginFragment ndUcOrgLoginFragment = NdUcOrgLoginFragment.newInstance(paramsBean);
                switchFragment(ndUcOrgLoginFragment, false, false);
            }
        };

        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    public void onSwitchOtherLogin() {
        // Items are built only once, so login modes changed in configuration afterwards are not
        // picked up by this instance.
        if (mItems == null) {
            mItems = new ArrayList<>();
            String[] loginModes = ConfigPropertyHelper.getLoginModes();
            List<String> loginModeList = CollectionUtils.arrayToList(loginModes);
            // Items follow a fixed order: account login first, then organisation login. If neither
            // mode is configured, an empty list is shown.
            if (loginModeList.contains("mobile_or_email_login")) {
                mItems.add(getPersonLoginItem());
            }
            if (loginModeList.contains("org_login")) {
                mItems.add(getOrgLoginItem());
            }
        }
        showBottomSheetDialog(mItems);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Only request code 5 with RESULT_OK is forwarded as an OK result, and every other result
        // is ignored.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, null);
        }
    }

    @Override
    protected void onCleared() {
        // Cancels a login still in flight when the view model is cleared, so its callbacks do not
        // run afterwards.
        CommonUtils.unsubscribe(mSmsLoginSubscription);
    }

    /**
     * Created on the first successful login, then reused for later attempts.
     */
    private LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }

        return mLoginCheckModel;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public CommonViewParams getVpOtherLoginMode() {
        return mVpOtherLoginMode;
    }

    public ThirdLoginModel getThirdLoginModel() {
        return thirdLoginModel;
    }

    public MobileOrEmailInputModel getMobileRegionModel() {
        return mobileRegionModel;
    }

    public SendVerificationCodeModule getVerifyCodeModel() {
        return verifyCodeModel;
    }

    public AgreementModel getAgreementModel() {
        return agreementModel;
    }
}
