/*
 * Builds the SMS login screen: it inflates the layout, binds it to a view model obtained through
 * ViewModelProvider, and rebuilds that view model's parameters from the fragment arguments.
 */
package com.nd.sdp.uc.nduc.view.login.sms;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSmsLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.sms.viewmodel.NdUcSmsLoginViewModel;

/**
 * 短信登录
 */
public class NdUcSmsLoginFragment extends BaseMvvmFragment<NdUcSmsLoginViewModel> {
    /**
     * Packs the SMS action id, the mobile number and its region code into a params bean and stores
     * it in the arguments, so getViewModel can read it back after the fragment is recreated.
     */
    public static NdUcSmsLoginFragment newInstance(String mobile, String mobileRegionCode) {
        NdUcSmsLoginParamsBean paramsBean = new NdUcSmsLoginParamsBean(NdUcSmsLoginViewModel.ACTION_ID_LOGIN_SMS, mobile, mobileRegionCode);
        NdUcSmsLoginFragment ndUcSmsLoginFragment = new NdUcSmsLoginFragment();
        ndUcSmsLoginFragment.setArguments(createBundleWithParamsBean(paramsBean));
        return ndUcSmsLoginFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_sms_login, container, false);
        NducFragmentSmsLoginBinding binding = DataBindingUtil.bind(view);
        // The binding is null when the inflated layout is not a data-binding layout, and then no
        // view model is fetched or bound here.
        if (binding != null) {
            // ViewModelProvider keys the instance by class within this fragment's store, so a
            // recreated fragment gets the same view model rather than a new one.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcSmsLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // The cast assumes the arguments were written by newInstance, and a bean of another type
        // throws ClassCastException.
        NdUcSmsLoginParamsBean paramsBean = (NdUcSmsLoginParamsBean) getParamsBeanFromBundle();
        return new NdUcSmsLoginViewModel(paramsBean);
    }
}
