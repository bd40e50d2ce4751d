/*
 * Shows a list of organisations already bound to the account. Both newInstance factories put a
 * NdUcBoundOrgListParamsBean into the fragment's arguments. One takes a ready-made bean, and the
 * other builds one from an action id and a list of adapter items. onCreateView inflates and binds
 * the layout and gets the view model through a fragment-scoped ViewModelProvider. getViewModel
 * builds that view model from the bean read back out of the arguments.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.databinding.NducFragmentBoundOrgListBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListParamsBean;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcBoundOrgListViewModel;

import java.util.List;

/**
 * 多个机构列表Fragment
 */
public class NdUcBoundOrgListFragment extends BaseMvvmFragment<NdUcBoundOrgListViewModel> {

    public NdUcBoundOrgListFragment() {
        // Required public no-arg constructor
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Stores the bean directly under "params_bean" instead of going through
     * createBundleWithParamsBean.
     */
    public static NdUcBoundOrgListFragment newInstance(NdUcBoundOrgListParamsBean paramsBean) {

        NdUcBoundOrgListFragment fragment = new NdUcBoundOrgListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("params_bean", paramsBean);
        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * actionId must be an id resource. data holds the mixed title, organisation and user items
     * that the list shows.
     */
    public static NdUcBoundOrgListFragment newInstance(@IdRes int actionId, List<IBaseBindingAdapterItem> data) {
        NdUcBoundOrgListParamsBean paramsBean = new NdUcBoundOrgListParamsBean(actionId, data);
        Bundle bundle = createBundleWithParamsBean(paramsBean);

        NdUcBoundOrgListFragment fragment = new NdUcBoundOrgListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_bound_org_list, container, false);
        NducFragmentBoundOrgListBinding binding = DataBindingUtil.bind(view);
        // Without a binding, no view model is requested and the view is returned unbound.
        if (binding != null) {
            // Scoped to this fragment, so a configuration change reuses the existing view model
            // rather than rebuilding it from the arguments.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcBoundOrgListViewModel.class);
            binding.setVm(mViewModel);
        }

        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // The cast requires the stored bean to be a NdUcBoundOrgListParamsBean. Any other bean
        // type throws ClassCastException.
        NdUcBoundOrgListParamsBean paramsBean = (NdUcBoundOrgListParamsBean) getParamsBeanFromBundle();
        return new NdUcBoundOrgListViewModel(paramsBean);
    }
}
