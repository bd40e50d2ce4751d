/*
 * Builds the screen where the user types a verification code. Each static factory packs its
 * arguments into a Bundle through BundleHelper and attaches it with setArguments. onCreateView
 * then inflates the data-binding layout and binds an InputVerificationCodeViewModel to it.
 * InputVerificationCodeViewModelFactory builds that view model from the same bundle, so the
 * factory used decides what the view model receives. The factories differ only in the fields they
 * add: mobile with region code, or email, optionally third-party info with an operation type, or
 * organisation codes, name, account and login name type. Every factory sets action id, progress
 * and max progress.
 */
package com.nd.sdp.uc.nduc.view.inputverificationcode;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

/**
 * 输入验证码页面
 *
 */

public class InputVerificationCodeFragment extends BaseMvvmFragment<InputVerificationCodeViewModel> {

    /**
     * Kept public and without parameters because Android re-creates fragments through this
     * constructor after a configuration change or process death. Data must therefore travel only
     * in the arguments bundle set by the factories.
     */
    public InputVerificationCodeFragment() {
    }

    /**
     * Mobile variant: the bundle carries action id, mobile, region code, progress and max
     * progress, with no email, third-party or organisation fields.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String mobile, String mobileRegionCode, int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create().withActionId(actionId).withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode).withProgress(progress).withMaxProgress(maxProgress).build();
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Email variant of the factory above, with no region code.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String email, int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create().withActionId(actionId).withEmail(email)
                .withProgress(progress).withMaxProgress(maxProgress).build();
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Mobile variant that also puts third-party account info and an operation type into the bundle
     * alongside the mobile fields.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String mobile, String mobileRegionCode, ThirdInfo thirdInfo,
                                                            int opType, int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create().withActionId(actionId)
                .withMobile(mobile).withMobileRegionCode(mobileRegionCode)
                .withThirdInfo(thirdInfo).withOpType(opType)
                .withProgress(progress).withMaxProgress(maxProgress).build();
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Email counterpart of the third-party factory above.
     */
    public static InputVerificationCodeFragment newInstance(int actionId, String email, ThirdInfo thirdInfo, int opType,
                                                            int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create().withActionId(actionId)
                .withEmail(email)
                .withThirdInfo(thirdInfo).withOpType(opType)
                .withProgress(progress).withMaxProgress(maxProgress).build();
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Organisation variant with mobile: adds organisation user code, organisation code and name,
     * account and login name type to the mobile fields.
     */
    public static InputVerificationCodeFragment newInstance(int actionId,
                                                            String orgUserCode,
                                                            String orgCode,
                                                            String orgName,
                                                            String mobile, String mobileRegionCode, String account, int loginNameType, int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create().withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode).withProgress(progress).withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withAccount(account)
                .withLoginNameType(loginNameType).build();
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Organisation variant that carries email instead of mobile and region code.
     */
    public static InputVerificationCodeFragment newInstance(int actionId,
                                                            String orgUserCode,
                                                            String orgCode,
                                                            String orgName,
                                                            String email, String account, int loginNameType, int progress, int maxProgress) {
        Bundle bundle = BundleHelper.create().withActionId(actionId)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withEmail(email)
                .withProgress(progress).withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withAccount(account)
                .withLoginNameType(loginNameType).build();
        InputVerificationCodeFragment fragment = new InputVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.nduc_fragment_input_verification_code, container, false);
        NducFragmentInputVerificationCodeBinding binding = DataBindingUtil.bind(rootView);
        // The view model is created and bound only when the layout yields a binding; otherwise the
        // plain view is returned and mViewModel is not assigned here.
        if (binding != null) {
            // Scoped to this fragment's ViewModelStore, so the same instance, with its countdown
            // and pending resend, survives configuration changes.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(InputVerificationCodeViewModel.class);
            binding.setVm(mViewModel);
        }
        return rootView;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // Hands over the arguments bundle set by newInstance. ViewModelProvider asks this factory
        // for an instance only when the store does not yet hold one.
        return new InputVerificationCodeViewModelFactory(getArguments());
    }

}
