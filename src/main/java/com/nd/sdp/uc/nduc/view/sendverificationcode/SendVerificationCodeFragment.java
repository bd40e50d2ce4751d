/*
 * Builds the screen where a verification code is sent. Each static factory packs the caller's flow
 * data into the fragment's arguments Bundle: an action id, progress and maximum progress, plus
 * whatever organization, third-party, email or mobile data that flow has. onCreateView then
 * inflates and binds the layout and fetches a SendVerificationCodeViewModel from this fragment's
 * ViewModelStore. The factory it uses is built from those same arguments, so the ViewModel sees
 * exactly what the factory method stored. Arguments therefore have to be set before the view is
 * created, and a fragment built with the bare constructor hands the factory a null Bundle.
 */
package com.nd.sdp.uc.nduc.view.sendverificationcode;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

/**
 * 发送验证码Fragment界面
 */
public class SendVerificationCodeFragment extends BaseMvvmFragment<SendVerificationCodeViewModel> {

    private static final String TAG = SendVerificationCodeFragment.class.getSimpleName();

    /**
     * Android recreates fragments through this public no-argument constructor, which is why every
     * input travels in the arguments Bundle rather than through constructor parameters or fields.
     */
    public SendVerificationCodeFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建实例
     */
    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           int progress,
                                                           int maxProgress,
                                                           String orgUserCode,
                                                           String orgCode) {
        // Only the action id, the progress pair and the two organization codes are stored; keys
        // for name, account, email or mobile are left unset.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        // The framework keeps arguments across configuration changes and state restores, so they
        // still reach getViewModelFactory after the fragment is recreated.
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           int progress,
                                                           int maxProgress,
                                                           String orgUserCode,
                                                           String orgCode,
                                                           String orgName,
                                                           int mobileStatus,
                                                           int emailStatus,
                                                           String account,
                                                           int loginNameType) {
        // This fuller organization variant also records the organization name, the mobile and
        // email status values, the account text and the login name type, all passed through
        // unchanged.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withMaxProgress(maxProgress)
                .withOrgName(orgName)
                .withMobileStatus(mobileStatus)
                .withEmailStatus(emailStatus)
                .withAccount(account)
                .withLoginNameType(loginNameType)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建实例
     */
    /**
     * For a flow of an organization account: its user code, organization code and name.
     */
    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           int progress,
                                                           int maxProgress,
                                                           String orgUserCode,
                                                           String orgCode,
                                                           String orgName) {
        // Same keys as the two-code organization variant, plus the organization name.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .withOrgUserCode(orgUserCode)
                .withOrgCode(orgCode)
                .withOrgName(orgName)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           int progress,
                                                           int maxProgress) {
        // Smallest variant: nothing but the action id and the progress pair goes into the Bundle.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建实例
     */
    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           ThirdInfo thirdInfo,
                                                           int progress,
                                                           int maxProgress) {
        // This ThirdInfo overload and the email overload below both take (int, X, int, int). A
        // call passing a literal null as the second argument matches both and will not compile
        // without a cast.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withThirdInfo(thirdInfo)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建实例
     */
    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           String email,
                                                           int progress,
                                                           int maxProgress) {
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withEmail(email)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建实例
     */
    public static SendVerificationCodeFragment newInstance(int actionId,
                                                           String mobile,
                                                           String mobileRegionCode,
                                                           int progress,
                                                           int maxProgress) {
        // The number and its region code are stored as two separate keys; both come from the
        // caller and neither is checked here.
        Bundle bundle = BundleHelper.create()
                .withActionId(actionId)
                .withMobile(mobile)
                .withMobileRegionCode(mobileRegionCode)
                .withProgress(progress)
                .withMaxProgress(maxProgress)
                .build();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.nduc_fragment_send_verification_code, container, false);
        // bind returns null when the inflated root is not a data-binding layout. In that case no
        // ViewModel is fetched and the view is returned unbound.
        NducFragmentSendVerificationCodeBinding binding = DataBindingUtil.bind(view);
        if (null != binding) {
            // The provider returns the instance already in this fragment's store if there is one.
            // So the factory, and the arguments it wraps, are used only on first creation, and the
            // ViewModel outlives configuration changes.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(SendVerificationCodeViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // getArguments() is whatever newInstance set, or null if the fragment was created without
        // a factory method.
        return new SendVerificationCodeViewModelFactory(getArguments());
    }
}
