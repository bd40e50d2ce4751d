/*
 * Base fragment for the course module. It takes its page delegate from LazyLoad, builds one
 * StudyDataManager per instance on demand, and offers view lookup, snackbar and toast helpers. The
 * hosting screen can hand over its AppBarLayout and SwipeRefreshLayout through setters. On pause
 * it detaches an offset listener from the app bar when one is held.
 */
package com.nd.hy.android.platform.course.core.views.base;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseCourseFragment extends BaseEleFragment {

    StudyDataManager                        mDataManager;
    private SwipeRefreshLayout              mSwipeRefreshLayout;
    private AppBarLayout                    mAppBarLayout;
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

    public BaseCourseFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyFragmentPageDelegate(this, this);
    }

    public StudyDataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    protected <T> T findViewById(@IdRes int id) {
        // Returns null before the view is created or after it is destroyed; the cast is unchecked,
        // so a wrong type fails where the caller assigns the result.
        return getView() == null ? null : (T) getView().findViewById(id);
    }

    protected void showSnackbar(CharSequence msg) {
        // Unlike findViewById above, this has no null check on getView(), so call it only while
        // the fragment has a view.
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.mAppBarLayout = appBarLayout;
    }

    protected void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Hook that defaults to true; subclasses override it to report that pull-to-refresh should be
     * off.
     */
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener check guards the removal, so mAppBarLayout must already be set through
        // setAppBarLayout whenever a listener is held.
        if (mOffsetChangedListener != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        }
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(@StringRes int strId) {
        ToastUtil.showShort(strId);
    }

}
