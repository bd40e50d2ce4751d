/*
 * Last step of the organisation-account password reset by mobile: shows the new-password page and
 * sends the mobile number, organisation user code, organisation code, the SMS code fixed at
 * construction and the typed password in one reset request. The request runs on an IO thread and
 * its outcome is handled on the main thread. Success reports RESULT_OK to the host, and failure
 * shows a toast. The org name, account, login name type and progress values only build the page
 * and are not kept.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile;

import android.app.Activity;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordWithOrgByMobileSPVM extends SetPasswordViewModel {

    private final String mMobile;
    private final String mMobileRegionCode;
    private final String mSmsCode;
    private final String mOrgUserCode;
    private final String mOrgCode;

    public ResetPasswordWithOrgByMobileSPVM(int actionId, String orgUserCode, String orgCode,
                                            String orgName, String mobile, String mobileRegionCode, String smsCode,
                                            String account, int loginNameType, int progress, int maxProgress) {
        super();
        mActionId = actionId;
        mMobile = mobile;
        mMobileRegionCode = mobileRegionCode;
        mSmsCode = smsCode;
        mOrgUserCode = orgUserCode;
        mOrgCode = orgCode;

        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_subtitle);
        setTipVisibility(View.VISIBLE);
        CharSequence tip;
        // Login name type 4 gets a tip from nduc_reset_password_tip_org_101 with the account text
        // coloured blue. Every other type gets the tip built from the org name and org user code.
        if (loginNameType == 4) {
            tip = SpanUtil.spanMatchTextsWithColor(R.string.nduc_reset_password_tip_org_101,
                    R.color.skin_nd_uc_text_blue, account);
        } else {
            tip = getOrgTipCharSequence(orgName, orgUserCode);
        }

        setTipText(tip);

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_complete);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // The password is read from getPasswrod at click time. The SMS code is the final field set
        // in the constructor, so using a different code needs a new view model.
        RemoteDataHelper.orgResetPasswordByMobileObservable(mMobile, mOrgUserCode, mOrgCode, mSmsCode, getPasswrod(),
                mMobileRegionCode)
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
                        toast(R.string.nduc_reset_password_success);
                        // No result data is attached, so the caller only sees RESULT_OK.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_reset_password_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // Error codes are mapped through UcErrorCodeUtil, with
                            // nduc_reset_password_fail as the fallback. The typed password is left
                            // in place.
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
