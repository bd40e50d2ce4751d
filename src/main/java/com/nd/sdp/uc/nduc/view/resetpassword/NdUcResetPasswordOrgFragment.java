/*
 * Fragment for the organization-account password reset screen. newInstance packs the method,
 * current progress and maximum progress into a params bean placed in the fragment arguments.
 * getViewModel reads that bean back to construct the view model, and onCreateView inflates the
 * layout, binds it and attaches the view model obtained through a ViewModelProvider.
 */
package com.nd.sdp.uc.nduc.view.resetpassword;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordOrgBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgParamsBean;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordOrgViewModel;

/**
 * 单位重置密码界面
 */
public class NdUcResetPasswordOrgFragment extends BaseMvvmFragment<NdUcResetPasswordOrgViewModel> {

	public static NdUcResetPasswordOrgFragment newInstance(int method, int progress, int maxProgress) {
		// The three ints are carried only in the bean, so a fragment built without newInstance has
		// no params for getViewModel.
		NdUcResetPasswordOrgParamsBean bean = new NdUcResetPasswordOrgParamsBean(method, progress, maxProgress);
		Bundle bundle = createBundleWithParamsBean(bean);
		NdUcResetPasswordOrgFragment instance = new NdUcResetPasswordOrgFragment();
		instance.setArguments(bundle);
		return instance;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.nduc_fragment_reset_password_org, container, false);
		NducFragmentResetPasswordOrgBinding dataBinding = DataBindingUtil.bind(root);
		// If binding yields null, no view model is fetched or set and the plain inflated view is
		// returned.
		if (dataBinding != null) {
			// Being scoped to this fragment, the provider returns the same view model across
			// recreations of the view instead of building a new one.
			mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcResetPasswordOrgViewModel.class);
			dataBinding.setVm(mViewModel);
		}
		return root;
	}

	@Override
	protected ViewModel getViewModel() {
		// The cast relies on the arguments having been created by newInstance with this bean type.
		NdUcResetPasswordOrgParamsBean bean = (NdUcResetPasswordOrgParamsBean) getParamsBeanFromBundle();
		return new NdUcResetPasswordOrgViewModel(bean);
	}
}
