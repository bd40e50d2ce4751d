/*
 * Generic fragment whose layout and view model class both come from its arguments, so one fragment
 * class can host different screens. newInstance adds the view model class to the given bundle
 * through BundleHelper and stores the result as arguments. onCreateView reads the layout id and
 * class back, inflates and binds the layout, and hands the view model to it as the vm variable.
 */
package com.nd.sdp.uc.nduc.view.base.view;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.BR;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

public class ContainerFragment extends BaseMvvmFragment<BaseViewModel> {


    public ContainerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only the view model class is added here, while onCreateView inflates the layout id read from
     * the arguments, so that id has to come in with bundle.
     */
    public static ContainerFragment newInstance(Class<? extends BaseViewModel> viewModel, Bundle bundle) {
        ContainerFragment containerFragment = new ContainerFragment();
        containerFragment.setArguments(BundleHelper.createByBundle(bundle).withViewModelClass(viewModel)
                .build());
        return containerFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are required; the assert only states this, as assertions are usually not
        // enabled at run time.
        assert bundle != null;
        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        View rootView = inflater.inflate(bundleHelper.getLayoutId(), container, false);
        ViewDataBinding dataBinding = DataBindingUtil.bind(rootView);
        mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(bundleHelper.getViewModelClass());
        // Every layout used with this fragment needs a vm variable; otherwise setVariable returns
        // false and the view model is not bound.
        dataBinding.setVariable(BR.vm, mViewModel);
        return rootView;
    }
}
