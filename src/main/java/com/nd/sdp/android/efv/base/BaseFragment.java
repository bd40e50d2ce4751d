/*
 * Base fragment that inflates getLayoutId without attaching it to the container, and looks up
 * child views with an unchecked cast to the caller's type, returning null before the view exists.
 */
package com.nd.sdp.android.efv.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

public abstract class BaseFragment extends BaseEleFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(),container,false);
    }

    protected <T extends View> T findViewCall(int id){
        return getView() == null ? null : (T) getView().findViewById(id);
    }

    protected abstract int getLayoutId();
}
