/*
 * Base dialog fragment for the course module. It takes its page delegate from LazyLoad, lazily
 * builds one StudyDataManager per instance and offers view lookup and snackbar helpers. onResume
 * is final, so subclasses cannot override the resume step here.
 */
package com.nd.hy.android.platform.course.core.views.base;

import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseCourseDialogFragment extends BaseEleDialogFragment {

    StudyDataManager mDataManager;

    public BaseCourseDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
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

    protected <T> T findViewById(@IdRes int id, Class<T> tClass) {
        // Returns null while the fragment has no view; the cast is unchecked, so a wrong type
        // fails where the caller assigns the result.
        return getView() == null ? null : (T) getView().findViewById(id);
    }

    protected void showSnackbar(CharSequence msg) {
        // Needs a live view, since getView() is passed to Snackbar.make without a null check.
        Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
    }

}
