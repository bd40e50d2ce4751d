/*
 * Base for enroll fragments built on BaseEleFragment. createView inflates the subclass layout
 * without a parent, the page delegate comes from EnrollLaunchUtil, and findViewCall looks up views
 * inside the inherited mRootView.
 */
package com.nd.hy.android.enroll.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseEnrollFragment extends BaseEleFragment {

    /**
     * Boolean.FALSE unboxes to false, so the body is never executed.
     */
    public BaseEnrollFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Final, so onResume stays a plain call to the superclass in every subclass.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return EnrollLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With a null root the attachToRoot flag has no effect; the returned view is unattached.
        return layoutInflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected <T> T findViewCall(int viewId) {
        // Returns null while mRootView is unset, for example before the view exists, instead of
        // throwing; the cast to T is unchecked.
        return mRootView != null ? (T) mRootView.findViewById(viewId) : null;
    }

    protected abstract int getLayoutId();

}
