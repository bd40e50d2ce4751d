/*
 * Drives one step of the guardian flow: it shows a tip naming the app and the step's progress,
 * lets the user pick an age group from a bottom sheet, then either reports the adult state to the
 * server or moves on to binding a guardian by mobile. Progress, account type and the
 * guardian-exist flag come in through the start bundle and are read again from it by each action.
 * The age group picked in the sheet is kept in mAgeGroup, which onComplete later passes to the
 * next step.
 */
package com.nd.sdp.uc.nduc.view.guardian;

import android.app.Activity;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.guardian.mobile.BindGuardianByMobileSVCVM;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuardianCheckAdultStateViewModel extends BaseViewModel {
    /**
     * Stored in the start bundle so the shared ContainerFragment knows which layout to inflate for
     * this view model.
     */
    private static final int LAYOUT_ID = R.layout.nduc_fragment_guardian_check_adult_state;

    private CommonViewParams mVpTip = new CommonViewParams();
    private CommonViewParams mVpAgeGroup = new CommonViewParams();
    private ObservableInt mProgress = new ObservableInt();
    private ObservableInt mMaxProgress = new ObservableInt();

    /**
     * Built once on first use and then reused, so the same three sheet entries and listeners are
     * shown each time.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mAgeGroupData;

    /**
     * Holds 0, 1 or 2 for the entry picked in the sheet; it stays null until an entry is clicked.
     */
    private Integer mAgeGroup;

    public GuardianCheckAdultStateViewModel() {
    }

    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Used by GuardianCopyViewModel and GuardianVerifyViewModel, which both start this step as 1
     * of 4 with isGuardianExist set to true.
     */
    public static Bundle createStartBundle(String accountType, int progress, int maxProgress
            , boolean isGuardianExist) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withAccountType(accountType)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withGuardianExist(isGuardianExist)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        // Progress values go into ObservableInt fields so the bound layout updates when they are
        // set.
        mProgress.set(bundleHelper.getProgress());
        mMaxProgress.set(bundleHelper.getMaxProgress());

        initTip();

        setTitle(R.string.nduc_empty);
    }

    private void initTip() {
        // The tip string resource is formatted with the app name before being pushed into the
        // bound text.
        String formatString = ResourceUtil.getFormatString(R.string.nduc_guardian_check_adult_state_tip
                , CommonUtils.getAppName());

        mVpTip.getTextString().set(formatString);
    }

    public void onChooseAgeGroup() {
        // Taps are handled only when ClickUtils.isAllowClick returns true.
        if (ClickUtils.isAllowClick()) {
            // 是否已生成item
            if (mAgeGroupData == null) {
                mAgeGroupData = new ArrayList<>();
                // Values follow list order, so the first entry stores 0, the second 1 and the
                // third 2.
                mAgeGroupData.add(generateAgeGroupItem(0, R.string.nduc_guardian_age_group_0_to_6));
                mAgeGroupData.add(generateAgeGroupItem(1, R.string.nduc_guardian_age_group_7_to_14));
                mAgeGroupData.add(generateAgeGroupItem(2, R.string.nduc_guardian_age_group_15_to_17));
            }
            showBottomSheetDialog(mAgeGroupData);
        }
    }

    private Pair<String, OnBottomSheelDialogItemClickListener> generateAgeGroupItem(final int value, @StringRes int textId) {
        final String item = getResources().getString(textId);
        // The listener captures both the value and the label, so a click both records the age
        // group and shows the chosen text; picking the second entry sets mAgeGroup to 1.
        OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener = new OnBottomSheelDialogItemClickListener() {
            @Override
            public void onItemClick() {
                mAgeGroup = value;
                mVpAgeGroup.getTextString().set(item);
            }
        };
        return Pair.create(item, onBottomSheelDialogItemClickListener);
    }

    public void onIsAdult() {
        final BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        showLoadingDialog();

        showLoadingDialog();
        // Sends the account type and guardian-exist flag from the bundle, along with fixed
        // arguments 2 and 3 and three empty strings.
        RemoteDataHelper.bindGuardianObservable(bundleHelper.getAccountType()
                , 2, 3, "", "", ""
                , bundleHelper.getGuardianExist())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        // Success is taken from onCompleted rather than onNext, since the emitted
                        // value is not used; the screen then ends with RESULT_OK.
                        setResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsg = R.string.nduc_guardian_ivcvm_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // An SDK error code is mapped to its own message, with the generic
                            // bind-fail text as the fallback.
                            errorMsg = ErrorCodeUtil.getMessageId(errorCode, errorMsg);
                        }
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object data) {

                    }
                });
    }

    public void onComplete() {
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        // Progress moves forward by one, so a step opened as 1 of 4 starts the mobile binding step
        // as 2 of 4.
        switchFragment(BindGuardianByMobileSVCVM.getFragment()
                , BindGuardianByMobileSVCVM.class
                , BindGuardianByMobileSVCVM.createStartBundle(bundleHelper.getAccountType()
                        , mAgeGroup, (bundleHelper.getProgress() + 1), bundleHelper.getMaxProgress()
                        , bundleHelper.getGuardianExist()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }

    public CommonViewParams getVpAgeGroup() {
        return mVpAgeGroup;
    }

    public ObservableInt getProgress() {
        return mProgress;
    }

    public ObservableInt getMaxProgress() {
        return mMaxProgress;
    }
}
