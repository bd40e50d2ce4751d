package com.nd.hy.android.platform.course.core.views.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.nd.app.factory.goodquestion.R;

/** A course page whose layout holds its own tool bar (id toolbar): that bar is the page's action bar. */
public abstract class BaseToolbarActivity extends BaseCourseActivity {

    protected Toolbar mToolbar;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }
}
