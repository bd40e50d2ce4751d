/*
 * Builds the view model for the set-password screen from the Bundle given at construction,
 * choosing a flow-specific subclass (register, bind account, reset, weak-password or
 * modify-password) by the Bundle's "action_id" int. Each matched branch calls a private helper
 * that wraps the same Bundle in BundleHelper, reads only the fields that flow needs and passes
 * them to the subclass constructor. A null Bundle, a non-positive id or an id matching no branch
 * falls back to NewInstanceFactory, which creates modelClass through its no-argument constructor.
 * On a matched branch modelClass is not consulted, so the caller gets the chosen subclass under
 * the type it asked for.
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountWithOrgSPVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email.BindPersonAccountWithThirdByEmailSPVM;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileSPVM;
import com.nd.sdp.uc.nduc.view.check.NdUcBindPersonAccountActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyOriginPasswordActivity;
import com.nd.sdp.uc.nduc.view.check.NdUcModifyWeakPasswordActivity;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyOriginPasswordByAccount101SPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyOriginPasswordByOrgUserCodeSPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordByAccount101SPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordWithOrgSPVM;
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordWithPersonSPVM;
import com.nd.sdp.uc.nduc.view.register.NdUcRegisterActivity;
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailSPVM;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.NdUcResetPasswordActivity;
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSPVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSPVM;

public class SetPasswordViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * May be null; it is kept as passed and only read inside create, so each create call re-reads
     * the same Bundle.
     */
    private final Bundle mData;

    public SetPasswordViewModelFactory(Bundle data) {
        mData = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        ViewModel viewModel;
        // Without a Bundle there is no action id to route on, so the plain no-argument instance of
        // modelClass is returned.
        if (mData == null) {
            viewModel = super.create(modelClass);
            return (T) viewModel;
        }
        // Bundle.getInt returns 0 when the key is absent, so a Bundle without "action_id" also
        // takes the non-positive fallback below.
        int actionId = mData.getInt("action_id");
        if (actionId <= 0) {
            viewModel = super.create(modelClass);
            return (T) viewModel;
        }

        // Branches are tested in source order and the first equal constant wins; each returns at
        // once, so no later branch is reached after a match.
        if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_MOBILE) {//mobile 注册流程

            return (T) getRegisterByMobileViewModel(mData);
        }

        if (actionId == NdUcRegisterActivity.ACTION_ID_REGISTER_BY_EMAIL) {//Email 注册流程

            return (T) getRegisterByEmailViewModel(mData);
        }

        if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG) { //绑定人员账号
            return (T) getBindPersonWithOrgViewModel(mData);
        }

        // Only the mobile variant of the third-party bind is routed here; the email variant is
        // matched further down and built by a different helper.
        if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE) { //绑定第三方账号 手机号
            return (T) getBindPersonWithThirdViewModel(mData);
        }

        if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE) { //根据账号 手机号 重置密码
            return (T) getResetPasswordWithPersonByMobileViewModel(mData);
        }

        if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL) { //根据账号 邮箱 重置密码
            return (T) getResetPasswordWithPersonByEmailViewModel(mData);
        }

        if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE) { //根据工号和手机号重置密码
            return (T) getResetPasswordWithOrgByMobileViewModel(mData);
        }

        if (actionId == NdUcResetPasswordActivity.ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL) { //根据工号和邮箱重置密码
            return (T) getResetPasswordWithOrgByEmailViewModel(mData);
        }

        //校验密码为弱密码 - 个人用户
        if (actionId == NdUcModifyWeakPasswordActivity.ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON) {
            return (T) getModifyWeakPasswordWithPersonViewModel(mData);
        }
        //校验密码为弱密码 - 组织机构用户
        if (actionId == NdUcModifyWeakPasswordActivity.ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG) {
            return (T) getModifyWeakPasswordWithOrgViewModel(mData);
        }
        //修改密码 - by orgUserCode
        if (actionId == NdUcModifyOriginPasswordActivity.ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE) {
            return (T) getModifyOriginPasswordViewModel(mData);
        }
        //第三方注册、绑定流程，邮箱验证码
        if (actionId == NdUcBindPersonAccountActivity.ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL) {
            return (T) getBindPersonWithThirdByEmailViewModel(mData);
        }

        //校验密码为弱密码 - 101用户
        if (actionId == NdUcModifyWeakPasswordActivity.ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ACCOUNT_101) {
            return (T) getModifyWeakPasswordWithAccount101ViewModel(mData);
        }
        // 修改密码 - 101
        if (actionId == NdUcModifyOriginPasswordActivity.ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ACCOUNT_101) {
            return (T) getModifyOriginPasswordByAccount101ViewModel(mData);
        }
        // A positive id that matches none of the constants is not an error: it silently gets the
        // same default instance as a missing Bundle.
        return super.create(modelClass);
    }

    /**
     * Only the account is read; the constructor takes no action id or progress values.
     */
    private ViewModel getModifyOriginPasswordByAccount101ViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        String account = bundleHelper.getAccount();
        return new ModifyOriginPasswordByAccount101SPVM(account);
    }

    /**
     * Passes the account and the password held in the Bundle, in that order.
     */
    private ViewModel getModifyWeakPasswordWithAccount101ViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        String account = bundleHelper.getAccount();
        String pwd = bundleHelper.getPassword();
        return new ModifyWeakPasswordByAccount101SPVM(account, pwd);

    }

    /**
     * Reads actionId back through BundleHelper rather than reusing create's local value, then
     * passes email, verification code, ThirdInfo and the progress pair.
     */
    private ViewModel getBindPersonWithThirdByEmailViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        String code = bundleHelper.getVerificationCode();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int progress = bundleHelper.getProgress();
        int marProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByEmailSPVM(actionId, email, code, thirdInfo, progress, marProgress);
    }

    /**
     * The constructor order differs from the read order: accountName and accountType go between
     * verificationCode and progress, so swapping arguments here would silently mis-assign
     * same-typed fields.
     */
    private ViewModel getResetPasswordWithOrgByEmailViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        String email = bundleHelper.getEmail();
        String verificationCode = bundleHelper.getVerificationCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        String accountName = bundleHelper.getAccount();
        int accountType = bundleHelper.getLoginNameType();
        return new ResetPasswordWithOrgByEmailSPVM(actionId, orgUserCode, orgCode, orgName, email, verificationCode, accountName, accountType, progress, maxProgress);
    }

    /**
     * Same layout as the org-by-email helper, with phone number and region code in place of the
     * email, giving eleven constructor arguments.
     */
    private ViewModel getResetPasswordWithOrgByMobileViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgCode = bundleHelper.getOrgCode();
        String orgName = bundleHelper.getOrgName();
        String phoneNumber = bundleHelper.getMobile();
        String phoneNumberCode = bundleHelper.getMobileRegionCode();
        String verificationCode = bundleHelper.getVerificationCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        String accountName = bundleHelper.getAccount();
        int accountType = bundleHelper.getLoginNameType();
        return new ResetPasswordWithOrgByMobileSPVM(actionId, orgUserCode, orgCode, orgName, phoneNumber, phoneNumberCode, verificationCode, accountName, accountType, progress, maxProgress);
    }

    /**
     * Person-based reset by email needs no org or account fields, only the email, the verification
     * code and the progress pair.
     */
    private ViewModel getResetPasswordWithPersonByEmailViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        String code = bundleHelper.getVerificationCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByEmailSPVM(actionId, email, code, progress, maxProgress);

    }

    /**
     * The region code comes right after the phone number and before the verification code,
     * matching the constructor's three adjacent String parameters.
     */
    private ViewModel getResetPasswordWithPersonByMobileViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String phoneNumber = bundleHelper.getMobile();
        String phoneNumberCode = bundleHelper.getMobileRegionCode();
        String verificationCode = bundleHelper.getVerificationCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new ResetPasswordWithPersonByMobileSPVM(actionId, phoneNumber, phoneNumberCode, verificationCode, progress, maxProgress);
    }

    /**
     * Mobile third-party binding passes ThirdInfo after the three mobile strings and before the
     * progress pair.
     */
    private ViewModel getBindPersonWithThirdViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileCode = bundleHelper.getMobileRegionCode();
        String verificationCode = bundleHelper.getVerificationCode();
        ThirdInfo thirdInfo = bundleHelper.getThirdInfo();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithThirdByMobileSPVM(actionId, mobile, mobileCode, verificationCode, thirdInfo, progress, maxProgress);
    }

    /**
     * Org binding reads the same mobile fields as the third-party mobile helper but passes no
     * ThirdInfo.
     */
    private ViewModel getBindPersonWithOrgViewModel(@NonNull Bundle data) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String mobileCode = bundleHelper.getMobileRegionCode();
        String verificationCode = bundleHelper.getVerificationCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new BindPersonAccountWithOrgSPVM(actionId, mobile, mobileCode, verificationCode, progress, maxProgress);

    }

    /**
     * Takes only the email and its verification code; registration carries no account or org data.
     */
    private ViewModel getRegisterByEmailViewModel(@NonNull Bundle bundle) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        int actionId = bundleHelper.getActionId();
        String email = bundleHelper.getEmail();
        String code = bundleHelper.getVerificationCode();

        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByEmailSPVM(actionId, email, code, progress, maxProgress);
    }

    /**
     * Here code holds the mobile region code, not the verification code, which is read separately
     * and passed after it.
     */
    private ViewModel getRegisterByMobileViewModel(@NonNull Bundle bundle) {
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        int actionId = bundleHelper.getActionId();
        String mobile = bundleHelper.getMobile();
        String code = bundleHelper.getMobileRegionCode();
        String verificationCode = bundleHelper.getVerificationCode();
        int progress = bundleHelper.getProgress();
        int maxProgress = bundleHelper.getMaxProgress();
        return new RegisterByMobileSPVM(actionId, mobile, code, verificationCode, progress, maxProgress);
    }

    /**
     * {@link NdUcModifyWeakPasswordActivity#ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON}
     */
    private ViewModel getModifyWeakPasswordWithPersonViewModel(@NonNull Bundle data) {
        // Takes the account and the current password from the Bundle.
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        String account = bundleHelper.getAccount();
        String password = bundleHelper.getPassword();
        return new ModifyWeakPasswordWithPersonSPVM(account, password);
    }

    /**
     * {@link NdUcModifyWeakPasswordActivity#ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG}
     */
    private ViewModel getModifyWeakPasswordWithOrgViewModel(@NonNull Bundle data) {
        // Passes the org user code, the org name and the current password, in that order.
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgName = bundleHelper.getOrgName();
        String password = bundleHelper.getPassword();
        return new ModifyWeakPasswordWithOrgSPVM(orgUserCode, orgName, password);
    }


    /**
     * {@link NdUcModifyOriginPasswordActivity#ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE}
     */
    private ViewModel getModifyOriginPasswordViewModel(@NonNull Bundle data) {

        // Takes only the org user code and org name; no password is read from the Bundle for this
        // flow.
        BundleHelper bundleHelper = BundleHelper.createByBundle(data);
        String orgUserCode = bundleHelper.getOrgUserCode();
        String orgName = bundleHelper.getOrgName();
        return new ModifyOriginPasswordByOrgUserCodeSPVM(orgUserCode, orgName);

    }

}
