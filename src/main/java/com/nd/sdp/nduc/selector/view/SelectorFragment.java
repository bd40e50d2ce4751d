/*
 * Shows the selector screen by inflating its data-binding layout and attaching a SelectorViewModel
 * to it.
 */
package com.nd.sdp.nduc.selector.view;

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
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorBinding;
import com.nd.sdp.nduc.selector.viewmodel.SelectorViewModel;

public class SelectorFragment extends BaseMvvmFragment<SelectorViewModel> {
    public SelectorFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The view model comes from the fragment's ViewModelStore, so a store that already holds one
     * returns that instance instead of building a new one through the base factory. If
     * DataBindingUtil.bind returns null, no view model is fetched and the plain view is still
     * returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_selector_fragment_selector, container, false);
        NducSelectorFragmentSelectorBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(SelectorViewModel.class);
            binding.setBinding(mViewModel);
        }
        return view;
    }
}
