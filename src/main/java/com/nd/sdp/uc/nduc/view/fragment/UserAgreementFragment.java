/*
 * Hosts the user-agreement prompt. It inflates a data-bound layout, gets a UserAgreementViewModel
 * from this fragment's ViewModelStore and sets it as the binding's vm variable. From then on the
 * view model drives the dialog, the error-and-retry state and the navigation.
 */
package com.nd.sdp.uc.nduc.view.fragment;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserAgreementBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.UserAgreementViewModel;

/**
 * 用户协议弹窗
 */
public class UserAgreementFragment extends BaseMvvmFragment<UserAgreementViewModel> {

    public static UserAgreementFragment newInstance(Bundle bundle) {
        UserAgreementFragment fragment = new UserAgreementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public UserAgreementFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_user_agreement, container, false);
        NducFragmentUserAgreementBinding binding = DataBindingUtil.bind(view);
        // If binding yields nothing, the inflated view is still returned, but this method then
        // neither fetches nor binds a view model.
        if (binding != null) {
            mViewModel = new ViewModelProvider(getViewModelStore(),
                    getViewModelFactory()).get(UserAgreementViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    /**
     * Takes no arguments. Building the view model at once hides the toolbar and opens the
     * agreement dialog, so every call has those side effects.
     */
    @Override
    protected ViewModel getViewModel() {
        return new UserAgreementViewModel();
    }
}
