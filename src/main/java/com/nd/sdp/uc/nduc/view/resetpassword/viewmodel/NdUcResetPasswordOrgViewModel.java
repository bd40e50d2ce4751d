/*
 * View model for the first step of resetting a password through an organization account: the user
 * settles on an organization and enters a job number. The organization code comes either from
 * configuration, when exactly one is configured, or from the chooser screen result in onResult; it
 * is then combined with the job number to check that the account exists. When it does, complete
 * switches to the verification-code fragment one step further on. The complete button's enabled
 * state depends on both the organization code and the account text, and the two network
 * subscriptions are released in onCleared.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.activity.NdUcChooseOrgActivity;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Org;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单位重置密码ViewModel
 */
public class NdUcResetPasswordOrgViewModel extends BaseViewModel {
    /**
     * The subtitle starts as the choose-organization prompt and switches to the fill-in-job-number
     * prompt when a configured organization code exists.
     */
    private CommonViewParams subtitleVp = new CommonViewParams();
    private CommonViewParams orgAccountVp = new CommonViewParams();
    private CommonViewParams completeButtonVp = new CommonViewParams();
    private CommonViewParams chooseOrgVp = new CommonViewParams();

    private CommonViewParams drawableRightVp = new CommonViewParams();
    private ObservableBoolean requestFocusVp = new ObservableBoolean();
    /**
     * Set in init from configuration or in onResult from the chooser; it forms the account suffix
     * and gates the complete button.
     */
    private String orgCode;
    /**
     * Kept so onCleared can unsubscribe the organization lookup and the account check.
     */
    private Subscription mOrgSubscription;
    private Subscription mAccountRegisterSubscription;

    /**
     * Current step index; complete passes progress + 1 onward, so step 1 of 3 leads to step 2 of
     * 3.
     */
    private int progress;
    private int maxProgress;

    public NdUcResetPasswordOrgViewModel(NdUcResetPasswordOrgParamsBean paramsBean) {
        mActionId = paramsBean.getActionId();
        progress = paramsBean.getProgress();
        maxProgress = paramsBean.getMaxProgress();
        init();
    }

    private void init() {
        setTitle(R.string.nduc_reset_org_password);
        requestFocusVp.set(true);
        subtitleVp.getText().set(R.string.nduc_choose_org);

        // The local variable shadows the field, which is assigned only after the lookup has been
        // started.
        String orgCode = ConfigPropertyHelper.getOnlyOrgCode();
        if (!TextUtils.isEmpty(orgCode)) {
            // Fetches the organization's public info so its name fills the chooser text.
            getOrgSubscription(orgCode);
            this.orgCode = orgCode;
            subtitleVp.getText().set(R.string.nduc_fill_in_job_number);
            // A transparent drawable replaces the arrow because chooseOrg does nothing while a
            // configured code exists.
            drawableRightVp.getDrawable().set(getResources().getDrawable(R.drawable.skin_nduc_transparent));
        } else {
            drawableRightVp.getDrawable().set(getResources().getDrawable(R.drawable.general_arrow_right_icon_pressed));
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // 设置组织节点信息
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            orgCode = data.getString("org_code");
            chooseOrgVp.getTextString().set(data.getString("nodeName"));
        }
    }

    public void getOrgSubscription(String onlyOrgCode) {
        mOrgSubscription = RemoteDataHelper.orgPublicInfoObservable(onlyOrgCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Org>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Org org) {
                        // The chooser field shows the fetched organization name.
                        chooseOrgVp.getTextString().set(org.getOrgName());
                    }
                });
    }

    /**
     * 验证通过，进到下一步
     */
    public void complete() {
        mAccountRegisterSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // For job number "1001" and orgCode "xyz" the checked account is "1001@xyz".
                    String account = orgAccountVp.getTextString().get() + "@" + orgCode;
                    // This blocking check runs on the IO scheduler set by subscribeOn below, not
                    // on the main thread.
                    boolean accountExist = RemoteDataHelper.isAccountExist(account);
                    subscriber.onNext(accountExist);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The not-registered text is the fallback; an SDK error code can replace
                        // it with a mapped message.
                        int messageId = R.string.nduc_job_number_not_register;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);
                        }
                        toast(messageId);

                    }

                    @Override
                    public void onNext(Boolean accountExist) {
                        if (accountExist) {
                            // The next fragment gets the mobile-based reset action, the next step
                            // number, the maximum, the job number, the organization code and the
                            // organization name.
                            SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE, progress + 1, maxProgress, orgAccountVp.getTextString().get(), orgCode, chooseOrgVp.getTextString().get());
                            switchFragment(fragment);
                        } else {
                            toast(R.string.nduc_job_number_not_register);
                        }
                    }
                });
    }

    /**
     * 单击组织事件
     */
    public void chooseOrg() {
        // The chooser opens only when no single organization code is configured.
        if (TextUtils.isEmpty(ConfigPropertyHelper.getOnlyOrgCode())) {
            startActivityForResult(3, NdUcChooseOrgActivity.class, null, getThis());
        }
    }

    /**
     * Both watchers re-check the same account text, so an edit in either field re-evaluates the
     * button.
     */
    private TextWatcherAdapter chooseOrgTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteEnabled(orgAccountVp.getTextString().get());
        }
    };

    private TextWatcherAdapter accountTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteEnabled(orgAccountVp.getTextString().get());
        }
    };

    /**
     * An empty orgCode disables the button whatever the account; otherwise it is enabled only for
     * non-empty account text, so orgCode "xyz" with account "" stays disabled.
     */
    private void setCompleteEnabled(String account) {
        if (TextUtils.isEmpty(orgCode)) {
            completeButtonVp.getEnabled().set(false);
        } else if (!TextUtils.isEmpty(account)) {
            completeButtonVp.getEnabled().set(true);
        } else {
            completeButtonVp.getEnabled().set(false);
        }
    }

    @Override
    protected void onCleared() {
        // Both subscriptions are handed to CommonUtils.unsubscribe when the view model is cleared,
        // so pending lookups are released with it.
        CommonUtils.unsubscribe(mOrgSubscription);
        CommonUtils.unsubscribe(mAccountRegisterSubscription);
    }

    public CommonViewParams getSubtitleVp() {
        return subtitleVp;
    }

    public CommonViewParams getCompleteButtonVp() {
        return completeButtonVp;
    }

    public CommonViewParams getOrgAccountVp() {
        return orgAccountVp;
    }

    public CommonViewParams getChooseOrgVp() {
        return chooseOrgVp;
    }

    public CommonViewParams getDrawableRightVp() {
        return drawableRightVp;
    }

    public TextWatcherAdapter getChooseOrgTextWatcher() {
        return chooseOrgTextWatcher;
    }

    public TextWatcherAdapter getAccountTextWatcher() {
        return accountTextWatcher;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public ObservableBoolean getRequestFocusVp() {
        return requestFocusVp;
    }

}
