/*
 * Abstract view model for login screens where the user types an account, a password or a code, and
 * a subclass supplies the account, login name, check bundle and current mode. Observable view
 * params that the UI binds to hold subtitle, input, and button state. initCommonViews creates the
 * agreement and third-party modules that later handlers read. onComplete checks the agreement and
 * the inputs, then runs the login request on an IO thread. It turns a locked-account error into a
 * suspension-time dialog, sends captcha-required errors to a verification screen, and passes a
 * null result on to the login check process.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnProvideAgreementStatueListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.ThirdLoginModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.EmailLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录页面ViewModel, 固定账号登录（手机号、邮箱等确定的但仍需输入一些其余信息的登录方式）
 *
 * 此ViewModel中涉及UI的部分，可由派生类具体实现
 *
 */
public abstract class LoginFragmentViewModel extends BaseViewModel {
    /**
     * Log tag for the click-throttle warnings in onGuestLogin and onForgetPassword.
     */
    private static final String TAG = LoginFragmentViewModel.class.getSimpleName();

    /** 验证图形验证码请求码 */
    private static final int REQ_CODE_VERIFY_IDENTIFY_CODE = 1;
    /** 重置密码请求码 */
    protected static final int REQ_CODE_RESET_PASSWORD = 5;

    /** 副标题参数 */
    private CommonViewParams mVpSubtitle = new CommonViewParams();
    /** 密码输入框参数 */
    private CommonViewParams mVpPassword = new CommonViewParams();
    /** 验证码输入框参数 */
    private CommonViewParams mVpVerificationCode = new CommonViewParams();
    /** 忘记密码按钮 */
    private CommonViewParams mVpForgetPassword = new CommonViewParams();
    /** 其他登录方式按钮 */
    private CommonViewParams mVpOtherLoginMode = new CommonViewParams();
    /** 游客登录按钮 */
    private CommonViewParams mVpGuestLogin = new CommonViewParams();
    /** 登录按钮 */
    private CommonViewParams mVpLogin = new CommonViewParams();

    /** 登录检测model*/
    private LoginCheckModel mLoginCheckModel;

    /**
     * Null until initCommonViews runs; onGuestLogin, agreeProtocol and the third-party agreement
     * callback all dereference it, so initCommonViews has to run before any of those.
     */
    private AMLogin agreementModule;

    /**
     * Assigned in initCommonViews, so getThirdLoginModel returns null if called earlier.
     */
    private ThirdLoginModel thirdLoginModel;

    /** 验证码 */
    private String mIdentifyCode;

    /**
     * Created lazily by getPasswordInputTextWatcher and then reused for every later call.
     */
    private TextWatcherAdapter mPasswordInputTextWatcher;

    /**
     * Builds no models here; the ones that need the MLD controller are made in initCommonViews.
     */
    public LoginFragmentViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The agreement module is created first because the third-party listener below reads it. The
     * listener reads it when hasAgreed is called, not when it is set up.
     */
    protected void initCommonViews(){
        agreementModule = new AMLogin(getMldController());
        agreementModule.initAgreement();

        thirdLoginModel = ThirdLoginModel.newInstance(getMldController());
        thirdLoginModel.setOnProvideAgreementStatueListener(new OnProvideAgreementStatueListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean hasAgreed() {
                // Reads the current agreement state on each call, so a checkbox change after setup
                // is still seen by third-party login.
                return agreementModule.isAgreementEnable();
            }

        });

