/*
 * Hosts one login screen whose behaviour is chosen by an integer login name type stored in the
 * arguments Bundle. The static factories write that type, and optionally an account and mobile
 * region code, through BundleHelper. onCreateView inflates the data-bound layout and obtains the
 * view model from this fragment's ViewModelStore. getViewModel reads the Bundle back and builds
 * the matching view model, so the arguments must be set first.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.acount101.Account101LoginViewModel;
import com.nd.sdp.uc.nduc.view.login.fast.SmsLoginFastViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.EmailLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.orgusercode.OrgUserCodeLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.EmailCodeLoginViewModel;
import com.nd.sdp.uc.nduc.view.login.sms.SmsLoginViewModel;

public class LoginFragment extends BaseMvvmFragment<LoginFragmentViewModel> {

    private static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * The system recreates fragments through this public no-argument constructor, so every input
     * travels in the arguments Bundle instead.
     */
    public LoginFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static BaseMvvmFragment newInstance(int loginNameType) {
        Bundle bundle = BundleHelper.create()
                .withLoginNameType(loginNameType)
                .build();
        BaseMvvmFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The account and region code go to the SMS view model for type 1, and the account alone goes
     * to the email code view model for type 8.
     */
    public static BaseMvvmFragment newInstance(int loginNameType, String account, String mobileRegionCode) {
        Bundle bundle = BundleHelper.create()
                .withLoginNameType(loginNameType)
                .withAccount(account)
                .withMobileRegionCode(mobileRegionCode)
                .build();
        BaseMvvmFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_login, container, false);
        NducFragmentLoginBinding binding = DataBindingUtil.bind(view);
        // If the inflated view has no binding, no view model is obtained here and the view is
        // returned unbound.
        if (binding != null) {
            // ViewModelProvider returns the instance already held in this store under this class
            // key, so a recreated view reuses it; only when none exists is the factory asked for a
            // new one.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(LoginFragmentViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            BundleHelper bundleHelper = BundleHelper.createByBundle(arguments);
            // Each supported type maps to one view model: a Bundle built with type 8 and account x
            // yields an EmailCodeLoginViewModel holding x, while 6, 0 or any other unlisted value
            // throws.
            int loginNameType = bundleHelper.getLoginNameType();
            // pick the view model matching the login name type
            if (loginNameType == 4) {
                return new Account101LoginViewModel();
            } else if (loginNameType == 3) {
                return new OrgUserCodeLoginViewModel();
            } else if (loginNameType == 1) {
                return new SmsLoginViewModel(bundleHelper.getAccount(), bundleHelper.getMobileRegionCode());
            } else if (loginNameType == 8) {
                return new EmailCodeLoginViewModel(bundleHelper.getAccount());
            } else if (loginNameType == 7) {
                return new SmsLoginFastViewModel();
            } else if (loginNameType == 2) {
                return new MobileLoginViewModel();
            } else if (loginNameType == 5) {
                return new EmailLoginViewModel();
            } else {
                throw new IllegalArgumentException("loginNameType 没有匹配的Fragment");
            }
        } else {
            throw new IllegalArgumentException("Bundle 不可为空！");
        }
    }
}
