/*
 * Generic fragment whose layout and view model both come from its arguments. It inflates the
 * layout named there and binds it, then gets the named view model from this fragment's own view
 * model store and sets it as the binding variable.
 */
package com.nd.sdp.nduc.base.container;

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
import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;

public class ContainerFragment extends BaseMvvmFragment<BaseViewModel> {
    public ContainerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are required; FragmentFactory sets them from the same bundle it builds the
        // fragment from.
        assert getArguments() != null;
        BundleHelper bundleHelper = BundleHelper.createByBundle(getArguments());
        // The layout must be a data-binding layout so that bind below yields a binding.
        View view = inflater.inflate(bundleHelper.getLayoutId(), container, false);
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(view);
        // ViewModelProvider hands back the instance already kept in the store for this class, so
        // the view model outlives recreation of the view.
        mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(bundleHelper.getViewModelClass());

        viewDataBinding.setVariable(BR.binding, mViewModel);
        return view;
    }
}
