/*
 * Builds the view model for a send-verification-code screen from the arguments Bundle given at
 * construction. create reads the int stored under "action_id" and compares it against a chain of
 * screen action constants, handing the Bundle to one private builder. Each builder wraps that same
 * Bundle in a fresh BundleHelper, pulls the fields its view model's constructor needs, and calls
 * that constructor. A null Bundle, or an action id that matches none of the constants, falls back
 * to NewInstanceFactory's reflective no-argument construction.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.bindemail.BindEmailSVCVM;
import com.nd.sdp.uc.nduc.view.bindmobile.BindMobileSVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgSVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email.BindPersonAccountWithThirdByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSVCVM;

/**
 * Extends NewInstanceFactory so that super.create stays available as the fallback path for both
 * the no-data case and the unrecognised-action case.
 */
public class SendVerificationCodeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Screen arguments, possibly null. They are held for the factory's whole life, so every create
     * call dispatches on the same values.
     */
    private final Bundle mData;

    public SendVerificationCodeViewModelFactory(Bundle data) {

        this.mData = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * modelClass is only used on the two fallback paths; otherwise the class built depends on the
     * action id alone. The caller must therefore request a class the chosen view model can be
     * assigned to. The cast at the end is unchecked and erased, so a mismatch shows up as a
     * ClassCastException where the caller uses the result, not here.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        ViewModel viewModel;
        // No arguments at all, so NewInstanceFactory builds modelClass through its public
        // no-argument constructor.
        if (mData == null) {
            viewModel = super.create(modelClass);
        } else {
            // Bundle.getInt yields 0 when the key is absent. A Bundle without an action id
            // therefore reaches the final else branch, unless one of the constants below equals 0.
            int actionId = mData.getInt("action_id");

            // The first matching branch wins, so order only matters if two of these constants
            // share a value.
            if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {

                viewModel = getRegisterByMobile(mData);
            } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL) {

                viewModel = getRegisterByEmail(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) {

                viewModel = getBindPersonWithOrg(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE) {

                viewModel = getBindPersonWithThirdByMobile(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) {

                viewModel = getResetPasswordWithPersonByMobile(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL) {

                viewModel = getResetPasswordWithPersonByEmail(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) {

                viewModel = getResetPasswordWithOrgByMobile(mData);
            } else if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL) {

                viewModel = getResetPasswordWithOrgByEmail(mData);
            } else if (actionId == NdUcBindMobileActivity.ACTION_ID_BIND_MOBILE) {

                viewModel = getBindMobile(mData);
            } else if (actionId == NdUcBindMobileActivity.ACTION_ID_AUTH_REAL_NAME_WITH_ORG) {
                // Builds the same view model class as the bind-mobile branch; the difference is
                // the argument passed in authRealNameWithOrg.
                viewModel = authRealNameWithOrg(mData);
            } else if (actionId == FragmentFactory.FRAGMENT_ID_BIND_EMAIL) {
                // This branch compares against a FragmentFactory fragment id rather than an
                // activity action id, so that value shares the same "action_id" number space as
                // the others.
                viewModel = getBindEmail(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
                viewModel = getBindPersonWithThirdByEmail(mData);
            } else {

                // Unrecognised action: the Bundle itself names the view model class. That class is
                // then built by its no-argument constructor, and modelClass is ignored here too.
                BundleHelper bundleHelper = BundleHelper.createByBundle(mData);
                Class<? extends BaseViewModel> viewModelClass = bundleHelper.getViewModelClass();
                viewModel = super.create(viewModelClass);
            }
        }

        return (T) viewModel;
    }

    /**
     * Like every builder below, this creates its own BundleHelper over the Bundle and forwards the
     * action id with the progress and maxProgress pair.
     */
    private ViewModel getBindEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindEmailSVCVM(actionId, progress, maxProgress);
    }

    /**
     * Shares BindMobileSVCVM with authRealNameWithOrg, and only the third argument differs:
     * "person" here, "org" there. That literal is all that separates the two cases once inside the
     * view model.
     */
    private ViewModel getBindMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindMobileSVCVM(actionId, progress, "person", maxProgress);
    }

    private ViewModel authRealNameWithOrg(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindMobileSVCVM(actionId, progress, "org", maxProgress);
    }

    /**
     * Both org reset builders read the org user code, org code and org name, plus mobile status,
     * email status, account and login name type. The email and mobile variants pass identical
     * arguments in identical order, so changing one constructor signature means checking the
     * other.
     */
    private ViewModel getResetPasswordWithOrgByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByEmailSVCVM(actionId, orgUserCode, orgCode, orgName, bundleHelper.getMobileStatus(), bundleHelper.getEmailStatus(), bundleHelper.getAccount(), bundleHelper.getLoginNameType(), progress, maxProgress);
    }

    private ViewModel getResetPasswordWithOrgByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByMobileSVCVM(actionId, orgUserCode, orgCode, orgName, bundleHelper.getMobileStatus(), bundleHelper.getEmailStatus(), bundleHelper.getAccount(), bundleHelper.getLoginNameType(), progress, maxProgress);
    }

    private ViewModel getResetPasswordWithPersonByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByEmailSVCVM(actionId, progress, maxProgress);
    }

    private ViewModel getResetPasswordWithPersonByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByMobileSVCVM(actionId, progress, maxProgress);
    }

    /**
     * Third-party binding adds the ThirdInfo held in the Bundle. The mobile and email variants
     * below read exactly the same fields and differ only in the class built.
     */
    private ViewModel getBindPersonWithThirdByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByMobileSVCVM(actionId, thirdInfo, progress, maxProgress);
    }

    private ViewModel getBindPersonWithThirdByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByEmailSVCVM(actionId, thirdInfo, progress, maxProgress);
    }

    /**
     * Org binding needs no account data from the Bundle, only the action id and progress pair.
     */
    private ViewModel getBindPersonWithOrg(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithOrgSVCVM(actionId, progress, maxProgress);
    }

    /**
     * Register by email needs only the address. Register by mobile, below, takes the number and
     * its region code as two separate strings.
     */
    private ViewModel getRegisterByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByEmailSVCVM(actionId, email, progress, maxProgress);
    }

    private ViewModel getRegisterByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);

        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByMobileSVCVM(actionId, mobile, mobileRegionCode, progress, maxProgress);
    }
}
