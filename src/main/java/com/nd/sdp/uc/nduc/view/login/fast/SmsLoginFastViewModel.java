/*
 * Drives fast login or registration by mobile number and SMS code, using login mode 7 with the
 * password input hidden. The constructor builds a mobile input module and a
 * SendVerificationCodeModule. It gives the module callbacks that supply the current mobile and
 * region code, send the fast SMS request, and open the IdentifyCodeFastViewModel screen when an
 * identify code must be checked. Login sends the mobile and the code through
 * RemoteDataHelper.smsLoginFast. The Complete button needs a non-empty mobile together with the
 * code module's own ready state.
 */
package com.nd.sdp.uc.nduc.view.login.fast;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMMobile;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeFastViewModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

/**
 * 手机号快速登录注册 fragment 的 ViewModel
 *
 */
public class SmsLoginFastViewModel extends LoginFragmentViewModel {

    private AIMMobile mAccountInputModule;
    private SendVerificationCodeModule mSendVerificationCodeModule;

    /**
     * The account side checks that the verification code is non-empty. The code side is handled by
     * the enable listener below, which uses the module's enable flag instead of reading the text.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s) &&
                    !TextUtils.isEmpty(getVerificationCode()));
        }
    };

    public SmsLoginFastViewModel() {
        super();
        initCommonViews();
        setSubtitleText(R.string.nduc_fast_login_or_register_title);
        // Starts with an empty mobile and region code; the region code later becomes the prefix of
        // the login name.
        mAccountInputModule = AIMMobile.Builder
                .create(getMldController())
                .withMobile("")
                .withMobileRegionCode("")
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .build();
        // The module reads the current mobile and region code through these callbacks when it
        // sends a code. onUnregister does nothing in this screen.
        mSendVerificationCodeModule = SendVerificationCodeModule.newInstance(getMldController(), new SendVerificationCodeModule.OnVerifyCodeModelListener() {
            @Override
            public String getAccount() {
                return SmsLoginFastViewModel.this.getAccount();
            }

            @Override
            public String getRegionCode() {
                return SmsLoginFastViewModel.this.getMobileRegionCode();
            }

            @Override
            public void onUnregister(String account) {

            }
        });
        mSendVerificationCodeModule.setOnEnableChangedListener(new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                // The enable flag comes from the code module and only counts when a mobile has
                // been entered.
                setCompleteButtonEnable(!TextUtils.isEmpty(getAccount()) && enable);
            }
        });
        // The module calls this with the operation type, mobile, identify code and region code,
        // and every value is passed straight to the fast SMS endpoint.
        mSendVerificationCodeModule.setSendCodeFunc4(new Func4<Integer, String, String, String, Observable<?>>() {
            @Override
            public Observable<?> call(Integer opType, String mobile, String identifyCode, String mobileRegionCode) {
                return RemoteDataHelper.sendSmsCodeFastObservable(opType, mobile, identifyCode, mobileRegionCode);
            }
        });
        mSendVerificationCodeModule.setValidIdentifyCodeAction1(new Action1<OnResultListener>() {
            @Override
            public void call(OnResultListener onResultListener) {
                // Opens the identify-code screen with request code 1 and hands it the module's
                // listener, so the result returns to the code module.
                startContainActivityForResult(
                        1
                        , IdentifyCodeFastViewModel.getFragment()
                        , IdentifyCodeFastViewModel.class
                        , IdentifyCodeFastViewModel.createStartBundle()
                        , onResultListener
                );
            }
        });
        setVerificationCodeInputVisibility(View.VISIBLE);
        setPasswordInputVisibility(View.GONE);
        // Focus is requested last, after the code and password inputs have their visibility set.
        mAccountInputModule.requestAccountItemFocus();
    }

    private String getVerificationCode() {
        return mSendVerificationCodeModule.getVerificationCode();
    }

    private String getMobileRegionCode() {
        return mAccountInputModule.getMobileRegionCode();
    }

    @Override
    protected Observable<Object> loginObservable() {
        // Sends the account as typed, without the region prefix, together with the current
        // verification code.
        return RemoteDataHelper.smsLoginFast(getAccount(), getVerificationCode());
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Unlike the 101 screen, no password is sent; the region code goes in its place, and login
        // name type 7 matches getCurrentLoginMode.
        return BundleHelper.create()
                .withAccount(getAccount())
                .withMobileRegionCode(getMobileRegionCode())
                .withLoginNameType(7)
                .build();
    }

    @Override
    protected void goToVerifyIdentifyCode() {
        // Opens the same screen with the same request code, but the result goes to this view model
        // through getThis() rather than to the code module.
        startContainActivityForResult(
                1
                , IdentifyCodeFastViewModel.getFragment()
                , IdentifyCodeFastViewModel.class
                , IdentifyCodeFastViewModel.createStartBundle()
                , getThis()
        );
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
        // Passes only when the input module produces a non-empty valid mobile.
        return !TextUtils.isEmpty(mAccountInputModule.getValidMobile());
    }

    @Override
    protected String getLoginName() {
        String validMobile = mAccountInputModule.getValidMobile();
        // Joins the region code and the valid mobile with no separator. For example, "86" and
        // "13800000000" give "8613800000000".
        return getMobileRegionCode() + validMobile;
    }

    @Override
    protected int getCurrentLoginMode() {
        return 7;
    }

    @Override
    public SendVerificationCodeModule getSendVerificationCodeModule() {
        return mSendVerificationCodeModule;
    }
}
