/*
 * Shows the login screen for a recently used account. newInstance stores the RecentlyLoginInfo in
 * the fragment arguments. onCreateView inflates and binds the layout and gets the view model from
 * a ViewModelProvider built with the base class's factory. getViewModel rebuilds the view model
 * from those arguments and throws if they are absent, so the fragment has to be created through
 * newInstance.
 */
package com.nd.sdp.uc.nduc.view.login.history;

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
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.NdUcHistoryLoginViewModel;

public class NdUcHistoryLoginFragment extends BaseMvvmFragment<NdUcHistoryLoginViewModel> {

    /**
     * Arguments are not set here; without newInstance, getViewModel throws.
     */
    public NdUcHistoryLoginFragment() {
        // Required empty public constructor
    }


    /**
     * 登录数据, Fragment 启动传参
     *
     * @param loginInfo 登录信息
     * @return NdUcHistoryLoginFragment
     */
    public static NdUcHistoryLoginFragment newInstance(RecentlyLoginInfo loginInfo) {
        NdUcHistoryLoginFragment ndUcHistoryLoginFragment = new NdUcHistoryLoginFragment();
        // Keeping the login info in the arguments lets the fragment system restore it when the
        // fragment is recreated.
        ndUcHistoryLoginFragment.setArguments(BundleHelper.create()
                .withLoginInfo(loginInfo)
                .build());
        return ndUcHistoryLoginFragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.nduc_fragment_history_login, container, false);
        NducFragmentHistoryLoginBinding bind = DataBindingUtil.bind(inflate);
        // The view model is obtained and bound only when binding succeeds; otherwise the plain
        // inflated view is returned and mViewModel is left unset.
        if (bind != null) {
            // The provider returns an existing instance from the store when there is one, so the
            // factory is used only when no instance exists yet.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(NdUcHistoryLoginViewModel.class);
            bind.setVm(mViewModel);
        }
        return inflate;
    }

    @Override
    protected ViewModel getViewModel() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // A missing arguments bundle is treated as a caller error and fails at once.
            throw new IllegalArgumentException("Bundle 不可为空");
        }
        RecentlyLoginInfo loginInfo = BundleHelper.createByBundle(bundle).getLoginInfo();
        return new NdUcHistoryLoginViewModel(loginInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
