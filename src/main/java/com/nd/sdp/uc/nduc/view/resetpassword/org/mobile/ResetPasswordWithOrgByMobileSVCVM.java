/*
 * First step of the organisation-account password reset by mobile: the user enters a mobile
 * number, and on completion the server checks that the number belongs to the given organisation
 * user code and, only if it does, sends an SMS code to it. Both calls run as one chain on an IO
 * thread, and the outcome is handled on the main thread. Success or an over-frequent error opens
 * the code-input page with the progress raised by one. A number that does not match shows a
 * dialog, a request for an identify code opens that activity, and other errors show a toast. A
 * switch link, shown when email reset is enabled for this user or a hotline is configured, opens a
 * bottom sheet of alternatives that is built once and cached in mItems.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org.mobile;

import android.content.DialogInterface;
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

public class ResetPasswordWithOrgByMobileSVCVM extends SendVerificationCodeViewModel {
    private static final String TAG = "ResetPasswordWithOrgByMobileSVCVM";
    private final String mOrgUserCode;
    private final String mOrgCode;
    private final String mOrgName;
    private final int mProgress;
    private final int mMaxProgress;
    private final int mMobileStatus;
    private final int mEmailStatus;
    private final String mAccount;
    private final int mLoginNameType;
    /**
     * Bottom sheet entries, null until the first onSwitch builds them and reused after that.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;

    public ResetPasswordWithOrgByMobileSVCVM(int actionId, String orgUserCode, String orgCode, String orgName, int mobileStatus, int emailStatus, String account, int
            loginNameType, int progress, int maxProgress) {
        super();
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
        // The complete button follows the input's enabled state, so it can be pressed only while
        // the listener last reported enable as true.
        initMobileOrEmailInputModel(1, new OnEnableChangedListener() {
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

        // These are the same two conditions onSwitch checks when it fills mItems. INVISIBLE rather
        // than GONE keeps the link's space in the layout.
        if ((mEmailStatus == 1 && ConfigPropertyHelper.openEmailFunction()) ||
                !TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
            setSwitchVisibility(View.VISIBLE);
            setSwitchText(getSwitchText());
        } else {
            setSwitchVisibility(View.INVISIBLE);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Joins the two strings and colours only the back part blue, so only the trailing phrase
     * stands out.
     */
    private CharSequence getSwitchText() {
        Resources resources = getResources();
        String front = resources.getString(R.string.nduc_reset_mobile_not_available);
        String back = resources.getString(R.string.nduc_reset_change_verification_mode);
        String end = front + back;
        return SpanUtil.spanOneMatchTextWithColor(end, back, R.color.skin_nd_uc_text_blue);
    }

    /**
     * Builds the bottom sheet entry labelled with nduc_reset_password_email_verification. Its
     * click replaces this page with a send-code page for
     * ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL, passing the same, not increased, progress values
     * and all account data.
     */
    private Pair<String, OnBottomSheelDialogItemClickListener> getMobileVerifyItem() {
        String mobileVerifyItem = getResources().getString(R.string.nduc_reset_password_email_verification);
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick() {
                SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL,
                        mProgress, mMaxProgress, mOrgUserCode, mOrgCode, mOrgName, mMobileStatus,
                        mEmailStatus, mAccount, mLoginNameType);
                switchFragmentByReplacing(fragment);
            }
        };

        return Pair.create(mobileVerifyItem, onBottomSheelDialogItemClickListener);
    }

    @Override
    public void onSwitch() {
        // The config values are read only on this first call, so later changes to the email or
        // hotline settings do not change a list that is already built.
        if (mItems == null) {
            mItems = new ArrayList<>();
            // When both apply, the email entry comes first and the hotline second.
            if (mEmailStatus == 1 && ConfigPropertyHelper.openEmailFunction()) {
                mItems.add(getMobileVerifyItem());
            }

            final String hotline = ConfigPropertyHelper.getConsumerHotline();
            if (!TextUtils.isEmpty(hotline)) {
                mItems.add(getHotlineItem(hotline));
            }

        }

        showBottomSheetDialog(mItems);
    }

    @Override
    public void onComplete() {
        showLoadingDialog();

        // Mobile and region are captured before the async work, so the request and the next page
        // use the values typed at click time even if the input changes meanwhile.
        final String mobile = getMobile();
        final String mobileRegionCode = getMobileRegionCode();
        // subscribeOn applies to the whole chain, so the match check and the SMS send both run on
        // the IO scheduler.
        RemoteDataHelper.checkOrgUserCodeMatchMobile(mOrgUserCode, mOrgCode, mobile, mobileRegionCode)
                .flatMap(new Func1<Boolean, Observable<Integer>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Integer> call(Boolean match) {
                        // A failed match becomes an IllegalArgumentException so the single onError
                        // below can tell it apart from SDK errors and show the not-bound dialog.
                        // No SMS is sent in that case.
                        if (match) {
                            return RemoteDataHelper.sendSmsCodeObservable(6, mobile, getIdentifyCode(),
                                    mobileRegionCode);
                        } else {
                            return Observable.error(new IllegalArgumentException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // Opens the code-input page. For example, progress 1 of 3 gives the next
                        // page 2 of 3.
                        geNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int id = R.string.nduc_get_code_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // When an identify code is required, the identify code activity is
                            // opened for a result and no toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                startActivityForResult(1,
                                        NdUcIdentifyCodeActivity.class, null, getThis());
                                return;
                            } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage();
                                return;
                            }

                            id = UcErrorCodeUtil.getMessageId(errorCode, id);
                        } else if (e instanceof IllegalArgumentException) {
                            // The message is filled with the org user code and then the captured
                            // mobile.
                            String msg = String.format(getResources().getString(R.string.nduc_job_number_not_bind_mobile),
                                    mOrgUserCode, mobile);
                            showDialog(DialogMldHandler.Builder.create()
                                    .withTitle(R.string.nduc_tip)
                                    .withMsg(msg)
                                    .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(ImAppFix.class);
                                            }
                                        }

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing
                                        }
                                    })
                                    .build());
                            // Returning here skips the toast, so the user sees only the dialog.
                            return;
                        }

                        toast(id);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    // Declared inside the observer so it can read the captured mobile and
                    // mobileRegionCode. Both onCompleted and the over-frequent branch call it.
                    private void geNextPage() {
                        InputVerificationCodeFragment inputVerificationCodeFragment = InputVerificationCodeFragment
                                .newInstance(mActionId, mOrgUserCode, mOrgCode, mOrgName, mobile, mobileRegionCode,
                                        mAccount, mLoginNameType, mProgress + 1, mMaxProgress);
                        switchFragment(inputVerificationCodeFragment);
                    }
                });
    }
}
