/*
 * Supplies the view for the result screen shown after adding an organization account. It inflates
 * the result layout, binds it with data binding, and hands the binding a view model from the
 * fragment's own view model store. All display state and behaviour live in
 * AddingOrgAccountResultViewModel.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentAddingOrgAccountResultBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel;

public class AddingOrgAccountResultFragment extends BaseMvvmFragment<AddingOrgAccountResultViewModel>{

    public AddingOrgAccountResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nduc_fragment_adding_org_account_result, container, false);
        NducFragmentAddingOrgAccountResultBinding binding = DataBindingUtil.bind(root);
        // The provider is keyed to this fragment's store, so the same view model instance comes
        // back when the view is recreated while that store lives. mViewModel is assigned before
        // setVm, so the layout binds to it.
        mViewModel = new ViewModelProvider(getViewModelStore(),getViewModelFactory())
                .get(AddingOrgAccountResultViewModel.class);
        binding.setVm(mViewModel);
        return root;
    }
}
