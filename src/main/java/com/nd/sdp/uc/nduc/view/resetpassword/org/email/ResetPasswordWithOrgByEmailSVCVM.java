/*
 * Runs the first step of the organisation email password reset: the user enters an email and taps
 * get-code. onComplete first checks with RemoteDataHelper that the email is bound to the org user
 * code, and only then sends the email code. The chain runs on the io scheduler and reports on the
 * main thread. Success or an over-frequent error moves to InputVerificationCodeFragment, a needed
 * identify code opens NdUcIdentifyCodeActivity, and a mismatch shows a dialog. The switch link
 * opens a bottom sheet offering mobile verification and/or the consumer hotline, depending on
 * mMobileStatus and configuration.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.email;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.NdUcIdentifyCodeActivity;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResetPasswordWithOrgByEmailSVCVM extends SendVerificationCodeViewModel {

    /**
     * Bottom-sheet entries are built on the first onSwitch and reused afterwards, so a hotline
     * configured later is not picked up.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;

    private final int mProgress;
    private final int mMaxProgress;
    /**
     * Status 1 enables the mobile-verification option. Both statuses are passed through unchanged
     * when switching to the mobile flow.
     */
    private final int mMobileStatus;
    private final int mEmailStatus;
    private final String mAccount;
    private final int mLoginNameType;

    public ResetPasswordWithOrgByEmailSVCVM(int actionId, String orgUserCode, String orgCode, String orgName,
                                            int mobileStatus, int emailStatus, String account, int loginNameType,
                                            int progress, int maxProgress) {
        mActionId = actionId;
        mOrgUserCode = orgUserCode;
        mOrgCode = orgCode;
        mOrgName = orgName;
        mProgress = progress;
        mMaxProgress = maxProgress;
        mMobileStatus = mobileStatus;
        mEmailStatus = emailStatus;
        mAccount = account;
        mLoginNameType = loginNameType;

        setTitle(R.string.nduc_reset_org_password);

        initProgressBar(progress, maxProgress);

        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_verification_account);

        setTipVisibility(View.VISIBLE);
        setTipText(R.string.nduc_input_mobile_tip);

        // The listener keeps the get-code button's enabled state in step with the input model's
        // validity.
        initMobileOrEmailInputModel(2, new OnEnableChangedListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });

        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);

        // These are the same two conditions onSwitch uses to add items, so the link shows only
        // when the bottom sheet will have an entry. INVISIBLE keeps the link's layout space.
        if (mMobileStatus == 1
                || !TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
            setSwitchVisibility(View.VISIBLE);
            setSwitchText(getSwitchText());
        } else {
            setSwitchVisibility(View.INVISIBLE);
        }
    }

    private CharSequence getSwitchText() {
        Resources resources = getResources();
        String front = resources.getString(R.string.nduc_reset_email_not_available);
        String back = resources.getString(R.string.nduc_reset_change_verification_mode);
        // spanOneMatchTextWithColor colours only the back part within the joined text.
        String total = front + back;
        return SpanUtil.spanOneMatchTextWithColor(total, back, R.color.skin_nd_uc_text_blue);
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileVerifyItem() {
        Resources resources = getResources();
        String title = resources.getString(R.string.nduc_reset_password_mobile_verification);
        OnBottomSheelDialogItemClickListener clickListener  = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                // Replaces this page with the mobile flow at the same progress, not progress + 1,
                // because it is another way through the same step. All org and status data are
                // carried over.
                SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(
                        NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE,
                        mProgress, mMaxProgress,
                        mOrgUserCode, mOrgCode, mOrgName,
                        mMobileStatus, mEmailStatus, mAccount, mLoginNameType);
                switchFragmentByReplacing(fragment);
            }
        };

        return Pair.create(title, clickListener);
    }

    @Override
    public void onSwitch() {
        if (mItems == null) {
            mItems = new ArrayList<>();

            if (mMobileStatus == 1) {
                mItems.add(getMobileVerifyItem());
            }

            String hotline = ConfigPropertyHelper.getConsumerHotline();
            if (!TextUtils.isEmpty(hotline)) {
                mItems.add(getHotlineItem(hotline));
            }
        }
        showBottomSheetDialog(mItems);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Captured once, so the check, the send and the next page all use the address typed at tap
        // time.
        final String email = getEmail();
        // The match check runs first. A false result is turned into an IllegalArgumentException so
        // that onError shows the not-bound dialog. The code is sent, with type 3, only when the
        // email matches.
        RemoteDataHelper.checkOrgUserCodeMatchEmail(mOrgUserCode, mOrgCode, email)
                .flatMap(new Func1<Boolean, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Boolean match) {
                        return match
                                ? RemoteDataHelper.sendEmailCodeObservable(3, email, getIdentifyCode())
                                : Observable.<Object>error(new IllegalArgumentException());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();

                        int id = R.string.nduc_get_code_fail;
                        // Order matters here: an identify-code request and an over-frequent error
                        // are handled before the code is mapped to a message, and both return
                        // without a toast.
                        if (e instanceof NdUcSdkException) {
                            NdUcSdkException sdkException = (NdUcSdkException) e;
                            String errorCode = sdkException.getErrorCode();
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens the identify-code screen with request code 1 and this
                                // model as the result target; the page does not advance.
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                // A too-frequent send is treated like success: the user goes to
                                // the code-entry page and sees no toast.
                                geNextPage();
                                return;
                            }
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        } else if (e instanceof IllegalArgumentException) {
                            // Fills mOrgUserCode and the typed email into the format string, in
                            // that order.
                            String msg = String.format(
                                    getResources().getString(R.string.nduc_job_number_not_bind_email),
                                    mOrgUserCode, email);
                            DialogMldHandler dialog
                                    = DialogMldHandler.Builder.create()
                                    .withTitle(R.string.nduc_tip)
                                    .withMsg(msg)
                                    .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .build();
                            // The dialog replaces the toast; the return stops the generic
                            // get-code-failure message.
                            showDialog(dialog);
                            return;
                        }

                        toast(id);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    // Builds the code-entry page with the same action id, org data and typed
                    // email, advancing progress by one, e.g. step 1 of 3 becomes 2 of 3.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment;
                        inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(
                                mActionId,
                                mOrgUserCode, mOrgCode, mOrgName,
                                email,
                                mAccount, mLoginNameType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
