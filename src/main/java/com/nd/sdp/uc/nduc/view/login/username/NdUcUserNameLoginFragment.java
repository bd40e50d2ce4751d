/*
 * Runs the user-name and password login screen. newInstance stores the preset account in the
 * fragment arguments, getViewModel builds a view model from those arguments, and onCreateView
 * binds the layout to the view model that the base class's factory supplies. observe watches two
 * one-shot signals from the view model: a request to choose another login mode opens a bottom
 * sheet, and a positive lock time opens the locked-account dialog. Each signal is set back to null
 * after it is handled, and both dialogs are built on first use and then reused.
 */
package com.nd.sdp.uc.nduc.view.login.username;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.bottomsheet.NdBottomSheetDialog;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserNameLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.username.viewmodel.NdUcUserNameLoginViewModel;

public class NdUcUserNameLoginFragment extends BaseMvvmFragment<NdUcUserNameLoginViewModel> {

    private NdBottomSheetDialog mOtherLoginDialog;
    private LockAccountDialog mAccountLockedDialog;

    /**
     * Builds the arguments with the user-name login action id and the account to prefill, so
     * getViewModel can rebuild the same state later.
     */
    public static NdUcUserNameLoginFragment newInstance(String account) {
        NdUcUserNameLoginParamsBean paramsBean = new NdUcUserNameLoginParamsBean(NdUcUserNameLoginViewModel.ACTION_ID_LOGIN_USER_NAME, account);
        NdUcUserNameLoginFragment ndUcUserNameLoginFragment = new NdUcUserNameLoginFragment();
        ndUcUserNameLoginFragment.setArguments(createBundleWithParamsBean(paramsBean));
        return ndUcUserNameLoginFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_user_name_login, container, false);
        // The view model is fetched and attached to the layout only when the inflated view yields
        // a binding.
        NducFragmentUserNameLoginBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // The provider is scoped to this fragment, so the same view model instance comes back
            // while the fragment's scope lives.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcUserNameLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected void observe() {
        // Calls the base class first so its own observers stay registered next to the two added
        // here.
        super.observe();
        mViewModel.getChooseOtherLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean chooseOtherLogin) {
                // Checks for a non-null context because the fragment may be detached when the
                // value arrives, and the builder and getString need one.
                if (chooseOtherLogin != null && chooseOtherLogin && getContext() != null) { // 选择其它登录方式
                    if (mOtherLoginDialog == null) {
                        mOtherLoginDialog = new NdBottomSheetDialog.NdBottomSheetBuilder(getContext(), R.menu.nduc_other_login_mode_user_name_menu)
                                .setStyle(NdBottomSheetConstant.Style.ListNoIcon)
                                .setCancelButtonText(getString(R.string.nduc_cancel))
                                .create();
                        mOtherLoginDialog.setOnItemClickListener(new NdBottomSheetDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(MenuItem menuItem) {
                                // Hands the chosen menu entry back to the view model, which
                                // decides which login fragment to switch to.
                                mViewModel.onMenuItemClick(menuItem);
                            }
                        });
                    }
                    mOtherLoginDialog.show();
                    // Resetting to null makes the signal one-shot: a later re-delivery of the
                    // value reaches the null check above and does not reopen the sheet.
                    mViewModel.getChooseOtherLogin().setValue(null);
                }
            }
        });
        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // Only a positive lock time opens the dialog; null, zero or negative values are
                // ignored.
                if (time != null && time > 0 && getContext() != null) {
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    }
                    mAccountLockedDialog.show(time);
                    // Cleared for the same reason as chooseOtherLogin, so the lock dialog does not
                    // show again when the value is delivered again.
                    mViewModel.getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        // The cast holds only when the arguments were built by newInstance with this bean type.
        NdUcUserNameLoginParamsBean paramsBean = (NdUcUserNameLoginParamsBean) getParamsBeanFromBundle();
        return new NdUcUserNameLoginViewModel(paramsBean);
    }

}
