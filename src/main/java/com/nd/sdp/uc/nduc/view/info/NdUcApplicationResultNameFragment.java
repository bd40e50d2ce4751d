/*
 * Shows the pending-review result screen and asks the user to confirm once the application is
 * approved. onCreateView inflates and binds the layout, fetching the view model through
 * ViewModelProvider. getViewModel builds that view model from the arguments written by
 * newInstance. observe() watches the view model's passedDialog flag and shows a non-cancellable
 * dialog when it turns true. The dialog's confirm button calls passed() to finish the switch.
 */
package com.nd.sdp.uc.nduc.view.info;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentApplicationResultNameBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;

/**
 * 待审核结果
 *
 */

public class NdUcApplicationResultNameFragment extends BaseMvvmFragment<NdUcApplicationResultNameViewModel> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_application_result_name, container, false);
        NducFragmentApplicationResultNameBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // ViewModelProvider scopes the instance to this fragment, so a recreated fragment
            // reuses the same view model and its running poll.
            mViewModel = new ViewModelProvider(this, getViewModelFactory()).get(NdUcApplicationResultNameViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected ViewModel getViewModel() {
        // Reads the same three keys that newInstance writes; without arguments no view model is
        // built.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return new NdUcApplicationResultNameViewModel(bundle.getInt("action_id"),
                bundle.getString("apply_id"),
                bundle.getLong("default_org_id"));
    }

    public static NdUcApplicationResultNameFragment newInstance(int actionId, String applyId, long defaultOrgId) {
        Bundle bundle = new Bundle();
        bundle.putInt("action_id", actionId);
        bundle.putString("apply_id", applyId);
        bundle.putLong("default_org_id", defaultOrgId);
        NdUcApplicationResultNameFragment fragment = new NdUcApplicationResultNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void observe() {
        super.observe();
        mViewModel.getPassedDialog().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show != null && show && getContext() != null) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.nduc_warm_tip)
                            .setMessage(R.string.nduc_passed_tip)
                            .setCancelable(false)
                            .setPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mViewModel.passed();
                                }
                            }).show();
                    // Clears the flag right after showing. LiveData hands its latest value to a
                    // new observer, so leaving true would show the dialog again when the view is
                    // recreated. The check above ignores null.
                    mViewModel.getPassedDialog().setValue(null);
                }
            }
        });
    }
}
