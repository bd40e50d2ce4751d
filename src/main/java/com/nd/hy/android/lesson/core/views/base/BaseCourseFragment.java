package com.nd.hy.android.lesson.core.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * Base of the lesson's fragments: the subclass names its layout, builds its views in onFirstCreate
 * once the lazy course page delegate lets it, and hooks resumes through onReadyResume.
 */
public abstract class BaseCourseFragment extends BaseEleFragment {

    protected abstract int getLayoutId();

    protected abstract void onFirstCreate(Bundle savedInstanceState);

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyFragmentPageDelegate(this, this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        LanguageUtils.setApplicationContextLocaleSinceAPI24(getContext());
        return rootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        onFirstCreate(savedInstanceState);
    }

    protected <T> T findViewCall(int id) {
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRootView != null) {
            onReadyResume();
        }
    }
}
