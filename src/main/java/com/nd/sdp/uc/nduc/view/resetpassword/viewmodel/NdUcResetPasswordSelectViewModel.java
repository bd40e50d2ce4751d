/*
 * Builds the tip that names which organization account kinds can recover a password, and sends the
 * user either to the personal reset flow or to the organization reset flow. The constructor
 * composes the tip once from configuration and stores it in a bound view parameter. Each click
 * handler replaces the current fragment and starts its flow's progress at step 1.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

import java.util.List;

public class NdUcResetPasswordSelectViewModel extends BaseViewModel {

    private static final String TAG = NdUcResetPasswordSelectViewModel.class.getSimpleName();
    /**
     * Holds the organization password tip text; the view reads it through
     * getResetOrgPasswordTipVp.
     */
    private CommonViewParams mResetOrgPasswordTipVp;

    public NdUcResetPasswordSelectViewModel() {
        mResetOrgPasswordTipVp = new CommonViewParams();
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Joins the labels of the configured modes and inserts them into the tip format. For example,
     * with modes [org_user_code, account_101], the result is the code label, then the comma
     * string, then the 101 label. The comma is added only when a label comes before it. If neither
     * mode is configured, nothing is inserted into the format.
     */
    private void init() {
        List<String> findPasswordAccountModes = ConfigPropertyHelper.getFindPasswordAccountModes();
        String tip = "";
        if (findPasswordAccountModes.contains("org_user_code")) {
            tip = getResources().getString(R.string.nduc_org_account_code);
        }
        if (findPasswordAccountModes.contains("account_101")) {
            if (!TextUtils.isEmpty(tip)) {
                tip += getResources().getString(R.string.nduc_agreement_comma);
            }
            tip += getResources().getString(R.string.nduc_org_account_101);
        }
        tip = String.format(getResources().getString(R.string.nduc_reset_org_password_tip), tip);
        mResetOrgPasswordTipVp.getTextString().set(tip);
    }

    public CommonViewParams getResetOrgPasswordTipVp() {
        return mResetOrgPasswordTipVp;
    }

    /**
     * 点击重置个人密码
     */
    public void resetPersonPassword() {
        // The person flow starts at step 1 of MAX_PROGRESS_PERSON on the verification-code
        // fragment.
        SendVerificationCodeFragment fragment = SendVerificationCodeFragment.newInstance(
                NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE, 1,
                NdUcResetPasswordActivity.MAX_PROGRESS_PERSON);
        switchFragment(fragment);
    }

    /**
     * 点击重置组织密码
     */
    public void resetOrgPassword() {
        // Step 1 and MAX_PROGRESS_ORG travel in the bundle. ResetPasswordByOrgInfoViewModel reads
        // them in onCreate to build its progress bar.
        Bundle bundle = BundleHelper.create().withProgress(1)
                .withMaxProgress(NdUcResetPasswordActivity.MAX_PROGRESS_ORG).build();
        switchFragment(DynamicRecycleViewFragment.class,
                ResetPasswordByOrgInfoViewModel.class, bundle);
    }

    @Override
    public void onResume() {
        // The title is set again on every resume, so it is restored after returning from a later
        // step.
        setTitle(R.string.nduc_reset_password);
    }
}
