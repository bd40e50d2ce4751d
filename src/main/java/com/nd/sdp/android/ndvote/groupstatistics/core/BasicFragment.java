package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The group statistics pages' fragment base: the business context id from its arguments, its
 * root view kept across view creations, view models shared with its activity, a progress dialog.
 */
public class BasicFragment extends Fragment {

    protected String mBizContextId;
    protected View mRootView;
    private ProgressDialog mLoading;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mBizContextId = args.getString("bizContextId");
        }
    }

    /** The activity's view model of that class, so the fragments of one page share it. */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(getActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(modelClass);
    }

    /** This fragment's own view model of that class (one a fragment, as the member tabs need). */
    protected <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(modelClass);
    }

    protected void showLoading(@StringRes int message) {
        dismissLoading();
        if (getActivity() != null) {
            mLoading = ProgressDialog.show(getActivity(), null, getString(message), true, false);
        }
    }

    protected void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }
}
