/*
 * Runs the last step of the organisation email password reset. The user types a new password,
 * which is sent together with the email, user code, org code and the email code carried over from
 * the code-entry step. orgResetPasswordByEmailObservable runs on the io scheduler and reports on
 * the main thread. Success toasts and sets RESULT_OK; failure maps the SDK error code to a
 * message, falling back to a generic reset-failure text.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordWithOrgByEmailSPVM extends SetPasswordViewModel {

    private final String mEmail;
    /**
     * This is the code the previous step validated; it is not checked again here, only sent with
     * the reset request.
     */
    private final String mEmailCode;
    private final String mOrgUserCode;
    private final String mOrgCode;

    public ResetPasswordWithOrgByEmailSPVM(int actionId, String orgUserCode, String orgCode,
                                           String orgName, String email, String emailCode,
                                           String account, int loginNameType, int progress, int maxProgress) {
        mActionId = actionId;
        mEmail = email;
        mEmailCode = emailCode;
        mOrgUserCode = orgUserCode;
        mOrgCode = orgCode;

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);

        setTipVisibility(View.VISIBLE);
        CharSequence tip;
        // loginNameType 4 gets a tip with the account highlighted in blue; any other value shows
        // the org name and user code instead.
        if (loginNameType == 4) {
            tip = SpanUtil.spanMatchTextsWithColor(R.string.nduc_reset_password_tip_org_101,
                    R.color.skin_nd_uc_text_blue, account);
        } else {
            tip = getOrgTipCharSequence(orgName, orgUserCode);
        }
        setTipText(tip);

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.orgResetPasswordByEmailObservable(mEmail, mOrgUserCode, mOrgCode, mEmailCode, getPasswrod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        toast(R.string.nduc_reset_password_success);
                        // Only the success path sets a result; the error path just toasts.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int errorMsgId = R.string.nduc_reset_password_fail;
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException sdkException = (NdUcSdkException) e;
                            String errorCode = sdkException.getErrorCode();
                            // Unknown codes keep the generic reset-failure message passed in as
                            // the fallback.
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }

                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
