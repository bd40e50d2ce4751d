/*
 * Abstract base for the course dialogs. In onCreate it applies the CommonsDialog style, gets its
 * page delegate from CourseLaunchUtil's lazy-fragment delegate, and inflates the layout named by
 * the subclass into mRootView, which subclasses then read for their view lookups.
 */
package com.nd.hy.android.course.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

/**
 * 懒加载的Dialog基类
 *
 */
public abstract class BaseCourseDialogFragment extends BaseEleDialogFragment {

    /**
     * Declared final, so subclasses cannot override onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate, so it is in place when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CommonsDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAnimStyle(){
        return 0;
    }

    abstract protected int getLayoutId();

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with no parent and stored in mRootView, which subclasses query in afterCreate.
        mRootView = layoutInflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
