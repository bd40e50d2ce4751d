/*
 * Base for the course screens: subclasses give a layout id, the base inflates it, applies the
 * application locale, and offers typed view lookup and short toasts. Resume is sealed, so
 * subclasses react through onReadyResume.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public abstract class BaseCourseFragment extends BaseEleFragment {

    protected abstract int getLayoutId();

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyFragmentPageDelegate(this,this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container. The view is returned to the base class, not stored here.
        View mRootView = inflater.inflate(getLayoutId(), null, false);
        LanguageUtils.setApplicationContextLocaleSinceAPI24(getContext());
        return mRootView;
    }

    protected <T>T findViewCall(int id){
        // Reads the root view held by the base class and returns null before it is set. The cast
        // is unchecked, so a wrong type fails at the caller's assignment.
        return mRootView!=null? (T)mRootView.findViewById(id):null;
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mRootView != null) {
            onReadyResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
