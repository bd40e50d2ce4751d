package com.nd.sdp.uc.nduc.view.register.email;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册——邮箱注册时设置密码的ViewModel：注册成功后自动登录并走登录检查。
 */
public class RegisterByEmailSPVM extends SetPasswordViewModel {

    private final String mEmail;
    private final String mVerificationCode;

    public RegisterByEmailSPVM(int actionId, String email, String verificationCode, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mVerificationCode = verificationCode;
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_set_password);
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_register_completed);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 5) {
            setResult(resultCode, null);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.registerByEmailObservable(mEmail, getPasswrod(), mVerificationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        Bundle bundle = BundleHelper.create()
                                .withAccount(mEmail)
                                .withLoginNameType(5)
                                .build();
                        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
                            @Override
                            public void onFail() {
                                dismissLoadingDialog();
                                setResult(Activity.RESULT_CANCELED, null);
                            }

                            @Override
                            public void onSuccess() {
                                dismissLoadingDialog();
                                toast(R.string.nduc_login_success);
                                setResult(Activity.RESULT_OK, null);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_register_fail;
                        if (e instanceof NdUcSdkException) {
                            errorMsgId = UcErrorCodeUtil.getMessageId(((NdUcSdkException) e).getErrorCode(), errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object response) {
                    }
                });
    }
}
