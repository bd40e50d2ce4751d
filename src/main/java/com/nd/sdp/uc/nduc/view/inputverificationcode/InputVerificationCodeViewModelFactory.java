/*
 * Builds the view model for the verification-code input screen from a Bundle, choosing the
 * concrete class by the integer stored under "action_id". create compares that id against action
 * constants from the register, bind-account, reset-password and bind-mobile activities and the
 * bind-email fragment id, then hands the bundle to the matching private builder. Each builder
 * wraps the bundle in a BundleHelper and reads the target address (a mobile number with its region
 * code, or an email), any flow-specific fields and the progress/max-progress pair, then passes
 * them to the view model constructor. With no bundle, or an id that matches none of these, the
 * base factory creates the model by reflection.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.bindemail.BindEmailIVCVM;
import com.nd.sdp.uc.nduc.view.bindmobile.BindMobileIVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgIVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email.BindPersonAccountWithThirdByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileIVCVM;
import com.nd.sdp.uc.nduc.view.check.NdUcBindMobileActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.container.FragmentFactory;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileIVCVM;

/**
 * Holds no state besides the bundle given at construction, so one instance can serve repeated
 * create calls, and each call builds a fresh view model.
 */
public class InputVerificationCodeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * May be null; create checks it first and then uses the base factory's no-argument
     * construction without reading any extras.
     */
    private final Bundle mData;

    public InputVerificationCodeViewModelFactory(Bundle data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        ViewModel viewModel;
        if (null == mData) {
            // NewInstanceFactory instantiates modelClass through its public no-argument
            // constructor, so a class without one fails here.
            viewModel = super.create(modelClass);
        } else {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without this entry goes
            // to the branch whose constant equals 0, if there is one, or else to the final
            // fallback.
            int actionId = mData.getInt("action_id");
            // Tests run top to bottom and the first equal constant wins; for example, an id equal
            // to ACTION_ID_REGISTER_BY_MOBILE yields RegisterByMobileIVCVM and no later test is
            // reached.
            if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {
                viewModel = getRegisterByMobile(mData);
            } else if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL) {
                viewModel = getRegisterByEmail(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) {
                viewModel = getBindPersonWithOrg(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE) {
                viewModel = getBindPersonWithThird(mData);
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
                viewModel = authRealNameWithOrg(mData);
            } else if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
                viewModel = getBindPersonWithThirdByEmail(mData);
            } else if(actionId == FragmentFactory.FRAGMENT_ID_BIND_EMAIL) {
                viewModel = getBindEmail(mData);
            }else {
                // Unknown action: instantiate the view model class carried in the bundle
                BundleHelper bundleHelper = BundleHelper.createByBundle(mData);
                Class<? extends BaseViewModel> viewModelClass = bundleHelper.getViewModelClass();
                // The class comes from the bundle, not from modelClass, so the requested type is
                // ignored on this path.
                viewModel = super.create(viewModelClass);
            }
        }
        // The cast is unchecked because of erasure; if the built view model is not a T, the
        // ClassCastException surfaces where the caller assigns the result, not here.
        return (T) viewModel;
    }

    /**
     * Needs only an email; the action id given to the view model is read again through
     * BundleHelper rather than reusing the value create already compared.
     */
    private ViewModel getBindEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        // Progress and max progress are passed unchanged as the timer and max-time arguments, and
        // every builder in this class does the same.
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new BindEmailIVCVM(actionId, email, timer, maxTime);
    }

    /**
     * Shares BindMobileIVCVM with getBindMobile; the only difference is the fixed "org" argument
     * where getBindMobile passes "person".
     */
    private ViewModel authRealNameWithOrg(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new BindMobileIVCVM(actionId, mobile, mobileRegionCode, "org", timer, maxTime);
    }

    private ViewModel getBindMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new BindMobileIVCVM(actionId, mobile, mobileRegionCode, "person", timer, maxTime);
    }

    /**
     * The org user code fills the constructor slot this method names accessToken and the org code
     * fills orgId; account and login name type are read inline from the same helper.
     */
    private ViewModel getResetPasswordWithOrgByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String accessToken = bundleHelper.getOrgUserCode();
        String orgId = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        String email = bundleHelper.getEmail();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByEmailIVCVM(actionId, accessToken, orgId, orgName, email, bundleHelper.getAccount(), bundleHelper.getLoginNameType(), timer, maxTime);
    }

    /**
     * Reads the same org fields as the email variant, with the mobile number and region code in
     * place of the email address.
     */
    private ViewModel getResetPasswordWithOrgByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String accessToken = bundleHelper.getOrgUserCode();
        String orgId = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new ResetPasswordWithOrgByMobileIVCVM(actionId, accessToken, orgId, orgName, mobile, mobileRegionCode, bundleHelper.getAccount(), bundleHelper.getLoginNameType(), timer, maxTime);
    }

    /**
     * A person-account reset needs only the address and the progress pair, unlike the org variants
     * above.
     */
    private ViewModel getResetPasswordWithPersonByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByEmailIVCVM(actionId, email, timer, maxTime);
    }

    private ViewModel getResetPasswordWithPersonByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByMobileIVCVM(actionId, mobile, mobileRegionCode, timer, maxTime);
    }

    /**
     * Besides the mobile pair, passes the ThirdInfo and op type from the bundle to the view model;
     * the email variant below reads the same two values.
     */
    private ViewModel getBindPersonWithThird(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int opType = bundleHelper.getOpType();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByMobileIVCVM(actionId, mobile, mobileRegionCode, thirdInfo, opType, timer, maxTime);
    }

    private ViewModel getBindPersonWithThirdByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int opType = bundleHelper.getOpType();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByEmailIVCVM(actionId, email, thirdInfo, opType, timer, maxTime);
    }

    /**
     * Org binding takes only the mobile pair and progress; no org fields are read here.
     */
    private ViewModel getBindPersonWithOrg(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithOrgIVCVM(actionId, mobile, mobileRegionCode, timer, maxTime);
    }

    private ViewModel getRegisterByEmail(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new RegisterByEmailIVCVM(actionId, email, timer, maxTime);
    }

    /**
     * Mirrors getRegisterByEmail with a mobile number and region code instead of an email; both
     * are reached only through the first two branches of create.
     */
    private ViewModel getRegisterByMobile(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileRegionCode = bundleHelper.getMobileRegionCode();
        int timer = bundleHelper.getProgress();
        int maxTime = bundleHelper.getMaxProgress();
        return new RegisterByMobileIVCVM(actionId, mobile, mobileRegionCode, timer, maxTime);
    }
}
