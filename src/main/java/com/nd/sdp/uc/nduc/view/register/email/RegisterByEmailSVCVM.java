package com.nd.sdp.uc.nduc.view.register.email;

import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.exception.AccountExistException;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 注册——输入邮箱并发送邮件验证码的ViewModel。已注册的邮箱不发送。
 */
public class RegisterByEmailSVCVM extends SendVerificationCodeViewModel {

    /** 邮件验证码的操作类型：注册 */
    private static final int OP_TYPE_REGISTER = 0;

    private final int mProgress;
    private final int mMaxProgress;

    public RegisterByEmailSVCVM(int actionId, String email, int progress, int maxProgress) {
        mActionId = actionId;
        mProgress = progress;
        mMaxProgress = maxProgress;

        setTitle(R.string.nduc_register);
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_input_email);
        OnEnableChangedListener listener = new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        };
        if (TextUtils.isEmpty(email)) {
            initMobileOrEmailInputModel(2, listener);
        } else {
            initMobileOrEmailInputModelWithEmail(email, listener);
        }
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        setSwitchVisibility(View.VISIBLE);
        setSwitchText(getResources().getString(R.string.nduc_register_by_mobile));
    }

    /**
     * 改用手机号注册。
     */
    @Override
    public void onSwitch() {
        switchFragmentByReplacing(SendVerificationCodeFragment.newInstance(
                NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE, mProgress, mMaxProgress));
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        final String email = getEmail();
        RemoteDataHelper.accountExistObservable(email)
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean exist) {
                        if (exist) {
                            return Observable.error(new AccountExistException());
                        }
                        return RemoteDataHelper.sendEmailCodeObservable(OP_TYPE_REGISTER, email, getIdentifyCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        goNextPage(email);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1, NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            }
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                goNextPage(email);
                                return;
                            }
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        } else if (e instanceof AccountExistException) {
                            id = R.string.nduc_email_registered;
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    private void goNextPage(String email) {
        switchFragment(InputVerificationCodeFragment.newInstance(mActionId, email, mProgress + 1, mMaxProgress));
    }
}