        // Forget-password and other-login visibility come from configuration; guest-login
        // visibility comes from UcComponentUtils, mapped to VISIBLE or GONE.
        ConfigPropertyHelper.setForgetPasswordVisibilityByConfig(mVpForgetPassword);
        ConfigPropertyHelper.setOtherLoginVisibilityByConfig(mVpOtherLoginMode);
        mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn()?View.VISIBLE:View.GONE);
    }

    protected void setSubtitleText(int resId) {
        mVpSubtitle.getText().set(resId);
    }

    protected void setPasswordInputVisibility(int visibility) {
        mVpPassword.getVisibility().set(visibility);
    }

    protected void setVerificationCodeInputVisibility(int visibility) {
        mVpVerificationCode.getVisibility().set(visibility);
    }

    protected void requestPasswordItemFocus() {
        // Setting false before true makes the second set a real change to the stored value, so
        // observers that react only to changes fire even if the flag was already true.
        mVpPassword.getRequestFocus().set(false);
        mVpPassword.getRequestFocus().set(true);
    }

    /**
     * Empty hook; subclasses override it to react to password edits, which reach it through the
     * watcher from getPasswordInputTextWatcher.
     */
    protected void onPasswordInputTextChanged(Editable editable) {

    }

    /**
     * 设置完成按钮是否可用
     */
    protected void setCompleteButtonEnable(boolean isEnable) {
        // Drives the enabled state of the login button through its bound view param.
        mVpLogin.getEnabled().set(isEnable);
    }

    /**
     * 获取用户密码
     */
    protected String getPasswordInput() {
        // Returns whatever text the bound password field param currently holds.
        return mVpPassword.getTextString().get();
    }

    /**
     * 获取验证码
     */
    protected String getIdentifyCode() {
        // Null until the identify-code screen returns RESULT_OK with a bundle. After that it keeps
        // the last code received.
        return mIdentifyCode;
    }

    protected void checkAccountExist(final String accountInput){
        // Looks up public info for the account with an empty second argument, does the work on the
        // IO thread and reports on the main thread. Errors and a null user both show the "input
        // correct account" toast. A non-null user produces no UI change.
        RemoteDataHelper.getPublicInfoObservable(accountInput, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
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
                        toast(R.string.nduc_input_correct_account);
                    }

                    @Override
                    public void onNext(User user) {
                        if (user == null){
                            // Reuses the error path so a null user gets the same toast as a failed
                            // request.
                            onError(null);
                        }
                    }
                });
    }

    protected void startLoginCheck(Bundle checkParams){
        // The loading dialog shown by onComplete stays up through the check, and both outcomes
        // dismiss it. Only success shows a toast and sets RESULT_OK for the host screen; failure
        // only dismisses.
        getLoginCheckModel().startCheckProcess(checkParams, new LoginCheckModel.OnLoginCheckListener() {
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
        });
    }

    /**
     * Overridable gate used by onComplete; by default it mirrors the agreement module's state.
     */
    protected boolean agreeProtocol(){
        return agreementModule.isAgreementEnable();
    }

    /**
     * Each item builder pairs a label string with a click listener that replaces the current
     * fragment. This one opens LoginFragment with mode 1, the same value onSwitchOtherLogin checks
     * before adding it.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginItem(){
        String subtitle = getResources().getString(R.string.nduc_sms_login);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(LoginFragment.newInstance(1));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Paired with mode 4 in onSwitchOtherLogin and opens LoginFragment with that same mode.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getAccount101LoginItem(){
        String subtitle = getResources().getString(R.string.nduc_101_account_login_subtitle);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(LoginFragment.newInstance(4));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Paired with mode 7 in onSwitchOtherLogin and opens LoginFragment with mode 7.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getSmsLoginFastItem(){
        String subtitle = getResources().getString(R.string.nduc_fast_login_or_register_title);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(LoginFragment.newInstance(7));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Unlike the LoginFragment items, this one builds its fragment through
     * MobileLoginViewModel.createFragment and passes the two empty local strings. It is chosen for
     * mode 2.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileLoginItem(){
        final String strAccount = "";
        final String strPassword = "";
        String subtitle = getResources().getString(R.string.nduc_mobile_login_subtitle);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(MobileLoginViewModel.createFragment(strAccount, strPassword));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Chosen for mode 5; builds the fragment through EmailLoginViewModel.createFragment with the
     * empty local string.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getEmailLoginItem(){
        final String strCtrlLoginNameNormalText = "";
        String subtitle = getResources().getString(R.string.nduc_email_login_subtitle);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(EmailLoginViewModel.createFragment(strCtrlLoginNameNormalText));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Chosen for mode 3; opens LoginFragment with mode 3.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getOrgLoginItem(){
        String subtitle = getResources().getString(R.string.nduc_org_login);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(LoginFragment.newInstance(3));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Chosen for mode 8; opens LoginFragment with mode 8.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getEmailCodeItem(){
        String subtitle = getResources().getString(R.string.nduc_email_code_login);
        OnBottomSheelDialogItemClickListener clickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                switchFragmentByReplacing(LoginFragment.newInstance(8));
            }
        };
        return Pair.create(subtitle, clickListener);
    }

    /**
     * Cache of bottom-sheet entries, built on the first call to onSwitchOtherLogin and reused
     * after that, so later config changes are not picked up.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    /**
     * The entry order is fixed by the if-chain below (1, 2, 5, 3, 4, 8, 7), not by the order of
     * the configured list. If the current mode is the only configured one, the sheet is shown with
     * no entries.
     */
    public void onSwitchOtherLogin(){
        if (mItems == null) {
            mItems = new ArrayList<>();
            // Copies the configured list so the removal below does not change the list
            // ConfigPropertyHelper returned.
            List<Integer> loginModeList = new ArrayList<>(ConfigPropertyHelper.getLoginModeList());
            int loginMode = getCurrentLoginMode();
            // The Integer cast selects remove(Object), which removes by value. With [1, 2, 5] and
            // current mode 2 the result is [1, 5]; remove(2) as an int would drop index 2, giving
            // [1, 2].
            loginModeList.remove((Integer)loginMode);
            if (loginModeList.contains(1)){
                mItems.add(getSmsLoginItem());
            }

            if (loginModeList.contains(2)){
                mItems.add(getMobileLoginItem());
            }

            if (loginModeList.contains(5)){
                mItems.add(getEmailLoginItem());
            }

            if (loginModeList.contains(3)){
                mItems.add(getOrgLoginItem());
            }

            if (loginModeList.contains(4)){
                mItems.add(getAccount101LoginItem());
            }

            if (loginModeList.contains(8)){
                mItems.add(getEmailCodeItem());
            }

            if (loginModeList.contains(7)){
                mItems.add(getSmsLoginFastItem());
            }
        }

        showBottomSheetDialog(mItems);
    }

    /**
     * Throttled by ClickUtils and blocked with a toast until the agreement is accepted. It then
     * runs the login-success commands with no account and closes the screen.
     */
    public void onGuestLogin() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        UcComponentUtils.doLoginSuccessCommands(getContext());
        finish();
    }

    /**
     * Throttled like guest login; opens the reset-password screen with no extras and no request
     * code.
     */
    public void onForgetPassword() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        startActivity(NdUcResetPasswordActivity.class, null);
    }

    /**
     * Subclass validation hook; the default accepts everything, so onComplete goes straight to the
     * request.
     */
    protected boolean checkParams(){
        return true;
    }

    /**
     * Extra login parameters for loginObservable; the default null passes none.
     */
    protected Map<String,Object> getOtherParams(){
        return null;
    }

    /**
     * Steps run in order: throttle (silently, with no log), hide the keyboard, agreement check,
     * input check, then the loading dialog and the request. Each failed check returns before any
     * network call.
     */
    public void onComplete() {
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        hideKeyboard();

        if (!agreeProtocol()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }

        if (!checkParams()){
            toast(R.string.nduc_input_correct_account);
            return;
        }

        showLoadingDialog();
        loginObservable()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<? extends Long> call(Throwable throwable) {
                        // Only an SDK error whose code ErrorCodeUtil marks as account-locked is
                        // swapped for the suspension-time request. The stream then emits a Long to
                        // onNext instead of failing.
                        if (throwable instanceof NdUcSdkException){
                            final String ndUcErrorCode = ((NdUcSdkException) throwable).getErrorCode();
                            if (ErrorCodeUtil.isAccountLocked(ndUcErrorCode)){
                                // Looks up the suspension using the subclass's login name rather
                                // than getAccount.
                                return RemoteDataHelper.accountSuspendedTimeObservable(getLoginName());
                            }
                        }

                        // Any other failure, SDK or not, reaches onError unchanged.
                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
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
                        // The dialog is dismissed before any branch, including the captcha path
                        // that returns early.
                        dismissLoadingDialog();
                        // Fallback message; UcErrorCodeUtil.getMessageId returns it when the code
                        // has no mapping.
                        int msgRes = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException){
                            final String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When a captcha is needed, an analytics event is recorded and the
                            // verification screen opens instead of a toast. The code it returns is
                            // only used the next time loginObservable runs.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)){
                                EventAnalyzeUtil.graphVerifyEvent(mActionId);
                                goToVerifyIdentifyCode();
                                return;
                            } else {
                                msgRes = UcErrorCodeUtil.getMessageId(errorCode, msgRes);
                            }
                        }
                        toast(msgRes);
                    }

                    @Override
                    public void onNext(Object time) {
                        // A null item counts as a finished login and starts the check with the
                        // subclass bundle. Any non-null item is cast to Long as a suspension time,
                        // so an override of loginObservable must emit null on success or a Long,
                        // or the cast fails.
                        if (time == null) {
                            startLoginCheck(getLoginCheckBundle());
                        } else {
                            dismissLoadingDialog();
                            showDialog(
                                    DialogMldHandler.Builder
                                            .create()
                                            .withAccountSuspendedTime((Long) time)
                                            .withTitle(R.string.nduc_lock_account)
                                            .withPositiveButton(R.string.nduc_got_it, null)
                                            .build()
                            );
                        }
                    }
                });
    }

    protected void goToVerifyIdentifyCode(){
        // Uses request code 1 so onResult can store the returned code in mIdentifyCode.
        startActivityForResult(REQ_CODE_VERIFY_IDENTIFY_CODE, NdUcIdentifyCodeActivity.class, null, getThis());
    }

    protected abstract String getAccount();

    protected abstract Bundle getLoginCheckBundle();
    protected abstract String getLoginName();

    /**
     * Builds the request from the subclass account, the bound password field, the stored identify
     * code (null before verification) and getOtherParams.
     */
    protected Observable<Object> loginObservable() {
        String account = getAccount();
        String password = getPasswordInput();
        return RemoteDataHelper.loginObservable(account, password, getIdentifyCode(), getOtherParams());
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle bundle) {
        // A cancelled or empty verification result leaves any earlier identify code in place.
        if (requestCode == REQ_CODE_VERIFY_IDENTIFY_CODE){
            if (resultCode == Activity.RESULT_OK && bundle != null) {
                // Reads the code from the "identify_code" extra and replaces the stored value.
                mIdentifyCode = bundle.getString("identify_code");
            }
        }else if (requestCode == REQ_CODE_RESET_PASSWORD && resultCode == Activity.RESULT_OK){
            // A successful reset is passed on as RESULT_OK for this login screen too.
            setResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * 获取当前登录模式
     */
    protected abstract int getCurrentLoginMode();

    //region 资源生成

    private LoginCheckModel getLoginCheckModel(){
        // Created on the first login check and reused afterwards, sharing the MLD controller with
        // the other models.
        if(mLoginCheckModel == null){
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return  mLoginCheckModel;
    }

    /**
     * Subclasses supply the account input model that matches their login mode.
     */
    public abstract AccountInputModule getAccountInputModule();

    public ThirdLoginModel getThirdLoginModel(){
        // Null before initCommonViews has run.
        return thirdLoginModel;
    }

    public AMLogin getAgreementModule() {
        // The same instance that gates guest login, submit and third-party login.
        return agreementModule;
    }

    //region VP

    public CommonViewParams getVpSubtitle() {
        return mVpSubtitle;
    }

    public CommonViewParams getVpPassword() {
        return mVpPassword;
    }

    public CommonViewParams getVpVerificationCode() {
        return mVpVerificationCode;
    }

    public CommonViewParams getVpForgetPassword() {
        return mVpForgetPassword;
    }

    public CommonViewParams getVpOtherLoginMode() {
        return mVpOtherLoginMode;
    }

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public CommonViewParams getVpLogin() {
        return mVpLogin;
    }

    //endregion

    //region TextWatcher

    public TextWatcherAdapter getPasswordInputTextWatcher() {
        // Cached so every binding gets one watcher. It only forwards afterTextChanged to the
        // onPasswordInputTextChanged hook.
        if (mPasswordInputTextWatcher == null) {
            mPasswordInputTextWatcher = new TextWatcherAdapter() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    onPasswordInputTextChanged(editable);
                }
            };
        }
        return mPasswordInputTextWatcher;
    }

    //endregion

    //region getModel

    public SendVerificationCodeModule getSendVerificationCodeModule(){
        // Calls the factory on each request; no field here keeps the result.
        return SendVerificationCodeModule.createGoneThirdLoginModel();
    }

    //endregion

    //endregion
}
