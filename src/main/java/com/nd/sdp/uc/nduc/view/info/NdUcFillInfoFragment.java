/*
 * Shows the fill-info form and ties it to its view model through data binding. newInstance stores
 * the org id under default_org_id in the fragment arguments, and getViewModel later reads that
 * same key back to build the NdUcFillInfoViewModel. The key string therefore has to match in both
 * methods.
 */
package com.nd.sdp.uc.nduc.view.info;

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
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.databinding.NducFragmentFillInfoBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

public class NdUcFillInfoFragment extends BaseMvvmFragment<NdUcFillInfoViewModel> {
    public NdUcFillInfoFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static NdUcFillInfoFragment newInstance(long defaultOrgId) {
        Bundle args = new Bundle();
        args.putLong("default_org_id", defaultOrgId);

        NdUcFillInfoFragment fragment = new NdUcFillInfoFragment();
        // Arguments are kept by the framework when the fragment is recreated, so the org id
        // survives where a plain field would not.
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_fill_info, container, false);
        NducFragmentFillInfoBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // mViewModel is only assigned when binding succeeds; if bind returns null, the
            // inflated view is returned without a view model attached.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcFillInfoViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        Bundle arguments = getArguments();
        // Without arguments no view model is built, rather than one with a default org id.
        if (arguments == null) {
            return null;
        }
        // Reads the value stored by newInstance; a missing key would read as 0.
        long argDefaultOrgId = arguments.getLong("default_org_id");

        return new NdUcFillInfoViewModel(argDefaultOrgId);
    }
}
