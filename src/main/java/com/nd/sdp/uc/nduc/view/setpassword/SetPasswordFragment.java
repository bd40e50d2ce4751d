/*
 * Shows the set-password screen and connects it to a SetPasswordViewModel through data binding.
 * Callers supply data only through the static newInstance overloads. Each overload packs a
 * different mix of action id, contact detail, verification code, org or third-party info, account,
 * password and progress into an arguments Bundle via BundleHelper. onCreateView later hands that
 * same Bundle to SetPasswordViewModelFactory, so the view model is built from it; because the data
 * sits in the fragment arguments, it is still there when the system recreates the fragment.
 */
package com.nd.sdp.uc.nduc.view.setpassword;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

/**
 * mViewModel is inherited from BaseMvvmFragment and is assigned only in onCreateView, and only
 * when binding succeeds.
 */
public class SetPasswordFragment extends BaseMvvmFragment<SetPasswordViewModel> {

    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * inputs travel in the arguments Bundle and not as constructor parameters. Used on its own, it
     * leaves getArguments() null.
     */
    public SetPasswordFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Mobile flow: the number and its region code are stored as separate entries alongside the
     * verification code.
     */
    public static SetPasswordFragment newInstance(int actionId, String mobile, String mobileRegionCode, String verificationCode, int progress, int maxProgress) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withVerificationCode(verificationCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        // Arguments must be set before the fragment is attached. The framework keeps this Bundle
        // and restores it when it recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String email, String verificationCode, int progress, int maxProgress) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withEmail(email)
                .withVerificationCode(verificationCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same fields as the first mobile overload plus a ThirdInfo, for flows that bind a third-party
     * identity.
     */
    public static SetPasswordFragment newInstance(int actionId, String mobile, String mobileRegionCode, String verificationCode, ThirdInfo thirdInfo, int progress, int maxProgress) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withVerificationCode(verificationCode)
                .withThirdInfo(thirdInfo)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String email, String verificationCode, ThirdInfo thirdInfo, int progress, int maxProgress) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withEmail(email)
                .withVerificationCode(verificationCode)
                .withThirdInfo(thirdInfo)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Org reset by mobile. The builder calls run in a different order from the parameters, so
     * match entries by name, not by position, when editing.
     */
    public static SetPasswordFragment newInstance(int actionId, String orgUserCode, String orgCode,
                                                  String orgName, String mobile, String mobileRegionCode,
                                                  String verificationCode, String account, int loginNameType,
                                                  int progress, int maxProgress) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withVerificationCode(verificationCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withAccount(account)
                .withLoginNameType(loginNameType)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //带了邮箱验证的
    public static SetPasswordFragment newInstance(int actionId, String orgUserCode, String orgCode,
                                                  String orgName, String email, String verificationCode, String account, int loginNameType,
                                                  int progress, int maxProgress) {
        // Email counterpart of the org overload above, with no mobileRegionCode. With ten
        // parameters against eleven, Java tells the two apart by count and types.
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withEmail(email)
                .withVerificationCode(verificationCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withAccount(account)
                .withLoginNameType(loginNameType)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This overload and the three below never call withProgress or withMaxProgress, so those
     * entries are not set by them.
     */
    public static SetPasswordFragment newInstance(int actionId, String account, String password) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withAccount(account)
                .withPassword(password)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String orgUserCode, String orgName, String password) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgName(orgName)
                .withPassword(password)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * actionId is the second parameter here. The (int, String, String) overload above takes
     * account and password instead, so argument position alone decides which one runs.
     */
    public static SetPasswordFragment newInstance(String orgUserCode, int actionId, String orgName) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgName(orgName)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SetPasswordFragment newInstance(int actionId, String account) {
        Bundle args = BundleHelper.create()
                .withActionId(actionId)
                .withAccount(account)
                .build();

        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.nduc_fragment_set_password, container, false);
        // DataBindingUtil.bind returns null when the view is not from a data-binding layout, hence
        // the check below.
        NducFragmentSetPasswordBinding binding = DataBindingUtil.bind(view);

        if (binding != null) {
            // Scoped to this fragment's ViewModelStore. The provider calls the factory only when
            // no SetPasswordViewModel is stored yet, so across configuration changes the existing
            // instance is reused and the arguments are not read again.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(SetPasswordViewModel.class);
            binding.setVm(mViewModel);
        }

        return view;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // A new factory on each call, given the live arguments Bundle. That Bundle is null if the
        // fragment was created without a newInstance overload.
        return new SetPasswordViewModelFactory(getArguments());
    }

}
