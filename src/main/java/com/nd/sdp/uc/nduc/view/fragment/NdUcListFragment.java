/*
 * Hosts the list of other third-party sign-in choices. It inflates a data-bound layout, gets an
 * NdUcListViewModel from this fragment's ViewModelStore and sets it as the binding's vm variable.
 * The view model is built from the fragment arguments, so those arguments must be supplied through
 * newInstance.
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
import com.nd.sdp.uc.nduc.databinding.NducFragmentListBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.fragment.viewmodel.NdUcListViewModel;

/**
 * 其他第三方登录列表
 */
public class NdUcListFragment extends BaseMvvmFragment<NdUcListViewModel> {

    /**
     * The bundle becomes the fragment arguments, which getViewModel later passes to the view
     * model, so it must carry the login list that the view model reads.
     */
    public static NdUcListFragment newInstance(Bundle bundle) {
        NdUcListFragment fragment = new NdUcListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NdUcListFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_list, container, false);
        NducFragmentListBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // ViewModelProvider returns the instance already held in this fragment's store when
            // there is one, so the same view model outlives a recreated view.
            mViewModel = new ViewModelProvider(getViewModelStore(),
                    getViewModelFactory()).get(NdUcListViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        return new NdUcListViewModel(getArguments());
    }
}
