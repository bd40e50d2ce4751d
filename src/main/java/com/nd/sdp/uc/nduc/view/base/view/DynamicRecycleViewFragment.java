/*
 * Shows a fixed recycler-view layout and binds it to a DynamicRecycleViewViewModel. The view model
 * comes from the fragment's view model store through the base class factory; it is stored in the
 * inherited mViewModel field and set as the layout's vm variable.
 */
package com.nd.sdp.uc.nduc.view.base.view;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentRecycleViewBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;

public class DynamicRecycleViewFragment extends BaseMvvmFragment<DynamicRecycleViewViewModel> {

    public DynamicRecycleViewFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nduc_fragment_recycle_view, container, false);

        NducFragmentRecycleViewBinding dataBinding = DataBindingUtil.bind(rootView);

        // mViewModel is assigned here, so it stays null until the first onCreateView.
        mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(DynamicRecycleViewViewModel.class);

        dataBinding.setVm(mViewModel);

        return rootView;
    }
}
