package com.nd.sdp.android.module.mutual.view.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

/**
 * Base of the e-learning tab's pages: the layout of {@link #getLayoutId()} is inflated, then
 * {@link #initView()} finds its views, then afterCreate runs; {@link #onReadyResume()} is called
 * on each resume once the views are there.
 */
public abstract class BaseStudyFragment extends BaseEleFragment {

    private View mContentView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mContentView;
    }

    protected View getViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContentView != null) {
            onReadyResume();
        }
    }

    protected void onReadyResume() {
    }

    protected void showSnackBar(String message) {
        if (mContentView != null && !TextUtils.isEmpty(message)) {
            Snackbar.make(mContentView, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        mContentView = null;
        super.onDestroyView();
    }
}
