/*
 * First step of resetting a personal password by email, where the user enters the address and
 * requests a code. The input model's listener turns the complete button on and off as the input
 * changes. onComplete sends the code off the UI thread and then moves to the code-input page. The
 * switch link opens a bottom sheet that offers mobile verification and, when a consumer hotline is
 * configured, a hotline item. The sheet's item list is built on the first switch and reused after
 * that.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.person.email;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置个人用户密码（邮箱方式）验证邮箱账号view model
 */
public class ResetPasswordWithPersonByEmailSVCVM extends SendVerificationCodeViewModel {
    /**
     * Step index of this page; passed unchanged to the mobile flow and as mProgress + 1 to the
     * code-input page.
     */
    private final int mProgress;
    private final int mMaxProgress;
    /**
     * Null until the first onSwitch builds it; the same list is reused for every later switch.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    public ResetPasswordWithPersonByEmailSVCVM(int actionId, int progress, int maxProgress) {
        mActionId  = actionId;
        mProgress = progress;
        mMaxProgress = maxProgress;

        setTitle(R.string.nduc_reset_person_password);
        initProgressBar(progress, maxProgress);
        setSubtitleVisibility(View.VISIBLE);
        setSubtitleText(R.string.nduc_reset_password_verification_account);
        setTipVisibility(View.VISIBLE);
        setTipText(R.string.nduc_input_mobile_tip);
        // The listener drives setCompleteEnabled, so the get-code button's enabled state follows
        // whatever the input model reports.
        initMobileOrEmailInputModel(2, new OnEnableChangedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onEnableChanged(boolean enable) {
                setCompleteEnabled(enable);
            }
        });
        setCompleteVisibility(View.VISIBLE);
        setCompleteText(R.string.nduc_get_code);
        setSwitchVisibility(View.VISIBLE);
        setSwitchText(getSwitchText());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private CharSequence getSwitchText() {
        Resources resources = getResources();
        String front = resources.getString(R.string.nduc_reset_email_not_available);
        String back = resources.getString(R.string.nduc_reset_change_verification_mode);
        // Only the back part is colored, and it is matched inside the joined text. For front "A"
        // and back "B", the full text is "AB" and only "B" is blue.
        return SpanUtil.spanOneMatchTextWithColor(front + back, back, R.color.skin_nd_uc_text_blue);
    }

    private List<String> initBottomSheetDialogItem() {
        ArrayList<String> itemNames = new ArrayList<>();

        String emailItem = getResources().getString(R.string.nduc_reset_password_mobile_verification);
        itemNames.add(emailItem);

        String hotlineItem = getResources().getString(R.string.nduc_reset_password_people_verification);
        itemNames.add(hotlineItem);

        return itemNames;
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileVerifyItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_reset_password_mobile_verification);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                // Moves to the mobile-based flow with the same progress and max, so the step
                // numbering stays where it was.
                SendVerificationCodeFragment sendVerificationCodeFragment = SendVerificationCodeFragment.newInstance(NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE, mProgress, mMaxProgress);
                switchFragmentByReplacing(sendVerificationCodeFragment);
            }
        };
        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    @Override
    public void onSwitch() {
        // Built only once. The hotline is read on the first switch only, so a later change to the
        // configured hotline will not show up in the sheet.
        if(mItems == null){
            mItems = new ArrayList<>();

            mItems.add(getMobileVerifyItem());

            String hotline = ConfigPropertyHelper.getConsumerHotline();
            // The hotline item is added only for a non-empty hotline; otherwise the sheet holds
            // just the mobile item.
            if(!TextUtils.isEmpty(hotline)){
                mItems.add(getHotlineItem(hotline));
            }
        }
        showBottomSheetDialog(mItems);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();
        // Captured as final so geNextPage hands on the address that was actually sent, even if the
        // input changes while the request runs.
        final String email = getEmail();
        RemoteDataHelper.sendEmailCodeObservable(1, email, getIdentifyCode())
                .subscribeOn(Schedulers.io())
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
                        // After a successful send, the user moves straight on to the code-input
                        // page.
                        geNextPage();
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
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage();
                                return;
                            }
                            // Other SDK errors get a mapped message. Non-SDK errors keep
                            // nduc_get_code_fail.
                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        }
                        toast(id);
                    }

                    @Override
                    public void onNext(Object integer) {

                    }

                    private void geNextPage() {
                        // mActionId is passed through unchanged, so the code-input page stays in
                        // the same flow, one step further on.
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment.newInstance(mActionId, email, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
