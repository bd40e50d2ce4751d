/*
 * Drives the code-entry step of the email branch of guardian binding. createStartBundle packs the
 * account type, age group, email, progress and guardian-exists flag, and onCreate reads them back
 * into mEmail and the progress bar before starting the resend countdown. onResend and onComplete
 * both rely on mEmail, so onCreate must have run first. onComplete sends the bind request on the
 * IO scheduler and handles the result on the main thread. Success returns RESULT_OK to the caller;
 * a failure either opens the over-limit dialog or clears the input and shows a message.
 */
package com.nd.sdp.uc.nduc.view.guardian.email;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 输入邮箱验证码(绑定监护关系)
 */
public class BindGuardianByEmailIVCVM extends InputVerificationCodeViewModel {
    /**
     * Email the code was sent to, copied from the start bundle in onCreate; it is null until then
     * and feeds the resend, the bind request and the success toast.
     */
    private String mEmail;

    public BindGuardianByEmailIVCVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Host fragment for this view model; the email send step passes it to switchFragment along
     * with this class and the bundle from createStartBundle.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return InputVerificationCodeFragment.class;
    }

    /**
     * The send step calls this with its own progress plus one, so a send screen at 1 of 3 opens
     * this screen at 2 of 3.
     */
    public static Bundle createStartBundle(String accountType,
                                           int ageGroup,
                                           String email,
                                           int progress,
                                           int maxProgress,
                                           boolean isGuardianExist) {
        return BundleHelper.create()
                .withAccountType(accountType)
                .withAgeGroup(ageGroup)
                .withEmail(email)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withGuardianExist(isGuardianExist)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mEmail = bundleHelper.getEmail();

        // Progress is taken from the bundle as written by the caller, so the counter shows
        // whatever step the send screen computed.
        initProgressBar(bundleHelper.getProgress(), bundleHelper.getMaxProgress());
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_code);
        setTipVisibility(View.VISIBLE);
        setTipText(getEmailTipCharSequence(mEmail));
        setEmailTipVisibility(View.VISIBLE);

        // Starts the countdown at once, because the send step only switches here after a send
        // succeeded or was refused as too frequent.
        startCountDown();
    }

    /**
     * Resends to the stored mEmail with the same leading 6 the send step uses, plus the current
     * image code from getIdentifyCode.
     */
    @Override
    public void onResend() {
        //重新获取邮箱验证码
        resendEmailVerificationCode(6, mEmail, getIdentifyCode());
    }

    @Override
    public void onComplete() {
        // The bundle is re-read on each tap instead of being cached, and an empty string fills the
        // slot before the email in the bind call.
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        // Every terminal callback below dismisses this dialog before doing anything else, so it
        // never stays open after the request ends.
        showLoadingDialog();
        RemoteDataHelper.bindGuardianObservable(bundleHelper.getAccountType(),
                bundleHelper.getAdultState(),
                bundleHelper.getAgeGroup(),
                "",
                mEmail,
                getEmailCode(),
                bundleHelper.getGuardianExist()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(ResourceUtil.getFormatString(R.string.nduc_guardian_ivcvm_bind_success, mEmail));
                        // RESULT_OK with no data tells the caller that binding finished; the toast
                        // above formats the email into the success string.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Used as is when the error is not an NdUcSdkException; otherwise it is
                        // passed as the default to the message lookup.
                        int errorMsg = R.string.nduc_guardian_ivcvm_bind_fail;

                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Too many wrong codes opens the over-limit dialog instead, and
                            // returns early so the input is not cleared and no toast appears.
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog();
                                return;
                            }

                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }

                        // Clears the typed code so the user re-enters it after every failure
                        // except the over-limit case.
                        clearInput();
                        toast(errorMsg);
                    }

                    // The value emitted by the bind request is ignored; only completion or error
                    // drives the screen.
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }
}
