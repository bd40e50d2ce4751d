/*
 * Shows the outcome of an organisation-account binding application. newInstance packs the action
 * id and organisation name into one params bean and stores it as the fragment's arguments.
 * onCreateView inflates and binds the layout, then gets the view model through a ViewModelProvider
 * that uses the base class factory. getViewModel rebuilds the view model from the bean read back
 * out of the arguments, so the arguments must be in place before the view is created.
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
import com.nd.sdp.uc.nduc.databinding.NducFragmentApplicationResultBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultParamsBean;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.NdUcApplicationResultViewModel;

/**
 * 绑定机构账号：申请结果Fragment
 */
public class NdUcApplicationResultFragment extends BaseMvvmFragment<NdUcApplicationResultViewModel> {

    public NdUcApplicationResultFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 构造Fragment实例
     *
     * @param mActionId 动作Id
     * @param orgName 机构名称
     */
    public static NdUcApplicationResultFragment newInstance(@IdRes int mActionId, String orgName) {

        // The action id and organisation name travel together as one serializable bean rather than
        // as separate bundle entries.
        NdUcApplicationResultParamsBean paramsBean = new NdUcApplicationResultParamsBean(mActionId, orgName);

        NdUcApplicationResultFragment fragment = new NdUcApplicationResultFragment();
        Bundle bundle = createBundleWithParamsBean(paramsBean);
        // Because the bean is stored as arguments, it is still there when Android recreates the
        // fragment.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_application_result, container, false);

        NducFragmentApplicationResultBinding binding = DataBindingUtil.bind(view);
        // If no binding is produced, mViewModel is left unset and the bare view is returned.
        if (binding != null) {
            // The provider is scoped to this fragment, so it returns the same view model across
            // configuration changes and only asks the factory for a new one the first time.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcApplicationResultViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // Requires arguments that hold a bean under "params_bean". A fragment created without
        // newInstance has no arguments and fails here.
        NdUcApplicationResultParamsBean paramsBean = (NdUcApplicationResultParamsBean) getArguments()
                .getSerializable("params_bean");
        return new NdUcApplicationResultViewModel(paramsBean);
    }
}
