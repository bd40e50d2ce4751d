/*
 * Base for course screens that host one fragment of type F. It wraps the context through
 * LanguageUtils, makes onResume final and takes its page delegate from CourseLaunchUtil, the same
 * way BaseCourseActivity does, then applies the font style after the parent's create step.
 */
package com.nd.hy.android.lesson.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseCourseSingleFragmentActivity<F extends Fragment>
        extends BaseEleSingleFragmentActivity<F>
        implements ISkinDelegate {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected final void onResume(){
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyActivityDelegate(this, this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Unlike BaseCourseActivity, the style is applied after super.onBaseCreate, so it affects
        // only views inflated after the parent's create step returns.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }
}
