/*
 * Hosts the person login screen. newInstance packs the account and mobile region into arguments,
 * and onCreateView binds the layout to a view model obtained through the base class's factory.
 * observe shows a locked-account dialog whenever the view model publishes a positive suspension
 * time, reusing one lazily created dialog that onDestroy dismisses.
 */
package com.nd.sdp.uc.nduc.view.login.person;

import android.arch.lifecycle.Observer;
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
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentPersonLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.person.viewmodel.NdUcPersonLoginViewModel;

/**
 * 个人登录fragment
 */
public class NdUcPersonLoginFragment extends BaseMvvmFragment<NdUcPersonLoginViewModel> {
    private static final String TAG = NdUcPersonLoginFragment.class.getSimpleName();
    private LockAccountDialog mAccountLockedDialog;

    public static NdUcPersonLoginFragment newInstance(String account, String mobileRegion) {
        // The action id marks this as the mobile-or-email login; getViewModel later reads this
        // same bean back from the arguments to build the view model.
        NdUcPersonLoginParamsBean paramsBean =
                new NdUcPersonLoginParamsBean(NdUcPersonLoginViewModel.ACTION_ID_LOGIN_MOBILE_OR_EMAIL,
                        account, mobileRegion);
        NdUcPersonLoginFragment ndUcPersonLoginFragment = new NdUcPersonLoginFragment();
        ndUcPersonLoginFragment.setArguments(createBundleWithParamsBean(paramsBean));
        return ndUcPersonLoginFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_person_login, container, false);
        NducFragmentPersonLoginBinding binding = DataBindingUtil.bind(view);
        // The view model is only fetched and bound when the inflated view has a binding; otherwise
        // mViewModel is not set here.
        if (binding != null) {
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcPersonLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected void observe() {
        super.observe();
        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // Null, zero and negative times are ignored, as is any value that arrives while
                // the fragment has no context.
                if (time != null && time > 0 && getContext() != null) {
                    // 弹出账户冻结dialog
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }
                    mAccountLockedDialog.show(time);
                    // Setting null fires this observer again, and the null check skips it, so a
                    // redelivered last value (for example, on re-observing after recreation)
                    // cannot reopen the dialog.
                    mViewModel.getAccountSuspendedTime().setValue(null);    // 清空，防止重复弹出dialog
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        NdUcPersonLoginParamsBean paramsBean = (NdUcPersonLoginParamsBean) getParamsBeanFromBundle();
        return new NdUcPersonLoginViewModel(paramsBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog only exists once a suspension has been shown; dismissing it here keeps it
        // from staying up after the fragment is destroyed.
        if (mAccountLockedDialog != null) {
            mAccountLockedDialog.dismiss();
        }
    }
}
