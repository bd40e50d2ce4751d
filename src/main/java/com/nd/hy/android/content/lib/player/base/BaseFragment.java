package com.nd.hy.android.content.lib.player.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.content.lib.player.widget.CustomToast;

/**
 * Base of the content player's fragments: the layout of {@link #getLayoutId()}, view lookup, short messages,
 * {@link #onReadyResume()} once the views exist and the page is in front. A page's fragment made
 * without arguments takes its @Restore fields from its activity's extras.
 */
public abstract class BaseFragment extends BaseEleFragment {

    private boolean mResumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() == null && getActivity() != null && getActivity().getIntent() != null) {
            setArguments(getActivity().getIntent().getExtras());
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void callback(Bundle savedInstanceState) {
        super.callback(savedInstanceState);
        if (mResumed) {
            onReadyResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mRootView != null) {
            onReadyResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    protected void showMessage(String message) {
        CustomToast.showToastBottom(getContext(), message);
    }

    @SuppressWarnings("unchecked")
    protected <T> T findViewCall(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }
}
