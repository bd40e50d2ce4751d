/*
 * Shows the organization login screen. Its arguments carry an NdUcOrgLoginParamsBean, which
 * getViewModel reads back to build the NdUcOrgLoginViewModel that onCreateView binds to the
 * layout. observe watches the view model's account-suspended time and shows a reusable lock dialog
 * for positive values. onDestroy dismisses that dialog.
 */
package com.nd.sdp.uc.nduc.view.login.org;

import android.arch.lifecycle.Observer;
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
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;

import java.util.List;

public class NdUcOrgLoginFragment extends BaseMvvmFragment<NdUcOrgLoginViewModel> {

    /**
     * Created on the first positive suspended time and reused after that; stays null if no lock is
     * ever reported.
     */
    private LockAccountDialog mAccountLockedDialog;

    public static NdUcOrgLoginFragment newInstance(NdUcOrgLoginParamsBean ndUcOrgLoginBean) {
        NdUcOrgLoginFragment ndUcOrgLoginFragment = new NdUcOrgLoginFragment();
        Bundle bundle = new Bundle();
        // Stored under params_bean, the key getViewModel reads.
        bundle.putSerializable("params_bean", ndUcOrgLoginBean);
        ndUcOrgLoginFragment.setArguments(bundle);
        return ndUcOrgLoginFragment;
    }

    /**
     * 不推荐直接使用这个构造方法，请采用 {@link #newInstance(NdUcOrgLoginParamsBean bundle)}
     */
    public static NdUcOrgLoginFragment newInstance(@IdRes int actionId, @Nullable List<IBaseBindingAdapterItem> data) {
        // Wraps the action id and item list in the same params bean type the other factory uses.
        // The bundle is built through createBundleWithParamsBean rather than directly.
        NdUcOrgLoginParamsBean paramsBean = new NdUcOrgLoginParamsBean(actionId, data);
        Bundle bundle = createBundleWithParamsBean(paramsBean);
        NdUcOrgLoginFragment ndUcOrgLoginFragment = new NdUcOrgLoginFragment();
        ndUcOrgLoginFragment.setArguments(bundle);
        return ndUcOrgLoginFragment;
    }

    public NdUcOrgLoginFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_org_login, container, false);
        NducFragmentOrgLoginBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // mViewModel is only assigned when binding succeeds; observe and getViewModel use it
            // through the base class.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcOrgLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected void observe() {
        // Base-class observers are registered before the suspended-time observer.
        super.observe();
        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onChanged(@Nullable Long time) {
                // Null, zero or negative times show nothing, and so does any time that arrives
                // while the fragment has no context.
                if (time != null && time > 0 && getContext() != null) {
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }

                    // Showing the same dialog instance again means repeated lock events never
                    // stack separate dialogs.
                    mAccountLockedDialog.show(time);

                    // Setting null consumes the event: LiveData re-delivers its latest value to
                    // new observers, for example after recreation, and the null is ignored by the
                    // guard above.
                    mViewModel.getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        // Expects arguments set by one of the newInstance factories, with an
        // NdUcOrgLoginParamsBean under params_bean.
        NdUcOrgLoginParamsBean paramsBean = (NdUcOrgLoginParamsBean) getArguments().getSerializable("params_bean");
        return new NdUcOrgLoginViewModel(paramsBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the lock dialog together with the fragment so it does not stay attached to a
        // finished context.
        if (mAccountLockedDialog != null) {
            mAccountLockedDialog.dismiss();
        }
    }
}
