/*
 * Base for course activities that set their own layout. It wraps the incoming context through
 * LanguageUtils and takes its page delegate from CourseLaunchUtil. On create it applies the font
 * style, inflates the subclass's layout, records the content root and then calls onPreInject.
 */
package com.nd.hy.android.lesson.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseCourseActivity extends BaseEleCompatActivity
        implements ISkinDelegate {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    protected View mRootView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity are looked up through the context LanguageUtils returns, not
        // the one passed in.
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

        // Applied before createView so views inflated from the layout pick up the font style.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        createView();
        // Read after createView so it points at the content container once any layout is set.
        mRootView = findViewById(android.R.id.content);
        onPreInject();
    }

    protected void onPreInject() {
    }


    protected void createView() {
        // A layout id of 0 skips setContentView and inflates nothing.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }



    abstract protected int getLayoutId();

    @Override
    protected <T> T findViewCall(int id) {
        // The cast is unchecked, so the caller's expected type must match the view with this id or
        // a ClassCastException is thrown at the assignment.
        return (T) findViewById(id);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
