/*
 * First step of binding an email address. The user types an address; the complete button follows
 * the input model's validity and is relabelled "get code". onComplete checks whether an account
 * with that email already exists and, if not, requests an email verification code. Both success
 * and an over-frequent error open the code-input fragment at progress + 1. Other errors either
 * launch NdUcIdentifyCodeActivity for an identify code, show "email bound", or show a message
 * mapped from the SDK error code.
 */
package com.nd.sdp.uc.nduc.view.bindemail;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.exception.AccountExistException;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindEmailSVCVM extends SendVerificationCodeViewModel {

    /**
     * Kept so that the next page receives progress + 1 with the same maximum; for example, step 1
     * of 2 leads to step 2 of 2.
     */
    private final int mProgress;
    private final int mMaxProgress;

    public BindEmailSVCVM(int actionId, int progress, int maxProgress) {
        mActionId = actionId;
        mProgress = progress;
        mMaxProgress = maxProgress;

        setTitle(R.string.nduc_title_bind_email);
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_email);
        //初始化输入模型
        initMobileOrEmailInputModel(
                2,
                new OnEnableChangedListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onEnableChanged(boolean enable) {
                        // The complete button is enabled only while the input model reports a
                        // usable entry.
                        setCompleteEnabled(enable);
                    }
                });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The email is read once and kept final, so the existence check, the send request and the
        // next page all use the same value even if the field changes during the request.
        final String email = getEmail();
        // The existence check runs first; the send request is built inside flatMap only after its
        // result arrives.
        RemoteDataHelper.accountExistObservable(email)
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<?> call(Boolean exist) {
                        if (exist) {
                            // Turning an existing account into an error sends it to onError as an
                            // AccountExistException and skips sending the code.
                            return Observable.error(new AccountExistException());
                        }

                        // Uses the same type value 2 as the resend in BindEmailIVCVM, plus the
                        // current identify code.
                        return RemoteDataHelper.sendEmailCodeObservable(
                                2, email, getIdentifyCode());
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
                        dismissLoadingDialog();
                        // The screen moves forward only once the whole chain completes without
                        // error.
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens NdUcIdentifyCodeActivity with request code 1 and returns
                                // early, so no toast is shown for this case.
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class,
                                        null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                //操作频繁时也默认进入下一步
                                geNextPage();
                                // Returning here also skips the toast, because the screen has
                                // already moved to the next page.
                                return;
                            } else {
                                // Unlike the code-input step, this branch looks the code up in
                                // UcErrorCodeUtil, falling back to the get-code-failed message.
                                id = UcErrorCodeUtil.getMessageId(errorCode, id);
                            }
                        } else if (e instanceof AccountExistException) {
                            // Reached when the flatMap found an existing account for this email.
                            id = R.string.nduc_email_bound;
                        }

                        // Shown for mapped SDK codes, for an existing account, and as the generic
                        // failure message for any other throwable.
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // Builds the code-input fragment from the captured email, the same action id
                    // and the next progress step.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment =
                                InputVerificationCodeFragment.newInstance(mActionId, email,
                                        mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
