/*
 * First step of binding a mobile number. The user enters a number with its region code, and the
 * complete button follows the input's validity. For a "person" account, onComplete checks whether
 * an account with region code plus number exists and, if not, sends an SMS code with type value 2.
 * For "org", it sends an SMS code with type value 10 directly, with no existence check. Any other
 * type throws. The subscriber then moves to the code-input fragment on success or an over-frequent
 * error, asks for an identify code when needed, or shows a mapped message.
 */
package com.nd.sdp.uc.nduc.view.bindmobile;

import android.text.TextUtils;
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

public class BindMobileSVCVM extends SendVerificationCodeViewModel {
    private final int mProgress;
    private final int mMaxProgress;
    private String mAccountType;

    /**
     * The parameter order is progress, accountType, maxProgress, which differs from the email
     * step's constructor.
     */
    public BindMobileSVCVM(int actionId, int progress, String accountType, int maxProgress) {
        super();
        mActionId = actionId;
        mProgress = progress;
        mMaxProgress = maxProgress;
        mAccountType = accountType;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_mobile_number);
        //初始化输入模型
        initMobileOrEmailInputModel(
                1,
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
        // Number and region code are read once and kept final, so the send request and the next
        // page use the same values.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();

        Observable<?> observable;
        if (TextUtils.equals("person", mAccountType)) {
            // The existence key is the region code joined directly to the number, for example "86"
            // + "1234" gives "861234". It is read through the getters again rather than from the
            // captured values.
            observable = RemoteDataHelper.accountExistObservable(getMobileRegionCode() + getMobile())
                    .flatMap(new Func1<Boolean, Observable<?>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<?> call(Boolean exist) {
                            if (exist) {
                                // An existing account becomes an AccountExistException in onError,
                                // so no SMS is sent.
                                return Observable.error(new AccountExistException());
                            }
                            // Sends type value 2, the captured number, the current identify code
                            // and the captured region code.
                            return RemoteDataHelper.sendSmsCodeObservable(
                                    2,
                                    mobile,
                                    getIdentifyCode(),
                                    mobileRegionCode);
                        }
                    });

        } else if (TextUtils.equals("org", mAccountType)) {
            //企业认证所需要的操作是获取验证码
            observable = RemoteDataHelper.sendSmsCodeObservable(10
                    , mobile
                    , getIdentifyCode()
                    , mobileRegionCode
            );
        } else {
            // Any account type other than "person" or "org", including null, throws here before a
            // request is built.
            throw new IllegalArgumentException();
        }

        // The request runs on the IO scheduler, and the callbacks run on the main thread.
        observable.subscribeOn(Schedulers.io())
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
                                // early, so no toast is shown.
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class,
                                        null, getThis());
                                return;
                            }

                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                //操作频繁时也默认进入下一步
                                geNextPage();
                                return;
                            } else {
                                // The SDK code is looked up in UcErrorCodeUtil, with the
                                // get-code-failed message as the fallback.
                                id = UcErrorCodeUtil.getMessageId(errorCode, id);
                            }
                        } else if (e instanceof AccountExistException) {
                            // Reached only in the person branch, where the existence check found
                            // an account.
                            id = R.string.nduc_mobile_bound;
                        }

                        // Shown for mapped SDK codes, for an existing account, and as the generic
                        // message for any other throwable.
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    private void geNextPage() {
                        // Unlike the email flow, the code-input fragment also receives the region
                        // code, alongside the action id and progress + 1 of the same maximum.
                        InputVerificationCodeFragment inputVerificationCodeFragment =
                                InputVerificationCodeFragment.newInstance(mActionId, mobile,
                                        mobileRegionCode, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
